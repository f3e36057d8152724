package motion;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

/**
 * 减弱动效提供者
 * 接口方法, 用于获取应用当前的减弱动效模式
 */
public interface ReducedMotionProvider {

  /**
   * 返回当前减弱动画开关模式
   */
  ReducedMotionMode resolveMode(@Nullable Context context);
}
