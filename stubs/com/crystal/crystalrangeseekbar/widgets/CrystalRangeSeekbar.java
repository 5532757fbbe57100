// Stands in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar, not served): a bar with two thumbs that pick a range between a min and a max value.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private int minValue = 0, maxValue = 100;
    private int selectedMin = 0, selectedMax = 100;
    private int startMin = 0, startMax = 100;
    private boolean draggingMax;
    private OnRangeSeekbarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        // attrs reach only View here, while the library's widget also reads its own styled
        // attributes, such as min and max values and colors, from them.
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    /** setMaxValue(value). */
    public CrystalRangeSeekbar c(int value) {
        maxValue = value;
        return this;
    }

    /** setMinValue(value). */
    public CrystalRangeSeekbar d(int value) {
        minValue = value;
        return this;
    }

    /** setMaxStartValue(value): where the max thumb stands once applied. */
    public CrystalRangeSeekbar b(int value) {
        startMax = value;
        return this;
    }

    /** setMinStartValue(value): where the min thumb stands once applied. */
    public CrystalRangeSeekbar e(int value) {
        startMin = value;
        return this;
    }

    /** apply(): moves the thumbs to the start values, inside the range and in order, and redraws. */
    public void a() {
        selectedMin = Math.max(minValue, Math.min(startMin, maxValue));
        selectedMax = Math.max(selectedMin, Math.min(startMax, maxValue));
        invalidate();
    }

    /** The listener hears every move of a thumb. */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    private float xOf(int value) {
        float span = getWidth() - 2 * thumbRadius;
        return thumbRadius + (maxValue == minValue ? 0 : span * (value - minValue) / (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        // The colors are fixed greys here; the library takes the bar, highlight and thumb colors
        // from attributes.
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, paint);
        canvas.drawCircle(xOf(selectedMin), y, thumbRadius, paint);
        canvas.drawCircle(xOf(selectedMax), y, thumbRadius, paint);
    }

    /** A touch takes the nearer thumb and moves it to the touched value. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() <= 2 * thumbRadius) {
            return false;
        }
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingMax = Math.abs(x - xOf(selectedMax)) < Math.abs(x - xOf(selectedMin))
                    || (selectedMin == selectedMax && x > xOf(selectedMax));
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int value = minValue + Math.round((x - thumbRadius) * (maxValue - minValue) / (getWidth() - 2 * thumbRadius));
        value = Math.max(minValue, Math.min(value, maxValue));
        if (draggingMax) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            selectedMin = Math.min(value, selectedMax);
        }
        invalidate();
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
        return true;
    }
}
