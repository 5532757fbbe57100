// Stands in for com.icons.drawables.IconColor (not served): a colour for IconDrawable, handed on to Iconics' IconicsColor.
package com.icons.drawables;

import com.mikepenz.iconics.IconicsColor;

public final class IconColor {
    final IconicsColor color;

    private IconColor(IconicsColor color) {
        this.color = color;
    }

    /** The colour of a colour resource. */
    public static IconColor getColor(int colorRes) {
        return new IconColor(IconicsColor.colorRes(colorRes));
    }
}
