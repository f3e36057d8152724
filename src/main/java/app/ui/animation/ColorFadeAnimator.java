/*
 * Animates a view's background colour between shadowColor and normalColor using ArgbEvaluator:
 * show fades from shadow to normal, and hide fades back. applyFraction sets an in-between colour
 * directly for externally driven effects.
 */
package app.ui.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/*
* 背景色在阴影色与常规色之间渐变的动画
* */
public class ColorFadeAnimator extends BaseViewAnimator {

    public int shadowColor;
    public ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Alpha 0, so the normal state is a fully transparent background.
     */
    public int normalColor = 0x00000000;
    /**
     * When true, animations run with zero duration and jump straight to the final colour.
     */
    public boolean instant = false;

    public ColorFadeAnimator(View target, int duration, int shadowColor) {
        super(target, duration);
        this.shadowColor = shadowColor;
    }

    public ColorFadeAnimator() {
    }


    @Override
    public void show() {
        // A repeated show while isShowing is set starts no second animation.
        if (isShowing) return;
        ValueAnimator animator = ValueAnimator.ofObject(evaluator,
                shadowColor,
                normalColor);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        addAnimator(animator);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        // With duration 300 the background moves from shadowColor to normalColor over 300 ms,
        // eased by FastOutSlowIn.
        animator.setDuration(instant ? 0 : this.duration)
                .start();
    }

    @Override
    public void hide() {

        ValueAnimator animator = ValueAnimator.ofObject(evaluator,
                normalColor,
                shadowColor);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(instant ? 0 : this.duration)
                .start();
    }

    @Override
    public void showNormal() {
        target.setBackgroundColor(normalColor);
    }

    public int evaluateColor(float fraction) {
        // Fraction 0 gives normalColor and 1 gives shadowColor; with shadow 0x80000000, fraction
        // 0.5 gives alpha 0x40, so 0x40000000.
        return (int) evaluator.evaluate(fraction, normalColor, shadowColor);
    }

    public void applyFraction(float fraction) {
        int color = (int) evaluator.evaluate(fraction, normalColor, shadowColor);
        target.setBackgroundColor(color);
    }
}
