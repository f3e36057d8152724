/*
 * Colors the first occurrence of a substring in a TextView's text, or shows the text unstyled when
 * the substring is absent.
 */
package com.zy.gamlib.base.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt

object HighlightTextHelper {
  fun setHighlightedText(textView: TextView, fullText: String, target: String, @ColorInt color: Int) {
    val spannable = SpannableString(fullText)
    val start = fullText.indexOf(target)
    // For fullText "abcde" and target "cd", start is 2 and end is 4, so "cd" gets the color.
    val end = start + target.length

    if (start >= 0) {
      val colorSpan = ForegroundColorSpan(color)
      spannable.setSpan(
        colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      textView.text = spannable
    } else {
      textView.text = fullText // fallback
    }
  }


}
