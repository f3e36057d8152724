/*
 * Thin wrappers over View, TextView and RippleDrawable calls that DrawableHelper uses;
 * TargetApi(21) marks it for API 21 and later, where RippleDrawable and outline providers exist.
 */
package app.ui.compat;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.TextView;

import shape.OutlineShape;

@TargetApi(21)
public class ViewCompatHelper {

    /**
     * 逐级判断父容器是否要求延迟子View的按下状态
     */
    public static boolean isDelayingPressedState(ViewParent view) {
        // Returns true as soon as any ancestor group asks to delay its children's pressed state,
        // and false at the first null or non-ViewGroup parent.
        while (view != null && view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            if (parent.shouldDelayChildPressedState()) {
                return true;
            }
            view = parent.getParent();
        }
        return false;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static Drawable createRipple(ColorStateList color) {
        return new RippleDrawable(color, null, null);
    }

    public static boolean isAccelerated(View view) {
        return view.isHardwareAccelerated();
    }

    public static void setClipOutline(final View view, final OutlineShape shape) {
        // The provider reads shape.getPath() each time the outline is requested, so later path
        // changes apply once the outline is recomputed; setConvexPath expects a convex path.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setConvexPath(shape.getPath());
            }
        });
    }

    public static void setTextDirectionCompat(final TextView textView, final int textDirection) {
        textView.setTextDirection(textDirection);
    }
}
