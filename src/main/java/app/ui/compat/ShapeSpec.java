/*
 * Abstract shape state whose create() returns a FixedShape that never animates and reports one
 * fixed value through a FloatCallback.
 */
package app.ui.compat;

/**
 * 实现定义
 */
public abstract class ShapeSpec {

    /**
     * small is not stored; only large reaches the callback.
     */
    public static final ShapeSpec create(float small, float large, FloatCallback listener) {
        return new FixedShape(small, large, listener);
    }

    public abstract void setAlpha(int alpha);

    /**
     * 应当重置至初始状态
     */
    public abstract void reset();

    /**
     * 判断当前是否动画中
     *
     * @return true in animation false not
     */
    public abstract boolean isActive();

    public abstract void notifyProgress();

    public static class FixedShape extends ShapeSpec {

        public final FloatCallback listener;
        public final float radius;

        public FixedShape(float small, float large, FloatCallback listener) {
            this.listener = listener;
            this.radius = large;
        }

        /**
         * setAlpha and reset do nothing, and isActive always returns false, since the reported
         * value never changes.
         */
        @Override
        public void setAlpha(int progress) {

        }

        @Override
        public void reset() {

        }

        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public void notifyProgress() {
            listener.onValue(radius);
        }
    }

    public interface FloatCallback {
        void onValue(float value);
    }
}
