/*
 * Inline span that draws the booking spinner inside button text, vertically centred on the text
 * line. getSize reserves the drawable's width plus a 20-unit left gap and widens the line metrics
 * when the drawable is taller than the text. draw then shifts the canvas by the same gap and
 * centres the drawable on the text's midline.
 */
package app.ui.handlers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class BookingLoadingSpan extends DynamicDrawableSpan {
    public final CircularProgressDrawable drawable;
    /**
     * Gap to the left of the drawable, counted once in getSize and once in the draw offset.
     */
    public final int padding = 20;

    public BookingLoadingSpan(CircularProgressDrawable progressDrawable) {
        super();
        this.drawable = progressDrawable;
    }

    public void draw(Canvas canvas, CharSequence charSequence, int i2, int i3, float f, int i4, int i5, int i6, Paint paint) {
        if (canvas == null) {
            Intrinsics.throwNpe("canvas");
            throw null;
        } else if (charSequence == null) {
            Intrinsics.throwNpe("text");
            throw null;
        } else if (paint != null) {
            canvas.save();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int i7 = fontMetricsInt.bottom;
            // The vertical offset is the baseline plus the text's mid-height offset minus half the
            // drawable height. With top -30, bottom 10, baseline 100 and a 60-high drawable: 10 -
            // 20 + 100 - 30 = 60.
            canvas.translate(f + ((float) this.padding), (float) (((i7 - ((i7 - fontMetricsInt.top) / 2)) + i5) - (this.drawable.getBounds().height() / 2)));
            this.drawable.draw(canvas);
            canvas.restore();
        } else {
            Intrinsics.throwNpe("paint");
            throw null;
        }
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public int getSize(Paint paint, CharSequence charSequence, int i2, int i3, Paint.FontMetricsInt fontMetricsInt) {
        if (paint == null) {
            Intrinsics.throwNpe("paint");
            throw null;
        } else if (charSequence != null) {
            Rect bounds = this.drawable.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "drawable.bounds");
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
                int i4 = fontMetricsInt2.bottom - fontMetricsInt2.top;
                // Line height becomes the larger of the text and drawable heights, kept centred on
                // the text's midpoint. Text top -30, bottom 10 and a 60-high drawable give centre
                // -10, so ascent -40 and descent 20.
                int max = Math.max(i4, bounds.bottom - bounds.top);
                int i5 = (i4 / 2) + fontMetricsInt2.top;
                int i6 = max / 2;
                fontMetricsInt.ascent = i5 - i6;
                fontMetricsInt.descent = i5 + i6;
                fontMetricsInt.top = fontMetricsInt.ascent;
                fontMetricsInt.bottom = fontMetricsInt.descent;
            }
            // Width depends on the drawable's bounds, so with empty bounds the span reserves only
            // the padding.
            return bounds.width() + this.padding;
        } else {
            Intrinsics.throwNpe("text");
            throw null;
        }
    }
}
