/*
 * Draggable FrameLayout that rests against the left or right edge of its parent. Touches pass to
 * children until horizontal movement reaches the touch slop. onTouchEvent then drags the view
 * within bounds taken from the parent's size, and on release EdgeMoveAnimator snaps it to the
 * nearer side. A release within 50 ms of the down also reports drag end to the MagnetViewListener.
 * When the screen turns to landscape, the Y is saved, and the next portrait edge move returns to
 * it unless a drag clears it first.
 */
package com.zy.gamapp.ui.live.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import floatwindow.MagnetViewListener;

import common.StatusBarUtils;

public class FloatingMagnetView extends FrameLayout {

    /**
     * Optional; both notify methods check it for null.
     */
    public MagnetViewListener mMagnetViewListener;

    /**
     * Created in initView, so it exists before any touch or rotation.
     */
    public EdgeMoveAnimator mEdgeAnimator;

    /**
     * X of the down inside this view, compared with later moves to decide interception.
     */
    public float mDownTouchX;
    /**
     * Raw screen coordinates at the down; dragView offsets from these so the view follows the
     * finger without jumping.
     */
    public float mStartRawX, mStartRawY;
    public float mStartViewX, mStartViewY, mLastViewY;

    public long mTouchDownTime;

    /**
     * Updated only by isOnLeftSide; rotation reuses the last value through isAtLeftEdge.
     */
    public boolean mAtLeftEdge = true;

    public boolean mDraggable = true;

    public boolean mAutoEdge = true;

    /**
     * mMaxX is the largest X that keeps the view inside the parent; mMaxY is the full parent
     * height, with the view height subtracted where it is used; mMinY is the status bar height,
     * the top limit for drags.
     */
    public int mMaxX, mMaxY, mMinY;
    /**
     * Zero means nothing is saved, so a saved Y of exactly 0 is treated as none.
     */
    public float mSaveY;

    /**
     * Gap in pixels, not dp, kept from the side edge.
     */
    public static final int EDGE_MARGIN = 13;
    public static final int EXTRA_PADDING = 50;

    /**
     * Compares X with half of mMaxX and caches the answer: with parent 1080 and view 300, mMaxX is
     * 780, so any X below 390 counts as left.
     */
    public boolean isOnLeftSide() {
        int screenLeftBound = mMaxX / 2;
        mAtLeftEdge = getX() < screenLeftBound;
        return mAtLeftEdge;
    }

