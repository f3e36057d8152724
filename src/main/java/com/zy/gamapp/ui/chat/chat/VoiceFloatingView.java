/*
 * A floating overlay window that the user can drag and that snaps to the nearer screen side; its
 * size is chosen from CallConfig.callType. initWindow, run by the constructor, builds the
 * WindowManager layout parameters. show adds the view and hide removes it, and isShowing stops
 * either call from repeating. onTouchEvent moves the window during a drag and sets direction to
 * move, and on release snapToEdge pins it to the left or right edge. onDraw reads direction to
 * decide which half gets the extra fill. screenWidth is read again when the orientation changes,
 * because snapping depends on it.
 */
package com.zy.gamapp.ui.chat.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.config.CallConfig;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class VoiceFloatingView extends LinearLayout {
    public final String TAG = VoiceFloatingView.class.getSimpleName();

    public Context context;
    public Paint paint;
    public PorterDuffXfermode xfermode;

    public int viewWidth;
    public int viewHeight;
    public int expandedWidth;   // 展开宽度
    public int expandedHeight;  // 展开高度
    /**
     * Set on release when the pointer travelled 8 px or more from the press point, and cleared on
     * each new press.
     */
    public boolean hasMoved;

    public int touchStartX;//记录首次按下位置
    public int touchStartY;//记录首次按下位置

    public int upX;//ActionUp时位置
    public int upY;//ActionUp时位置

    // 悬浮窗相关
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean isShowing = false;
    /**
     * Starts as right, so the first show places the window at the top-right corner.
     */
    public Direction direction = Direction.right;
    public int screenWidth;
    /**
     * Previous pointer position in screen coordinates. It is updated after each move, so every
     * move applies only the change since the last event.
     */
    public int lastTouchX;
    public int lastTouchY;
    public int rawX;
    public int lastRawY;
    public int orientation;

    public VoiceFloatingView(Context context) {
        this(context, null);
    }

    public VoiceFloatingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceFloatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initWindow();
    }

    /**
     * The x position snaps to an edge and the given y is used as is. Nothing happens while hidden,
     * because the window is only updated while it is attached.
     */
    public void updatePosition(int rawX, int rawY) {
        if (!isShowing) {
            return;
        }
        snapToEdge(rawX, rawY);
        invalidate();
        layoutParams.y = rawY;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public enum Direction {
        left, right, move
    }

    /**
     * EXACTLY uses the spec size, AT_MOST caps the default at the spec size, and UNSPECIFIED keeps
     * the default. For example, a default of 200 with AT_MOST 150 gives 150.
     */
    public final int getMeasureSize(int defSize, int measureSpec) {
        int sizeResult = defSize;
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                sizeResult = specSize;
                break;
            case MeasureSpec.AT_MOST:
                sizeResult = Math.min(defSize, specSize);
                break;
        }
        return sizeResult;
    }

    public void hide() {
        if (isShowing) {
            // Removes the view only if it was added, so repeated calls are harmless.
            windowManager.removeView(this);
            isShowing = false;
        }
    }

    public final void initWindow() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // 设置窗口类型
        // 添加权限  <uses-permission android:name="android.permission.SYSTEM_ALERT_WINDOW" />
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later need TYPE_APPLICATION_OVERLAY for app overlay windows, and
            // older versions use TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // The window takes no key focus and is not touch-modal, so keys and touches outside it go
        // to whatever lies behind it.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // A callType of 1 gives a 135 x 104 dp window, and any other value gives a 74 x 74 dp
        // square. expandedWidth and expandedHeight hold the same sizes for measuring and for the
        // initial right-edge position.
        if (CallConfig.callType == 1) {
            layoutParams.width = AutoSizeUtils.dp2px(context, 135f);
            layoutParams.height = AutoSizeUtils.dp2px(context, 104f);
            expandedWidth = AutoSizeUtils.dp2px(context, 135f);
            expandedHeight = AutoSizeUtils.dp2px(context, 104f);
        } else {
            layoutParams.width = AutoSizeUtils.dp2px(context, 74f);
            layoutParams.height = AutoSizeUtils.dp2px(context, 74f);
            expandedWidth = AutoSizeUtils.dp2px(context, 74f);
            expandedHeight = AutoSizeUtils.dp2px(context, 74f);
        }


        paint = new Paint();
        paint.setAntiAlias(true);
        // Built once here and reused on every draw.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        updateScreenSize();
    }

    public final void snapToEdge(int rawX, int rawY) {
        // Only x changes, and rawY is ignored. A point right of the middle pins the window at
        // screenWidth minus its measured width. With screenWidth 1080 and a width of 200, a rawX
        // of 700 gives x 880 and a rawX of 400 gives x 0.
        if (rawX > screenWidth / 2) {
            direction = Direction.right;
            layoutParams.x = screenWidth - getMeasuredWidth();
        } else {
            direction = Direction.left;
            layoutParams.x = 0;
        }
    }

    public final void updateScreenSize() {
        // The orientation is stored so onTouchEvent can detect a rotation and call this again.
        orientation = getResources().getConfiguration().orientation;
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    public void show() {
        try {
            // Adding the view only while it is not showing prevents a second addView. An exception
            // from addView is caught and printed, and isShowing stays false.
            if (isShowing || layoutParams == null) {
                return;
            }

            // When x and y are both 0 while facing right, the window is treated as never placed
            // and starts at the top-right corner. With screenWidth 1080 and expandedWidth 200, x
            // becomes 880.
            if (layoutParams.x == 0 && layoutParams.y == 0 && direction == Direction.right) {
                layoutParams.x = screenWidth - expandedWidth;
                layoutParams.y = 0;
            }

            // A window hidden in the middle of a drag is snapped to an edge before it is shown
            // again.
            if (direction == Direction.move) {
                snapToEdge(layoutParams.x, layoutParams.y);
            }

            windowManager.addView(this, layoutParams);
            isShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 清空画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // 设置半透明背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#D9E1E1E1"));
        // The background uses the size cached by onMeasure, with a 30 px corner radius.
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, 30, 30, paint);

        // 根据方向绘制不同矩形遮罩

        switch (direction) {
            case left:
                // With the DST_ATOP mode, a square-cornered rectangle is drawn over the half
                // facing the snapped edge. While moving, only the rounded shape remains.
                paint.setXfermode(xfermode);
                canvas.drawRoundRect(0, 0, viewWidth / 2, viewHeight, 0, 0, paint);
                break;
            case right:
                paint.setXfermode(xfermode);
                canvas.drawRoundRect(viewWidth / 2, 0, viewWidth, viewHeight, 0, 0, paint);
                break;
            case move:
                break;
        }

        // 清除xfermode
        paint.setXfermode(null);
        paint.setColor(Color.WHITE);
        // The white inner rectangle is inset 20 px on each side and drawn over the background.
        canvas.drawRoundRect(20, 20, viewWidth - 20, viewHeight - 20, 30, 30, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size follows the spec, with expandedWidth and expandedHeight as defaults.
        // It replaces the size LinearLayout computed and is cached for onDraw.
        viewWidth = getMeasureSize(expandedWidth, widthMeasureSpec);
        viewHeight = getMeasureSize(expandedHeight, heightMeasureSpec);
        this.setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (windowManager != null) {
            // 更新屏幕尺寸
            if (getResources().getConfiguration().orientation != orientation) {
                // A rotation changes the screen width that snapToEdge relies on, so it is read
                // again when the orientation differs from the one last recorded.
                updateScreenSize();
            }

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A new press clears hasMoved and records the press point both as the drag
                    // origin and as the last position.
                    hasMoved = false;
                    lastTouchX = (int) event.getRawX();
                    lastTouchY = (int) event.getRawY();

                    touchStartX = (int) event.getRawX();
                    touchStartY = (int) event.getRawY();
                    Log.e("mTouchStartX====",touchStartX + "");
                    Log.e("mTouchStartY====",touchStartY + "");
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();

                    // deltaX is last minus current and is subtracted, while deltaY is current
                    // minus last and is added, so both follow the finger. For example, a move from
                    // (100,300) to (130,280) gives a deltaX of -30 and a deltaY of -20, so x grows
                    // by 30 and y shrinks by 20.
                    int deltaX = lastTouchX - rawX;
                    int deltaY = lastRawY - lastTouchY;

                    layoutParams.x -= deltaX;
                    layoutParams.y += deltaY;

                    // The first move switches to move mode and redraws once, which drops the edge
                    // fill during the drag.
                    if (direction != Direction.move) {
                        Log.e("mDirection====","111111");
                        direction = Direction.move;
                        invalidate();
                    }
                    windowManager.updateViewLayout(this, layoutParams);

                    lastTouchX = rawX;
                    lastTouchY = lastRawY;
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getX();
                    upY = (int) event.getY();

                    Log.e("ACTION_UP====", rawX + "");
                    Log.e("ACTION_UP====", lastRawY + "");

                    Log.e("=======x", Math.abs(lastTouchX - touchStartX) + "" + "=====y" + Math.abs(lastTouchY - touchStartY));
                    // The pointer counts as moved when its last tracked position is 8 px or more
                    // from the press point on either axis. Smaller travel still counts as a tap.
                    if (Math.abs(lastTouchX - touchStartX) >= 8 || Math.abs(lastTouchY - touchStartY) >= 8) {
                        Log.e("=======", "移动过了" + "============");
                        hasMoved = true;
                    }

                    // Snapping uses the raw x of the release point, and the window's y stays where
                    // the drag left it.
                    snapToEdge((int) event.getRawX(), (int) event.getRawY());
                    invalidate();
                    windowManager.updateViewLayout(this, layoutParams);
                    break;
            }

            // After a drag, the release is consumed so the default handling sees no tap. Presses
            // and moves still reach it, because hasMoved is only set on release.
            if (hasMoved) {
                return true;
            }

            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }
}
