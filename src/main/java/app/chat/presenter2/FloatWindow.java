/*
 * Hosts a caller-supplied view in its own window added through WindowManager, with optional
 * dragging and snapping to the left or right edge. The Builder collects options, and the
 * constructor copies them, fetches the WindowManager and display metrics, builds the LayoutParams
 * and wraps the view in a RootLayout, but puts nothing on screen until show, attachWindow or
 * replaceContentView is called. The attached and visible flags track window state across those
 * calls and across hide, detachWindow and destroy. During a drag, RootLayout records where the
 * press landed, and DragTouchListener moves the window by rewriting layoutParams x and y. Static
 * helpers check for, or open the settings screen for, overlay permission.
 */
package app.chat.presenter2;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import com.zy.gamapp.utils.AppLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import windowstate.FloatWindowState;

public class FloatWindow {
    public static final int DEFAULT_VALUE = 5;

    public FloatWindowState windowState = new FloatWindowState();

    public WindowManager windowManager;
    public Context context;
    /**
     * Filled once by initWindowManager; animateToEdge uses its widthPixels to pick a side and as
     * the right-edge target.
     */
    public DisplayMetrics displayMetrics;
    public RootLayout rootLayout;    //父布局
    public View contentView; //要展示的View
    /**
     * Raw screen position of the latest touch, with Y reduced by the status bar height;
     * DragTouchListener rewrites both on every event it receives.
     */
    public float touchRawX;
    public float touchRawY;
    /**
     * Position of the press inside the root layout, set on ACTION_DOWN by
     * RootLayout.onInterceptTouchEvent, so subtracting it from the raw touch keeps the finger on
     * the same spot of the window while dragging.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Initial layoutParams x and y, measured from the top-left corner because the gravity is
     * START|TOP.
     */
    public int startX;
    public int startY;
    /**
     * Built once by initLayoutParams and reused by every addView and updateViewLayout call, so
     * moves made through it persist across detach and re-attach.
     */
    public WindowManager.LayoutParams layoutParams;
    public boolean useSystemOverlay;    //是否是系统Overlay
    public boolean snapToEdge;    //是否吸附到边缘
    public boolean focusable;    //是否可获取焦点
    public boolean draggable;    //是否可以拖动
    public float alpha;    //透明度
    /**
     * When true, moveTo and updatePosition change only y, and animateToEdge returns at once.
     */
    public boolean verticalOnly;
    /**
     * Only compared against WRAP_CONTENT: any other value, such as 400, becomes MATCH_PARENT in
     * initLayoutParams.
     */
    public int width, height;
    public TouchEventListener touchListener;
    public PositionListener positionListener; // 位置变化监听器
    public boolean visible;
    /**
     * True while rootLayout is added to the window manager; attachWindow and show check it so the
     * root is never added twice.
     */
    public boolean attached;

    /**
     * 浮窗位置变化监听器
     */
    public interface PositionListener {
        /**
         * 窗口位置变化回调
         * @param x 新的X坐标
         * @param y 新的Y坐标
         */
        void onPositionChanged(float x, float y);
    }

    /**
     * Defaults: alpha 1.0, WRAP_CONTENT for both sizes, start position (0, 0), every boolean
     * option false and no position listener.
     */
    public static class Builder {
        public Context context;
        public View contentView;
        public int startX;
        public int startY;
        public boolean snapToEdge;
        public boolean verticalOnly;
        public boolean focusable;
        public boolean draggable;
        public boolean useSystemOverlay;
        public float alpha = 1.0f; // 默认透明度
        public int height = WindowManager.LayoutParams.WRAP_CONTENT;
        public int width = WindowManager.LayoutParams.WRAP_CONTENT;
        public PositionListener positionListener;

        /**
         * The context must supply WINDOW_SERVICE; the view is moved out of any current parent when
         * build creates the root layout.
         */
        public Builder(Context context, View view) {
            this.context = context;
            contentView = view;
        }

