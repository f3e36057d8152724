/*
 * Turns server HTML into text for a TextView. Its image getter returns an empty LevelListDrawable
 * at once and fills it when Glide delivers the picture. It then sets the view's text again so the
 * picture is drawn.
 */
package com.zy.gamapp.ui.wiget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Server HTML for text views: inline <img> pictures load into the text, one line high. */
public final class HtmlTextHelper {
    private HtmlTextHelper() {
    }

    /** The text's pictures load by URL; each is scaled to the line height when it arrives. */
    public static Html.ImageGetter imageGetter(TextView textView, int type) {
        return source -> {
            // Html.fromHtml needs a Drawable right away, so an empty LevelListDrawable goes back
            // now and gets the picture at level 1 later.
            LevelListDrawable holder = new LevelListDrawable();
            Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int h = textView.getLineHeight();
                    // The width keeps the picture's aspect ratio at line height; a 100x50 picture
                    // on a 40px line becomes 80x40. A picture with no intrinsic height is drawn
                    // square.
                    int w = resource.getIntrinsicHeight() > 0 ? h * resource.getIntrinsicWidth() / resource.getIntrinsicHeight() : h;
                    holder.addLevel(1, 1, resource);
                    holder.setBounds(0, 0, w, h);
                    holder.setLevel(1);
                    // Setting the same text again makes the view lay out and redraw with the new
                    // drawable bounds.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return holder;
        };
    }

    public static CharSequence parse(String html, TextView textView, int type) {
        // Null HTML gives empty text. With a null tag handler, tags Html does not know are
        // dropped.
        return html == null ? "" : Html.fromHtml(html, imageGetter(textView, type), null);
    }
}
