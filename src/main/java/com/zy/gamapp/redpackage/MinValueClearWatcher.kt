/*
 * TextWatcher that empties the text whenever it parses as an integer no greater than minValue;
 * blank or non-integer text, such as decimals, stays as typed.
 */
package com.zy.gamapp.redpackage

import android.text.Editable
import android.text.TextWatcher

class MinValueClearWatcher(private val minValue: Int) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val value = s?.toString()?.toIntOrNull()
        if (s != null && value != null && value <= minValue) {
            s.replace(0, s.length, "")
        }
    }
}
