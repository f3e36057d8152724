// Stand-in: the TUIKit chat UI kit (AnimationUtils).
package com.tencent.qcloud.tim.uikit.utils;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
    /** Shakes the view sideways the given number of times to draw the eye to it. */
    public static void shakeTextView(View view, int times) {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(Math.max(times, 1)));
        shake.setDuration(400L * Math.max(times, 1));
        view.startAnimation(shake);
    }
}
