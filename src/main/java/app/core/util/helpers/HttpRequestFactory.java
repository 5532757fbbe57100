/*
 * Holds static view helpers and cannot be instantiated.
 */
package app.core.util.helpers;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small view helpers shared by the custom views.
 */
public final class HttpRequestFactory {

    private HttpRequestFactory() {
    }

    /**
     * Colours text with the colour resource colorId, resolved through the owner view's context.
     */
    public static void setTextColor(View owner, int colorId, TextView text) {
        // The colour is resolved once, when this is called, through the owner's context, so the
        // text keeps that value until it is set again.
        text.setTextColor(ContextCompat.getColor(owner.getContext(), colorId));
    }
}
