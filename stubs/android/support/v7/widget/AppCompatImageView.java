// Stand-in for the pre-AndroidX support library's AppCompatImageView (not served), which emoji 0.6.0 is built on: hands on to AndroidX.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatImageView extends androidx.appcompat.widget.AppCompatImageView {
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
