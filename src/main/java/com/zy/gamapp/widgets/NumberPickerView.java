package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * A wheel of text values between a min and a max value; the text of a value is the shown entry
 * at (value - min). Values and texts may be set in any order.
 */
public class NumberPickerView extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker wheel;
    private String[] shown;
    private int min;
    private int max;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new NumberPicker(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDisplayedValues(String[] values) {
        shown = values;
        apply(getValue());
    }

    /** Shows new texts and makes the range fit them, from the current min. */
    public void updateDisplayedValues(String[] values) {
        shown = values;
        max = min + values.length - 1;
        apply(getValue());
    }

    public String[] getDisplayedValues() {
        return shown;
    }

    public void setMinValue(int min) {
        this.min = min;
        if (max < min) max = min;
        apply(getValue());
    }

    public void setMaxValue(int max) {
        this.max = max;
        if (min > max) min = max;
        apply(getValue());
    }

    public int getMinValue() {
        return min;
    }

    public int getMaxValue() {
        return max;
    }

    public void setValue(int value) {
        apply(value);
    }

    public int getValue() {
        return wheel.getValue();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        wheel.setOnValueChangedListener(listener == null ? null : (p, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    /** The text shown at the current value. */
    public String getContentByCurrValue() {
        int index = getValue() - min;
        if (shown == null || index < 0 || index >= shown.length) return String.valueOf(getValue());
        return shown[index];
    }

    private void apply(int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (shown != null && shown.length >= max - min + 1) wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }
}
