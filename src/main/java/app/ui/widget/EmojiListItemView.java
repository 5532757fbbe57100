/*
 * Compound row that inflates a layout into itself and shows an emoji and a text in its child
 * views. setIcon and setText store the value and copy it into the matching child whenever that
 * child exists.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbelia.partyadvisor.R;
import com.vanniktech.emoji.EmojiTextView;

/**
 * A custom compound view that shows an emoji and a text.
 */
public final class EmojiListItemView extends LinearLayout {

    public String text = "";
    public String icon = "";
    public View view;

    public EmojiListItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.emoji_list_item_view, this, true);
        this.view = view;
        // With no attribute set and no default style, these values can come only from the theme.
        TypedArray array = getContext().obtainStyledAttributes(null, R.styleable.EmojiListItemView, 0, 0);
        // Attribute index 1 holds the text, index 0 the emoji.
        String str = array.getString(1);
        if (str != null) {
            setText(str);
        }
        str = array.getString(0);
        if (str != null) {
            setIcon(str);
        }
        // The array must be recycled here and must not be used afterwards.
        array.recycle();
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String str) {
        icon = str;
        // The child is looked up on every call; if the layout lacks it, the value is still stored
        // for getIcon.
        EmojiTextView textView = view.findViewById(R.id.emoji);
        if (textView != null) {
            textView.setText(icon);
        }
    }

    public final String getText() {
        return text;
    }

    public final void setText(String str) {
        text = str;
        TextView textView = view.findViewById(R.id.text);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
