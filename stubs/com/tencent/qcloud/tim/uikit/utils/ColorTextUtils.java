// Stand-in: the TUIKit chat UI kit (ColorTextUtils).
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.blankj.utilcode.util.ColorUtils;

public class ColorTextUtils {
    /** Colours (and sizes, in dp) each of the parts where it first stands in the text. */
    public static SpannableStringBuilder setSignalSpanClick(String text, String color, int sizeDp, Object click, String[] parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String part : parts) {
            int start = text.indexOf(part);
            if (start < 0) continue;
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Colours each of the parts with a colour resource. */
    public static SpannableStringBuilder setSignalSpanClick(String text, int colorRes, Object click, String... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String part : parts) {
            int start = text.indexOf(part);
            if (start >= 0) builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(colorRes)), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder setSignalSpanClick(String text, String part, int colorRes, Object click) {
        return setSignalSpanClick(text, colorRes, click, part);
    }

    /** Colours the part with a colour such as "#FF6F8F". */
    public static SpannableStringBuilder setSignalSpanClick(String text, String part, String color, Object click) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(part);
        if (start >= 0) builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Colours and sizes (dp) the part. */
    public static SpannableStringBuilder setSignalSpanClick(String text, String part, String color, int sizeDp, Object click) {
        return setSignalSpanClick(text, color, sizeDp, click, new String[]{part});
    }

    /** Shows the drawable in place of the character right after the first stand of part (the space left for it). */
    public static SpannableStringBuilder setSpanClick(String text, Drawable drawable, String part) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int at = text.indexOf(part) + part.length();
        if (at >= part.length() && at < text.length()) {
            builder.setSpan(new ImageSpan(drawable), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public interface OnSpanClick {
        void onClick(String part);
    }

    /** Colours each part with a colour resource and makes it clickable; a click hands the part's text on. */
    public static SpannableStringBuilder setSpanClick(String text, int colorRes, OnSpanClick click, String[] parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int color = ColorUtils.getColor(colorRes);
        for (String part : parts) {
            int start = text.indexOf(part);
            if (start < 0) continue;
            builder.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(android.view.View widget) {
                    click.onClick(part);
                }

                @Override
                public void updateDrawState(android.text.TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
