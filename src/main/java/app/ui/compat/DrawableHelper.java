/*
 * Static helpers for backgrounds, ripples, text direction, pressed-state checks and outline
 * clipping. All but two forward to ViewCompatHelper; setHotspotBoundsInset and setRippleColor act
 * on the drawable directly.
 */
package app.ui.compat;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import shape.OutlineShape;

/**
 * 图形辅助工具类
 */
public class DrawableHelper {

    /**
     * The inset is one eighth of the width, applied to all four sides, so height plays no part;
     * e.g. bounds 0,0,80,40 give inset 10 and hotspot 10,10,70,30, and widths under 8 give inset
     * 0.
     */
    public static void setHotspotBoundsInset(Drawable drawable, int left, int top, int right, int bottom) {
        int inset = (right - left) / 8;
        DrawableCompat.setHotspotBounds(drawable, left + inset, top + inset, right - inset, bottom - inset);
    }

    /**
     * 修改波纹颜色
     *
     * @param background 原本drawable
     * @param color      颜色图
     */
    public static void setRippleColor(@NonNull Drawable background, ColorStateList color) {
        // Throws ClassCastException unless background is a RippleDrawable.
        RippleDrawable ripple = (RippleDrawable) background;
        ripple.setColor(color);
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        ViewCompatHelper.setBackground(view, drawable);
    }

    public static Drawable createRippleDrawable(ColorStateList color) {
        return ViewCompatHelper.createRipple(color);
    }

    public static void setTextDirectionCompat(TextView textView, int textDirection) {
        ViewCompatHelper.setTextDirectionCompat(textView, textDirection);
    }

    public static boolean hasPressedChild(ViewParent view) {
        return ViewCompatHelper.isDelayingPressedState(view);
    }

    public static boolean isAccelerated(View view) {
        return ViewCompatHelper.isAccelerated(view);
    }

    public static void setClipOutlineToPath(View view, OutlineShape shape) {
        ViewCompatHelper.setClipOutline(view, shape);
    }
}
