// Stands in for com.icons.drawables.IconDrawable (not served): an Iconics IconicsDrawable with the calls the code makes.
package com.icons.drawables;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class IconDrawable extends IconicsDrawable {
    public IconDrawable(Context context, IIcon icon) {
        super(context, icon);
    }

    public IconDrawable color(IconColor color) {
        color(color.color);
        return this;
    }

    /** The size and padding of an action bar icon. */
    public IconDrawable actionBarSize() {
        actionBar();
        return this;
    }
}
