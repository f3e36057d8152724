/*
 * Draws a loading spinner of twelve rounded spokes around the bounds' centre, each more opaque
 * than the last, and turns it one spoke (30°) at a time. The constructor's ValueAnimator drives
 * the turn: start registers this drawable as the update listener, and onAnimationUpdate snaps the
 * value to a multiple of 30 and invalidates. draw then rotates the canvas by that angle. The spoke
 * shape is cached in spokePath and rebuilt only when the bounds size changes.
 */
package spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * 环形加载动画。
 */
public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int lastWidth = 0, lastHeight = 0;
    public int rotationAngle = 0;
    public Path spokePath = new Path();

    /**
     * 默认构建实例。
     */
    public SpinnerDrawable() {
        // 持续10秒的循环动画
        animator = ValueAnimator.ofInt(30, 3600);
        // The values 30 to 3600 over 10 s make ten full turns, one per second in 12 steps of 30°.
        // A null interpolator makes the progress linear.
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        final int boundsWidth = rect.width();
        final int boundsHeight = rect.height();
        // 每根绳子的宽度
        final float spokeWidth = Math.max(1.0f, boundsWidth / 22.0f);
        // 重设绳子规格
        if (lastWidth != boundsWidth || lastHeight != boundsHeight) {
            // With a width of 110 the spoke width is 5. The path is then a capsule 10 high from
            // x=80 to x=110 on the horizontal centre line: two circles of radius 5 joined by a
            // rectangle.
            spokePath.reset();
            spokePath.addCircle(boundsWidth - spokeWidth, boundsHeight / 2.0f, spokeWidth, Path.Direction.CW);
            spokePath.addRect(boundsWidth - spokeWidth * 5, boundsHeight / 2.0f - spokeWidth, boundsWidth - spokeWidth, boundsHeight / 2.0f + spokeWidth, Path.Direction.CW);
            spokePath.addCircle(boundsWidth - spokeWidth * 5, boundsHeight / 2.0f, spokeWidth, Path.Direction.CW);
            lastWidth = boundsWidth;
            lastHeight = boundsHeight;
        }
        // 绘制绳子
        canvas.save();
        canvas.rotate(rotationAngle, boundsWidth / 2.0f, boundsHeight / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha is (i+5)*17: 85 for the first spoke, rising by 17 each time. The clamp holds
            // the last two at 255, where i=11 alone would give 272.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            canvas.rotate(30.0f, boundsWidth / 2.0f, boundsHeight / 2.0f);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 旋转角度按30度一格跳动
        rotationAngle = ((int) animation.getAnimatedValue() / 30) * 30;
        // Integer division in the line above truncates, so 3599 becomes 119*30 = 3570 and the
        // angle changes only every 30 units. invalidateSelf then requests a redraw at the new
        // angle.
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only while the animator is not running, so repeated start
            // calls do not register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // All listeners are removed before cancel, so the next start adds its update listener
            // exactly once.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
