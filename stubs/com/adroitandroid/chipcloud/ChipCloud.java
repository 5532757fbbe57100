// Stands in for ChipCloud's ChipCloud (com.adroitandroid:chipcloud, not served): a FlowLayout of chips that a tap selects or deselects.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ChipCloud extends FlowLayout {
    /** SINGLE keeps at most one chip selected; MULTI any number. */
    public enum Mode { SINGLE, MULTI }

    /**
     * Only SINGLE and MULTI exist here; ChipCloud also has REQUIRED and NONE.
     */
    private Mode mode = Mode.MULTI;
    private int selectedColor, selectedFontColor, deselectedColor, deselectedFontColor;
    private ChipListener chipListener;

    public ChipCloud(Context context, AttributeSet attrs) {
        // XML attributes such as colours, labels and mode are not read here, unlike ChipCloud;
        // only Configure.build sets them.
        super(context, attrs);
    }

    /** Selects the chip at index, as a tap would, unless it is selected already. */
    public void setSelectedChip(int index) {
        if (!getChildAt(index).isSelected()) {
            toggle(index);
        }
    }

    private void toggle(int index) {
        TextView chip = (TextView) getChildAt(index);
        if (chip.isSelected()) {
            paint(chip, false);
            if (chipListener != null) {
                chipListener.chipDeselected(index);
            }
            return;
        }
        if (mode == Mode.SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).isSelected()) {
                    toggle(i);
                }
            }
        }
        paint(chip, true);
        if (chipListener != null) {
            chipListener.chipSelected(index);
        }
    }

    private void paint(TextView chip, boolean selected) {
        chip.setSelected(selected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(chip.getTextSize());
        background.setColor(selected ? selectedColor : deselectedColor);
        chip.setBackground(background);
        chip.setTextColor(selected ? selectedFontColor : deselectedFontColor);
    }

    /** Sets up a ChipCloud: its colours, labels, mode, spacing and listener; build() adds the chips. */
    public static class Configure {
        private ChipCloud chipCloud;
        private int selectedColor, selectedFontColor, deselectedColor, deselectedFontColor;
        private int textSize, verticalSpacing, minHorizontalSpacing;
        private String[] labels = new String[0];
        private Mode mode = Mode.MULTI;
        private boolean allCaps;
        private ChipListener chipListener;

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        public Configure selectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Configure selectedFontColor(int color) {
            selectedFontColor = color;
            return this;
        }

        public Configure deselectedColor(int color) {
            deselectedColor = color;
            return this;
        }

        public Configure deselectedFontColor(int color) {
            deselectedFontColor = color;
            return this;
        }

        /** Chips change colour at once. */
        public Configure selectTransitionMS(int ms) {
            return this;
        }

        /** Chips change colour at once. */
        public Configure deselectTransitionMS(int ms) {
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Configure mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Configure allCaps(boolean allCaps) {
            this.allCaps = allCaps;
            return this;
        }

        /** Rows start at the left edge. */
        public Configure gravity(FlowLayout.Gravity gravity) {
            return this;
        }

        /** The text size in pixels. */
        public Configure textSize(int size) {
            textSize = size;
            return this;
        }

        public Configure verticalSpacing(int spacing) {
            verticalSpacing = spacing;
            return this;
        }

        public Configure minHorizontalSpacing(int spacing) {
            minHorizontalSpacing = spacing;
            return this;
        }

        public Configure chipListener(ChipListener listener) {
            chipListener = listener;
            return this;
        }

        /** Replaces the cloud's chips by one deselected chip per label. */
        public void build() {
            final ChipCloud cloud = chipCloud;
            // A colour never set reaches the cloud as 0, fully transparent; ChipCloud keeps its
            // own default colours for values left unset.
            cloud.selectedColor = selectedColor;
            cloud.selectedFontColor = selectedFontColor;
            cloud.deselectedColor = deselectedColor;
            cloud.deselectedFontColor = deselectedFontColor;
            cloud.mode = mode;
            cloud.chipListener = chipListener;
            cloud.verticalSpacing = verticalSpacing;
            cloud.minHorizontalSpacing = minHorizontalSpacing;
            cloud.removeAllViews();
            for (int i = 0; i < labels.length; i++) {
                TextView chip = new TextView(cloud.getContext());
                chip.setText(labels[i]);
                chip.setAllCaps(allCaps);
                if (textSize > 0) {
                    chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                int padding = (int) chip.getTextSize() / 2;
                chip.setPadding(padding * 2, padding, padding * 2, padding);
                final int index = i;
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cloud.toggle(index);
                    }
                });
                cloud.addView(chip);
                cloud.paint(chip, false);
            }
        }
    }
}
