/*
 * Picks the Lottie motion mode from the device setting, choosing reduced motion only when a
 * context is given and NotNull.getAnimationScale returns exactly 0.
 */
package motion;

import util.NotNull;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

/**
 *  根据系统动画缩放比例来判断, 为 0 时返回减弱动画模式
 */
public class SystemMotionProvider implements ReducedMotionProvider {
  @Override
  public ReducedMotionMode resolveMode(@Nullable Context context) {
    // A null context skips the scale check and falls through to standard motion.
    if (context != null && NotNull.getAnimationScale(context) == 0) {
      return ReducedMotionMode.REDUCED_MOTION;
    }
    return ReducedMotionMode.STANDARD_MOTION;
  }
}
