/*
 * Reduced-motion provider that ignores the context, including a null one, and reports standard
 * motion every time.
 */
package motion;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

/**
 *  永远返回标准动画 模式
 */
public class StandardMotionProvider implements ReducedMotionProvider {
  @Override
  public ReducedMotionMode resolveMode(Context context) {
    return ReducedMotionMode.STANDARD_MOTION;
  }
}
