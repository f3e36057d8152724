package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** A wheel of text values; the value is the index of the shown text. */
public class NumberPickerView extends NumberPicker {
    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text shown at the current value. */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        if (values == null) return String.valueOf(getValue());
        return values[getValue() - getMinValue()];
    }
}
