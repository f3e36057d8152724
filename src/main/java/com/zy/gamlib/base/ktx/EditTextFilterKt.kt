/*
 * Appends an input filter to an EditText that refuses typed spaces and newlines, keeping the
 * filters the field already had.
 */
package com.zy.gamlib.base.ktx

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

//edittext添加空格或换行符过滤
fun EditText.addSpaceAndNewlineFilter() {
    val filterList = mutableListOf<InputFilter>()
    // The existing filters are copied first, so a limit already set on the field stays in force
    // after the new filter is added.
    filterList.addAll(filters)
    filterList.add(InputFilter { source, start, end, dest, dstart, dend ->
        filterSpaceAndNewline(source, start, end, dest, dstart, dend)
    })
    filters = filterList.toTypedArray()
}

/**
 * 过滤输入的空格和换行符
 */
 fun filterSpaceAndNewline(
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence? {
    // 如果输入的是空格或换行符，则拒绝输入
    if (source == " " || source == "\n") {
        // Returning an empty string replaces the inserted text with nothing, while null keeps it
        // as typed. Only input that is exactly one space or one newline is refused.
        return ""
    }
    // 否则，接受输入
    return null
}
