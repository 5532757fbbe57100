/*
 * Chip that inflates its layout into itself, gives the level container a left or right card shape
 * or a plain accent colour, dims that background when disabled, and shows the given text.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbelia.partyadvisor.R;

public final class PromoChip extends LinearLayout {

    public enum PromoChipSide {
        Left,
        Right,
        Center
    }

    public View _view;

    public PromoChip(Context context, boolean enabled,
                     String text,
                     PromoChipSide type) {
        super(context);
        // -1 is MATCH_PARENT for both width and height, and a weight of 1 shares a horizontal
        // LinearLayout parent's space evenly among the chips.
        setLayoutParams(new LayoutParams(-1, -1, 1.0f));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.promo_chip, this, true);
        _view = view;
        LinearLayout container = _view.findViewById(R.id.levelContainer);
        if (container != null) {
            switch (type) {

                case Left:
                    container.setBackgroundResource(R.drawable.promo_card_left);
                    break;
                case Right:
                    container.setBackgroundResource(R.drawable.promo_card_right);
                    break;
                // Center lands here and gets a flat accent colour instead of a shaped drawable.
                default:
                    container.setBackgroundColor(container.getResources().getColor(R.color.colorAccent));
            }
            if (!enabled) {
                Drawable background = container.getBackground();
                // An alpha of 127 out of 255 draws the background at about half opacity.
                background.setAlpha(127);
            }
        }
        TextView textView = _view.findViewById(R.id.text);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
