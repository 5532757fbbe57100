/*
 * Relays redraw requests from the booking button's spinner drawable to the button itself, so each
 * animation frame of the loading drawable is repainted. BookingClickListener attaches it with
 * setCallback after starting the drawable.
 */
package app.ui.handlers;

import android.graphics.drawable.Drawable;

import com.velbelia.partyadvisor.activities.PartyDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BookingButtonDrawableCallback implements Drawable.Callback {
    public final PartyDetailsActivity activity;

    public BookingButtonDrawableCallback(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    /**
     * A null drawable throws before any redraw; otherwise the activity's booking button is
     * invalidated.
     */
    public void invalidateDrawable(Drawable drawable) {
        if (drawable != null) {
            this.activity.getBookingButton().invalidate();
        } else {
            Intrinsics.throwNpe("who");
            throw null;
        }
    }

    /**
     * Scheduling and unscheduling only reject null arguments with an NPE; no runnable is posted or
     * removed here, so frames reach the button only through invalidateDrawable.
     */
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long j2) {
        if (drawable == null) {
            Intrinsics.throwNpe("who");
            throw null;
        } else if (runnable == null) {
            Intrinsics.throwNpe("what");
            throw null;
        }
    }

    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        if (drawable == null) {
            Intrinsics.throwNpe("who");
            throw null;
        } else if (runnable == null) {
            Intrinsics.throwNpe("what");
            throw null;
        }
    }
}