        public Builder setStartPosition(int x, int y) {
            startX = x;
            startY = y;
            return this;
        }
        public Builder setVerticalOnly(boolean verticalOnly) {
            this.verticalOnly = verticalOnly;
            return this;
        }
        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }
        public Builder setUseSystemOverlay(boolean useSystemOverlay) {
            this.useSystemOverlay = useSystemOverlay;
            return this;
        }
        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }
        public Builder setPositionListener(PositionListener listener) {
            this.positionListener = listener;
            return this;
        }
        
        public Builder setSnapToEdge(boolean snapToEdge) {
            this.snapToEdge = snapToEdge;
            return this;
        }

        public Builder setAlpha(float alpha) { this.alpha = alpha; return this; }

        /**
         * The number itself is never applied; any value other than WRAP_CONTENT makes the window
         * fill its parent in that direction.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Building already creates the window manager, layout params and root layout, but the
         * window is not added until show or attachWindow.
         */
        public FloatWindow build() {
            return new FloatWindow(this, null);
        }

        // Getter methods for fields
        public static PositionListener getPositionListener(Builder builder) { return builder.positionListener; }
        /**
         * Static readers the FloatWindow constructor uses to copy each option.
         */
        public static int getWidth(Builder builder) { return builder.width; }
        public static boolean isVerticalOnly(Builder builder) { return builder.verticalOnly; }
        public static Context getContext(Builder builder) { return builder.context; }
        public static float getAlpha(Builder builder) { return builder.alpha; }
        public static boolean isFocusable(Builder builder) { return builder.focusable; }
        public static boolean isDraggable(Builder builder) { return builder.draggable; }
        public static int getStartX(Builder builder) { return builder.startX; }
        public static View getContentView(Builder builder) { return builder.contentView; }
        public static int getStartY(Builder builder) { return builder.startY; }
        public static boolean isSnapToEdge(Builder builder) { return builder.snapToEdge; }
        public static int getHeight(Builder builder) { return builder.height; }
        public static boolean isUseSystemOverlay(Builder builder) { return builder.useSystemOverlay; }
    }

    /**
     * On Android M and later this opens the system overlay-permission screen for this package;
     * earlier releases get the app details screen. The result only says an activity was started
     * without throwing, not that permission was granted.
     */
    public static boolean requestOverlayPermission(Context context) {//引导用户开启悬浮窗权限
        boolean z = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                z = true;
            } else {
                z = openAppDetailsSettings(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }
    /**
     * Returns true only if startActivity returned without an exception.
     */
    public static boolean openAppDetailsSettings(Context context) {
        boolean z = false;
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
            z = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }
    /**
     * Before M, calls AppOpsManager.checkOp by reflection with op code 24, the calling uid and
     * this package, and treats a result of 0 as granted. A missing service, missing method or any
     * exception yields false.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        boolean z = false;
        try {
            Object systemService = context.getSystemService("appops");
            if (systemService == null) {
                return z;
            }
            Class<?> cls = systemService.getClass();
            Class<?>[] clsArr = new Class[3];
            clsArr[0] = Integer.TYPE;
            clsArr[1] = Integer.TYPE;
            clsArr[2] = String.class;
            Method method = cls.getMethod("checkOp", clsArr);
            if (method == null) {
                return z;
            }
            int intValue = ((Integer) method.invoke(systemService, new Object[]{24, Integer.valueOf(Binder.getCallingUid()), context.getPackageName()})).intValue();
            if (intValue == 0) {
                z = true;
                return z;
            }
            return z;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return false;
    }
    /**
     * Three tiers: Android O and later ask checkOpNoThrow with the op name and this process's uid,
     * M through N use Settings.canDrawOverlays, and older releases go through reflection.
     */
    public static boolean hasOverlayPermissionCompat(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService("appops");
            if (opsManager == null) {
                return false;
            }
            int mode = opsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(),
                    context.getPackageName());
            // MODE_ALLOWED 或 MODE_IGNORED 均视为已授权
            return mode == 0 || mode == 1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }

        // API < 23 使用 AppOpsManager 检查
        try {
            // Reads the Context.APP_OPS_SERVICE constant by reflection; if it is not a String the
            // check returns false.
            Class<?> clazz = Class.forName("android.content.Context");
            Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
            field.setAccessible(true);
            Object manager = field.get(clazz);
            if (!(manager instanceof String)) {
                return false;
            }
            String appOpsService = (String) manager;

            Object appOpsManager = clazz.getMethod("getSystemService", String.class).invoke(context, appOpsService);
            Class<?> appOpsManagerClass = Class.forName("android.app.AppOpsManager");
            // The result is compared with MODE_ALLOWED read by reflection, so on this path only
            // that mode counts as granted, while the O branch also accepts mode 1.
            Field field1 = appOpsManagerClass.getDeclaredField("MODE_ALLOWED");
            field1.setAccessible(true);

            Method checkOp = appOpsManagerClass.getMethod("checkOp", int.class, int.class, String.class);

            int result = (Integer) checkOp.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());
            return result == field1.getInt(appOpsManagerClass);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Applies only while the visible flag is set, so after hide the root stays GONE until show is
     * called.
     */
    public void setVisibility(int visibility) {
        if (!visible) {
            return;
        }
        rootLayout.setVisibility(visibility);
    }

    /**
     * Looks up the platform dimension named status_bar_height and returns 0 when it is not found.
     * It is called on every touch event so the raw Y matches window coordinates.
     */
    public final int getStatusBarHeight() {
        int statusBarHeight = 0;

        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public final void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // FLAG_WATCH_OUTSIDE_TOUCH makes the window receive ACTION_OUTSIDE for touches elsewhere,
        // which DragTouchListener passes to touchListener.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        // Clearing both flags lets the window take key focus and makes it consume all pointer
        // events instead of passing outside touches to windows behind it.
        if (focusable) {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        if (height != WindowManager.LayoutParams.WRAP_CONTENT)
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        if(width != WindowManager.LayoutParams.WRAP_CONTENT)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.gravity = Gravity.START|Gravity.TOP;
        layoutParams.format = PixelFormat.RGBA_8888; //设置背景为透明
        // Overlay types draw above other apps; on O and later TYPE_APPLICATION_OVERLAY is the type
        // used for app overlays, while TYPE_SYSTEM_ALERT serves older releases.
        if (useSystemOverlay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        layoutParams.dimAmount = 0f;//背景不变暗
        layoutParams.alpha = alpha; //设置FloatWindow整体透明度
        layoutParams.x = startX;
        layoutParams.y = startY;
    }

    /**
     * Removes the content view from the root first so the same view can later be added again; the
     * root and window manager are kept so attachWindow can re-add them. Flags change only when
     * both are non-null, and any exception is swallowed.
     */
    public void detachWindow() {
        try {
            if (rootLayout != null && windowManager != null) {
                rootLayout.removeView(contentView);
                windowManager.removeViewImmediate(rootLayout);
                attached = false;
                visible = false;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Adds the content view only if the root is not already its parent, since adding a view that
     * has a parent throws; contentView must be non-null.
     */
    public void attachWindow() {
        if (attached) return;
        if (rootLayout != null && windowManager != null) {
            if (contentView.getParent() != rootLayout)
                rootLayout.addView(contentView);
            windowManager.addView(rootLayout, layoutParams);
            attached = true;
            visible = true;
        }
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * The drag listener is installed only when draggable, so without it neither dragging nor the
     * forwarding of outside touches happens.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void createRootLayout() {
        rootLayout = new RootLayout(context);
        if (draggable)
            rootLayout.setOnTouchListener(new DragTouchListener()); //设置拖动行为
    }

    /**
     * Both getters return 0 until layoutParams exists.
     */
    public int getY() {
        if (layoutParams != null) {
            return layoutParams.y;
        } else {
            return 0;
        }
    }
    public int getX() {
        if (layoutParams != null) {
            return layoutParams.x;
        } else {
            return 0;
        }
    }

    /**
     * Does nothing while attached; a null view keeps the current one. It fetches the window
     * manager again and builds a new RootLayout, whose constructor already adds contentView, so
     * removeAllViews clears it before it is added once. The existing layoutParams are reused,
     * keeping position and size.
     */
    public void replaceContentView(View view) {
        if (attached) return;
        if (view != null){
            contentView = view;
        }
        initWindowManager();
        createRootLayout();
        if (rootLayout != null && windowManager != null) {
            rootLayout.removeAllViews();
            rootLayout.addView(contentView);
            windowManager.addView(rootLayout, layoutParams);
            attached = true;
            visible = true;
        }
    }

    /**
     * Makes the root visible and, on first show or after detachWindow, adds it to the window
     * manager. If addView throws, the exception is printed and attached stays false, so a later
     * show tries again.
     */
    @SuppressLint("NewApi")
    public void show() {
        try {
            if (!isShowing()) {
                rootLayout.setVisibility(View.VISIBLE);
                if (!attached) {
                    if (contentView.getParent() != rootLayout)
                        rootLayout.addView(contentView);
                    windowManager.addView(rootLayout, layoutParams);
                    attached = true;
                }
                visible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the window attached and only sets it GONE, so show can bring it back without adding it
     * again.
     */
    public void hide() {
        visible = false;
        if (rootLayout != null)
            rootLayout.setVisibility(View.GONE);
    }

    /**
     * All three must hold: the root exists, its visibility is VISIBLE and the visible flag is set.
     */
    public boolean isShowing() {
        return rootLayout != null && rootLayout.getVisibility() == View.VISIBLE && visible;
    }

    /**
     * Like detachWindow, but also nulls rootLayout and windowManager; afterwards attachWindow does
     * nothing, and replaceContentView is the method here that rebuilds both.
     */
    public void destroy() {
        try {
            if (rootLayout != null && windowManager != null) {
                rootLayout.removeView(contentView);
                windowManager.removeViewImmediate(rootLayout);
                visible = false;
                attached = false;
                rootLayout = null;
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener receives only ACTION_OUTSIDE events, and only when the window was built
     * draggable.
     */
    public void setTouchListener(TouchEventListener lst) {
        touchListener = lst;
    }

    /**
     * All options are copied before the three init calls because initLayoutParams reads the focus,
     * size, alpha, overlay and start fields, and createRootLayout reads draggable and contentView.
     */
    public FloatWindow(Builder builder) {
        context = Builder.getContext(builder);
        snapToEdge = Builder.isSnapToEdge(builder);
        focusable = Builder.isFocusable(builder);
        contentView = Builder.getContentView(builder);
        draggable = Builder.isDraggable(builder);
        startX = Builder.getStartX(builder);
        startY = Builder.getStartY(builder);
        alpha = Builder.getAlpha(builder);
        height = Builder.getHeight(builder);
        width = Builder.getWidth(builder);
        useSystemOverlay = Builder.isUseSystemOverlay(builder);
        verticalOnly = Builder.isVerticalOnly(builder);
        positionListener = Builder.getPositionListener(builder);
        initWindowManager();
        initLayoutParams();
        createRootLayout();
    }

    /**
     * Display metrics are captured at this moment; later size changes are seen only when this runs
     * again, as replaceContentView does.
     */
    public final void initWindowManager() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Moves the window directly: y always, x unless verticalOnly. The position listener is not
     * notified, and updateViewLayout needs the root to be attached.
     */
    public void updatePosition(int x, int y){
        layoutParams.y = y;
        if(!verticalOnly)
            layoutParams.x = x;
        windowManager.updateViewLayout(rootLayout, layoutParams);
    }

    /**
     * Gets the events the root itself handles, including moves once onInterceptTouchEvent takes
     * the gesture. It returns false every time, so the root's own onTouchEvent still runs.
     */
    public class DragTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touchRawX = event.getRawX();
            // Subtracting the status bar height turns screen Y into a y value measured below the
            // status bar.
            touchRawY = event.getRawY() - getStatusBarHeight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onDrag(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onRelease(event);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    onOutsideTouch(event);
                    break;
            }
            return false;
        }

        public final void onOutsideTouch(MotionEvent event) {
            if (touchListener != null)
                touchListener.onTouchEvent(event);
        }

        /**
         * Nothing is done here; the press offset is recorded by RootLayout.onInterceptTouchEvent.
         */
        public final void onDown(MotionEvent event) {
        }

        /**
         * Example: pressing 30 px right and 20 px down inside the window, then moving the finger
         * to raw (330, 520), places the window at (300, 500). The listener gets the same point
         * just before the move.
         */
        public final void onDrag(MotionEvent event) {
            // 通知位置变化监听器
            if (positionListener != null) {
                positionListener.onPositionChanged(touchRawX - offsetX, touchRawY - offsetY);
            }
            moveTo(touchRawX - offsetX, touchRawY - offsetY);
        }

        public final void onRelease(MotionEvent event) {
            if (snapToEdge) {
                animateToEdge();
            }
        }

        /**
         * Picks a side from the last touch X against half the screen width. With width 1080, a
         * release at 400 targets x = 0 and one at 700 targets x = 1080. The start x is read before
         * layoutParams.x is overwritten; each frame of the 500 ms bounce animation calls moveTo
         * with y unchanged.
         */
        public final void animateToEdge() {
            if (verticalOnly) return;
            float fromX = layoutParams.x;
            if (touchRawX <= displayMetrics.widthPixels / 2) {
                layoutParams.x = 0;
            } else {
                layoutParams.x = displayMetrics.widthPixels;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromX, layoutParams.x);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new BounceInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float toX = (float) animation.getAnimatedValue();
                    AppLogger.print("toX : " + toX);
                    moveTo(toX, layoutParams.y);
                }
            });
            valueAnimator.start();
        }

        /**
         * The int casts drop the fractional part of each coordinate.
         */
        public final void moveTo(float toX, float toY) {
            layoutParams.y = (int) toY;
            if(!verticalOnly)
                layoutParams.x = (int) toX;
            windowManager.updateViewLayout(rootLayout, layoutParams);
        }
    }

    /**
     * The view actually added to the window manager; its constructor takes contentView out of any
     * current parent and adds it as the only child.
     */
    public class RootLayout extends FrameLayout {
        public void applyVisibility(int visibility) {
            setVisibility(visibility);
        }

        public RootLayout(Context context) {
            super(context);
            if (contentView.getParent() != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
            }
            addView(contentView);
        }

        /**
         * Integer press position inside the root, compared against later moves to decide when a
         * drag starts.
         */
        public int touchDownX = 0, touchDownY = 0;

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            boolean isIntercept = false;
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) ev.getX();
                    touchDownY = (int) ev.getY();
                    // The same press point is stored as floats on the outer window for onDrag to
                    // subtract.
                    offsetX = ev.getX();
                    offsetY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The gesture is taken from the children only after it moves more than 5 px on
                    // either axis. After that, the drag listener gets the move events.
                    isIntercept = Math.abs(ev.getX() - touchDownX) > 5.0F || Math.abs(ev.getY() - touchDownY) > 5.0F;
                    AppLogger.log("FloatWindow onInterceptTouchEvent isIntercept=" + isIntercept);
                    break;
            }
            // Returning true hands the rest of the gesture to the root and its drag listener, and
            // the children receive ACTION_CANCEL.
            return isIntercept;
        }
    }
    /**
     * The second argument is ignored; Builder.build passes null.
     */
    public FloatWindow(Builder builder, NoOpTouchListener noOpTouchListener) {
        this(builder);
    }

    /**
     * Static accessors that read or write one field of the given instance, without touching any
     * other state.
     */
    public static WindowManager getWindowManager(FloatWindow instance) {
        return instance.windowManager;
    }

    public static float getTouchRawY(FloatWindow instance) {
        return instance.touchRawY;
    }

    public static DisplayMetrics getDisplayMetrics(FloatWindow instance) {
        return instance.displayMetrics;
    }

    public static float getOffsetY(FloatWindow instance) {
        return instance.offsetY;
    }

    public static boolean isSnapToEdge(FloatWindow instance) {
        return instance.snapToEdge;
    }

    public static TouchEventListener getTouchListener(FloatWindow instance) {
        return instance.touchListener;
    }

    public static void setTouchRawY(FloatWindow instance, float value) {
        instance.touchRawY = value;
    }

    public static WindowManager.LayoutParams getLayoutParams(FloatWindow instance) {
        return instance.layoutParams;
    }

    public static PositionListener getPositionListener(FloatWindow instance) {
        return instance.positionListener;
    }

    public static void setOffsetX(FloatWindow instance, float value) {
        instance.offsetX = value;
    }

    public static float getOffsetX(FloatWindow instance) {
        return instance.offsetX;
    }

    public static void setTouchRawX(FloatWindow instance, float value) {
        instance.touchRawX = value;
    }

    public static float getTouchRawX(FloatWindow instance) {
        return instance.touchRawX;
    }

    public static View getContentView(FloatWindow instance) {
        return instance.contentView;
    }

    public static void setOffsetY(FloatWindow instance, float value) {
        instance.offsetY = value;
    }

    public static RootLayout getRootLayout(FloatWindow instance) {
        return instance.rootLayout;
    }

    /**
     * Delegates to the instance's status bar height lookup.
     */
    public static int getStatusBarHeightOf(FloatWindow instance) {
        return instance.getStatusBarHeight();
    }

    public static boolean isVerticalOnly(FloatWindow instance) {
        return instance.verticalOnly;
    }

}
