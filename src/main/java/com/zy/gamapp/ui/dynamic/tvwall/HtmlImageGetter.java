/*
 * Renders images inside HTML text shown in a TextView. For each image source the HTML parser asks
 * for, getDrawable appends a one-space ImageSpan holding a transparent square placeholder to the
 * TextView and starts a Glide bitmap load. When the bitmap arrives, replaceImageSpan swaps every
 * ImageSpan whose source matches that URL for one holding the bitmap. The placeholder and the
 * loaded image use the same imageSize width, so the line keeps its layout when images arrive.
 */
package com.zy.gamapp.ui.dynamic.tvwall;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zy.gamapp.utils.GlideImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * title: 关于动态中带图片的问题
 */
public class HtmlImageGetter implements Html.ImageGetter {

    public final Object owner;

    public final TextView textView;

    //图片资源的占位大小
    public final int imageSize;

    public HtmlImageGetter(TextView textView, Object owner) {
        this.textView = textView;
        this.owner = owner;
        // dp2px converts with the context's display density, e.g. 16 dp becomes 48 px at density
        // 3.
        this.imageSize = AutoSizeUtils.dp2px(textView.getContext(), 16); // 例如 16dp → 实际像素
    }

    public final void addImageSpan(String source, Drawable imgDrawable) {
        //SpannableString可以理解为富文本。占位的text只能是1个空格。
        SpannableString spannableString = new SpannableString(" ");
        //设置span
        spannableString.setSpan(new ImageSpan(imgDrawable, source, ImageSpan.ALIGN_BASELINE), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append converts the TextView's text to an Editable, so a later getText() returns a
        // Spannable whose spans replaceImageSpan can change in place.
        this.textView.append(spannableString);
    }

    @Override
    public Drawable getDrawable(String source) {
        // 初始化占位图
        ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
        // A ColorDrawable has no intrinsic size, so these explicit bounds are what make the
        // placeholder occupy an imageSize by imageSize square.
        placeholder.setBounds(0, 0, imageSize, imageSize);
        // 立即添加占位图片
        addImageSpan(source, placeholder);
        // 开始加载真实图片
        loadImage(source);
        return placeholder;
    }

    public final void loadImage(String imageUrl) {

        // The request is tied to the TextView in Glide. Each getDrawable call starts its own load,
        // so a URL that appears twice is loaded twice.
        Glide.with(this.textView)
                .asBitmap()
                .load(GlideImageLoader.resolveImageUrl(imageUrl))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 图片加载成功后替换占位图
                        BitmapDrawable realDrawable = new BitmapDrawable(textView.getResources(), resource);
                        // A top of -5 lifts the bitmap 5 px above the baseline and makes it 5 px
                        // taller than it is wide, e.g. 48 by 53 px when imageSize is 48.
                        realDrawable.setBounds(0, -5, imageSize, imageSize);
                        replaceImageSpan(imageUrl, realDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public final void replaceImageSpan(String imageUrl, Drawable newDrawable) {
        CharSequence text = this.textView.getText();
        if (!(text instanceof Spannable)) return;

        Spannable spannable = (Spannable) text;
        ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);

        for (ImageSpan span : spans) {
            String source = span.getSource();

            // Both sides are trimmed, so a source with stray whitespace still matches. Every
            // matching span is replaced, including one already swapped by an earlier load of the
            // same URL.
            if (source != null && imageUrl.trim().equals(source.trim())) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);

                if (start < 0 || end <= start) continue;

                // 设置新图片尺寸
                newDrawable.setBounds(0, -5, imageSize, imageSize);

                // 替换 Span
                spannable.removeSpan(span);
                spannable.setSpan(new ImageSpan(newDrawable, imageUrl, ImageSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.invalidate(); // 刷新TextView
    }

}
