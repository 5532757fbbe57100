/*
 * Slides the home screen's toolbar container sideways as the watched view scrolls horizontally,
 * combining half the scroll distance with an offset from the activity's signedOffset. While the
 * activity is navigating, scroll changes are ignored and the toolbar stays where it is.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.RelativeLayout;

import com.velbelia.partyadvisor.activities.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarScrollListener implements View.OnScrollChangeListener {
    public final HomeActivity activity;
    public final float parallax;

    public ToolbarScrollListener(HomeActivity homeActivity, float f) {
        this.activity = homeActivity;
        this.parallax = f;
    }

    public final void onScrollChange(View view, int i2, int i3, int i4, int i5) {
        // Only scrollX is used; the vertical and old positions are ignored.
        if (!this.activity.isNavigating()) {
            HomeActivity homeActivity = this.activity;
            RelativeLayout relativeLayout = homeActivity.toolbarContainer;
            if (relativeLayout != null) {
                // The toolbar moves at half the horizontal scroll plus the parallax offset. A
                // scrollX of 200 gives -100 plus signedOffset(200, parallax).
                relativeLayout.setTranslationX((((float) i2) * -1.0f) / 2.0f + homeActivity.signedOffset(i2, this.parallax));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarContainer");
                throw null;
            }
        }
    }
}
