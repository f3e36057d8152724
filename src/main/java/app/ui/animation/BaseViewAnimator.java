/*
 * Base for view animations: subclasses build their animators in show, hide and showNormal and
 * register each one through addAnimator. addAnimator keeps the animator in the shared list and
 * hooks a listener to it. That listener raises isShowing when the animator starts, then clears the
 * flag and drops the animator from the list when it ends.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Animates a target view in and out; isShowing is set while a show animation runs. */
public abstract class BaseViewAnimator {
    public View target;
    public int duration;
    public boolean isShowing;
    public final List<Animator> animators = new ArrayList<>();

    public BaseViewAnimator(View target, int duration) {
        this.target = target;
        this.duration = duration;
    }

    /**
     * Leaves target null and duration 0 until they are set through the public fields.
     */
    public BaseViewAnimator() {
    }

    public void addAnimator(Animator animator) {
        animators.add(animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is one boolean shared by every registered animator, so any animator
                // that ends clears it.
                isShowing = false;
                animators.remove(animation);
            }
        });
    }

    public abstract void show();

    public abstract void hide();

    public abstract void showNormal();
}