    /**
     * Without a parent, the previous bounds stay in place.
     */
    public void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            mMaxX = parent.getWidth() - getWidth();
            mMaxY = parent.getHeight();
        }
    }

    public final void moveBy(float translationX, float translationY) {
        setX(getX() + translationX);
        setY(getY() + translationY);
    }

    public void notifyMoveStart() {
        if (mMagnetViewListener != null) mMagnetViewListener.onMagnetDragStart(this);
    }

    /**
     * Keeps the view at least 100 px below minXY and remembers the old Y; with minXY 60, a Y of
     * 120 becomes 160.
     */
    public void setViewY(int minXY) {
        mLastViewY = getY();
        if (getY() < minXY + 100) {
            setY(minXY + 100);
        }
    }

    /**
     * Portrait leaves any earlier saved value untouched.
     */
    public final void saveYPosition(boolean landscape) {
        if (landscape) {
            mSaveY = getY();
        }
    }

    public final void clearSavedY() {
        mSaveY = 0;
    }

    public final void recordTouchDown(MotionEvent event) {
        mStartViewX = getX();
        mStartViewY = getY();
        mStartRawX = event.getRawX();
        mStartRawY = event.getRawY();
        mTouchDownTime = System.currentTimeMillis();
    }

    /**
     * Position and bounds are recorded before any drag, and a running snap is stopped so it does
     * not fight the finger.
     */
    public final void onTouchDown(MotionEvent event) {
        recordTouchDown(event);
        updateBounds();
        EdgeMoveAnimator.stop(mEdgeAnimator);
    }

    /**
     * Views that can't be dragged stay where they are.
     */
    public void snapToEdge() {
        if (!mDraggable) {
            return;
        }
        boolean left = isOnLeftSide();
        moveToEdge(left, false);
    }

    /**
     * 滑动到边的动画
     *
     * @param left      是否是边的左侧
     * @param landscape 是否是横屏
     */
    public void moveToEdge(boolean left, boolean landscape) {
        int margin = EDGE_MARGIN;
        // Left gives X 13; right gives mMaxX - 13, for example 767 when mMaxX is 780.
        float newX = left ? margin : mMaxX - margin;
        float newY = getY();
        // A Y saved in landscape is applied on the next portrait move, then cleared.
        if (!landscape && mSaveY != 0) {
            newY = mSaveY;
            clearSavedY();
        }
        // Clamps Y to 0 .. mMaxY - height; with parent 1920 and view 500, a Y of 1600 becomes
        // 1420. The top limit here is 0, not mMinY as in drags.
        newY = Math.min(Math.max(0, newY), mMaxY - getHeight());
        mEdgeAnimator.moveTo(newX, newY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouchX = ev.getX();
                onTouchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement counts; once it reaches the slop, the gesture goes to
                // onTouchEvent, while vertical-only movement stays with the children.
                if (Math.abs(mDownTouchX - ev.getX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every other event returns true, so this view consumes the whole gesture.
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragView(event);
                break;
            case MotionEvent.ACTION_UP:
                // A finished drag drops any Y saved before rotation, so the user's position wins.
                clearSavedY();
                if (mAutoEdge) {
                    snapToEdge();
                }
                if (isClick()) {
                    notifyMoveEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 是否是一次点击 down - up
     *
     * @return true 点击 false 移动
     */
    public boolean isClick() {
        // Under 50 ms from down to up counts as a click, however far the finger moved.
        return System.currentTimeMillis() - mTouchDownTime < 50;
    }

    public final void dragView(MotionEvent event) {
        if (!mDraggable) {
            return;
        }
        // The parent must supply FrameLayout.LayoutParams or this cast fails; each axis moves only
        // when that dimension is WRAP_CONTENT.
        LayoutParams lp = (LayoutParams) getLayoutParams();
        // 拖动视图
        float deltaX = event.getRawX() - mStartRawX;
        float newX = mStartViewX + deltaX;
        if (lp.width == LayoutParams.WRAP_CONTENT) {
            // Going past the left side puts the view at 13 px; going past mMaxX puts it at mMaxX -
            // 13.
            if (newX < 0) {
                newX = EDGE_MARGIN;
            }
            if (newX > mMaxX) {
                newX = mMaxX - EDGE_MARGIN;
            }
            setX(newX);
        }

        float deltaY = event.getRawY() - mStartRawY;
        float newY = mStartViewY + deltaY;
        if (lp.height == LayoutParams.WRAP_CONTENT) {
            // 是WRAP_CONTENT
            if (newY < mMinY) {
                // The top limit is the status bar; the bottom limit keeps the whole view inside
                // the parent.
                newY = mMinY;
            }
            if (newY > mMaxY - getHeight()) {
                newY = mMaxY - getHeight();
            }
            setY(newY);
        }
    }

    public static void moveViewBy(FloatingMagnetView view, float dx, float dy) {
        view.moveBy(dx, dy);
    }

    public static boolean isAtLeftEdge(FloatingMagnetView magnetView) {
        return magnetView.mAtLeftEdge;
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public void setAutoMoveToEdge(boolean autoEdge) {
        this.mAutoEdge = autoEdge;
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    /**
     * The three-argument constructor calls this and the other constructors chain to it, so every
     * path sets the animator and mMinY.
     */
    public final void initView() {
        mEdgeAnimator = new EdgeMoveAnimator();
        mMinY = StatusBarUtils.getStatusBarHeight(getContext());
        setClickable(true);
    }

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void notifyMoveEnd() {
        if (mMagnetViewListener != null) mMagnetViewListener.onMagnetDragEnd(this);
    }

    public void onMoveFinished() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.e("浮窗==FloatingMagnetView===onDetachedFromWindow");
        // Also clears the root view held by SoftKeyBoardUtil.
        SoftKeyBoardUtil.getInstance().cleanRootView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Views that are not attached skip rotation handling.
        if (getParent() == null) {
            return;
        }
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        saveYPosition(landscape);
        ((ViewGroup) getParent()).post(new Runnable() {
            @Override
            public void run() {
                updateBounds();
                moveToEdge(isAtLeftEdge(FloatingMagnetView.this), landscape);
            }
        });
    }

    /**
     * Eases the view toward a target on the main looper. Each step moves it by (target - current)
     * * progress, where progress rises from 0 to 1 over 400 ms; at 200 ms it closes half the
     * remaining gap, and at 1 it lands exactly on the target.
     */
    public class EdgeMoveAnimator implements Runnable {

        private final int DURATION = 400;

        public float targetX, targetY;
        public long startingTime;

        public Handler handler = new Handler(Looper.getMainLooper());

        public void moveTo(float targetX, float targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
            // Restarts the 400 ms clock for the new target.
            startingTime = System.currentTimeMillis();

            handler.post(this);
        }

        @Override
        public void run() {
            // Stops once the view's root has no parent, for example after it leaves the window.
            if (FloatingMagnetView.this.getRootView() == null
                    || FloatingMagnetView.this.getRootView().getParent() == null) {
                return;
            }
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / (float) DURATION);

            float deltaX = (targetX - FloatingMagnetView.this.getX()) * progress;
            float deltaY = (targetY - FloatingMagnetView.this.getY()) * progress;

            moveViewBy(FloatingMagnetView.this, deltaX, deltaY);

            // Posts itself again until 400 ms have passed.
            if (progress < 1) {
                handler.post(this);
            }
        }

        /**
         * Removes pending steps, so the view stays where it is.
         */
        public static void stop(EdgeMoveAnimator animator) {
            animator.removeCallbacks();
        }

        public final void removeCallbacks() {
            handler.removeCallbacks(this);
        }
    }
}
