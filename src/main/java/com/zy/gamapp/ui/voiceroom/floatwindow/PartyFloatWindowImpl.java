/*
 * Process-wide holder for a single party bubble. It remembers the icon, layout, layout params,
 * room and manager, plus a weak reference to the FrameLayout the bubble should live in. createView
 * builds the bubble from those stored values only when none exists, and adds it to the remembered
 * container. For the bubble to be bound and visible, bindRoom, the resource setters and an attach
 * call must come before it. attachToLayout records the container even when there is no view yet,
 * which is how a later createView knows where to add the bubble. remove takes the bubble off on
 * the main thread and clears it, so the next createView builds a fresh one.
 */
package com.zy.gamapp.ui.voiceroom.floatwindow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager;

import java.lang.ref.WeakReference;

import floatwindow.MagnetViewListener;
import com.zy.gamlib.base.BaseApplication;

/**
 * @description 房间浮窗实现类（单例）
 */
public class PartyFloatWindowImpl implements PartyFloatWindow {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static PartyFloatWindowImpl instance;

    public static PartyFloatWindowImpl getInstance() {
        if (instance == null) {
            synchronized (PartyFloatWindowImpl.class) {
                if (instance == null) {
                    instance = new PartyFloatWindowImpl();
                }
            }
        }
        return instance;
    }

    public PartyEnFloatingView floatingView;
    /**
     * Weak, so the holder does not keep an activity's content view alive; get() can return null
     * once that layout is collected.
     */
    public WeakReference<FrameLayout> containerRef;
    @DrawableRes
    public int iconRes;
    @LayoutRes
    public int layoutRes;
    public ViewGroup.LayoutParams layoutParams;
    public RoomInfo roomInfo;
    public VoiceRoomManager roomManager;
    @Override
    public PartyFloatWindowImpl bindRoom(RoomInfo roomInfo, VoiceRoomManager roomManager) {
        this.roomInfo=roomInfo;
        this.roomManager=roomManager;
        return this;
    }

    public PartyFloatWindowImpl() {
        // Default params are set up front, so a view built without setLayoutParams still gets a
        // size and position.
        this.layoutParams = createDefaultLayoutParams();
    }
    // 创建默认布局参数
    public final FrameLayout.LayoutParams createDefaultLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The bubble sits at bottom-start with a left margin of 13 and a bottom margin of 500 in
        // pixels. The top and right margins keep their existing values, which are 0 for new
        // params.
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.setMargins(13, params.topMargin, params.rightMargin, 500);
        return params;
    }

    // region PartyFloatWindow 实现
    @Override
    public PartyFloatWindowImpl setIconRes(@DrawableRes int resId) {
        this.iconRes = resId;
        return this;
    }

    @Override
    public PartyFloatWindowImpl setLayoutRes(@LayoutRes int resId) {
        this.layoutRes = resId;
        return this;
    }

    @Override
    public PartyFloatWindowImpl attachToActivity(Activity activity) {
        // android.R.id.content is the activity's content FrameLayout, so the bubble floats over
        // the activity's own views.
        FrameLayout container = findContentLayout(activity);
        attachToLayout(container);
        return this;
    }

    @Override
    public PartyFloatWindowImpl detachFromActivity(Activity activity) {
        FrameLayout container = findContentLayout(activity);
        detachFromLayout(container);
        return this;
    }

    @Override
    public PartyFloatWindowImpl attachToLayout(FrameLayout container) {
        // Even without a view the container is recorded, so ensureView can add the view to it
        // later. A null container is wrapped as well, and getContainer then returns null.
        if (container == null||floatingView==null) {
            containerRef = new WeakReference<>(container);
            return this;
        }

        // Already in this container, so there is nothing to do; adding a view that already has a
        // parent would throw.
        if (floatingView.getParent() == container) {
            return this;
        }

        // The view is taken from its old parent first because Android refuses to add a view that
        // still has a parent.
        if (floatingView.getParent() != null) {
            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
        }

        containerRef = new WeakReference<>(container);
        container.addView(floatingView);
        return this;
    }

    @Override
    public PartyFloatWindowImpl detachFromLayout(FrameLayout container) {
        LogUtils.e("浮窗==FloatingView===detach");
        // Removal happens only while the view is attached to a window; a view in an off-screen
        // container stays where it is.
        if (floatingView != null && container != null && ViewCompat.isAttachedToWindow(floatingView)) {
            container.removeView(floatingView);
        }
        // The stored target is cleared only if it is the container being detached, so detaching
        // from another activity keeps the current target.
        if (getContainer() == container) {
            containerRef = null;
        }
        return this;
    }

    @Override
    public PartyFloatWindowImpl setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Stored as well as applied, so a view built later by ensureView receives the same params.
        this.layoutParams = layoutParams;
        if (floatingView != null) {
            floatingView.setLayoutParams(layoutParams);
        }
        return this;
    }

    public void setViewY(int y) {
        // Skipped unless the bubble exists and sits in a layout.
        if (floatingView != null&&floatingView.getParent()!=null) {
            floatingView.setViewY(y);
        }
    }
    public void refreshView() {
        if (floatingView != null&&floatingView.getParent()!=null) {
            floatingView.onMoveFinished();
        }
    }
    @Override
    public PartyFloatWindowImpl createView() {
        ensureView();
        return this;
    }

    @Override
    public PartyEnFloatingView getView() {
        return floatingView;
    }

    @Override
    public PartyFloatWindowImpl setView(PartyEnFloatingView floatingView) {
        // Replaces the reference without detaching the old view or binding the new one. ensureView
        // will then not build its own view.
        this.floatingView = floatingView;
        return this;
    }

    @Override
    public PartyFloatWindowImpl remove() {
        // Runs at once on the main thread; from any other thread it is posted to the main looper,
        // and until the post runs, getView still returns the old view.
        Runnable removal = new Runnable() {
            @Override
            public void run() {
                // Guards against a second posted removal, or a removal when no view was ever
                // created.
                if (floatingView == null) return;
                if (ViewCompat.isAttachedToWindow(floatingView)) {
                    if (getContainer() != null) {
                        getContainer().removeView(floatingView);
                    }
                }
                // Cleared even when the view was not attached, so the next createView builds a new
                // bubble.
                floatingView = null;
            }
        };
        // View changes must happen on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removal.run();
        } else {
            Handler handler=new Handler(Looper.getMainLooper());
            handler.post(removal);
        }

        return this;
    }

    @Override
    public PartyFloatWindowImpl setDragEnabled(boolean isDrag) {
        // This setter and the two below act only on an existing view and store nothing, so calling
        // them before createView leaves a later-built view unaffected.
        if (floatingView != null) {
            floatingView.setDraggable(isDrag);
        }
        return this;
    }

    @Override
    public PartyFloatWindowImpl setAutoMoveToEdge(boolean isMoveToEdge) {
        if (floatingView != null) {
            floatingView.setAutoMoveToEdge(isMoveToEdge);
        }
        return this;
    }

    @Override
    public PartyFloatWindowImpl setMagnetViewListener(MagnetViewListener magnetViewListener) {
        if (floatingView != null) {
            floatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    // endregion

    // region 工具方法
    @Nullable
    public final FrameLayout getContainer() {
        return containerRef == null ? null : containerRef.get();
    }

    public final void ensureView() {
        // Locking on this keeps two threads from both building and adding a bubble.
        synchronized (this) {
            if (floatingView != null) return;
            // Built with the application context from the stored layout. Params and icon are
            // applied before bindRoomInfo, which needs a non-null roomInfo for the cover URL.
            floatingView = new PartyEnFloatingView(BaseApplication.appContext, layoutRes);
            floatingView.setLayoutParams(layoutParams);
            floatingView.setIconImage(iconRes);
            floatingView.bindRoomInfo(roomInfo, roomManager);
            // Added only if a container was recorded earlier. Otherwise the bubble exists but
            // stays hidden until an attach call.
            addToLayout(floatingView);
        }
    }

    public final FrameLayout findContentLayout(Activity activity) {
        if (activity == null) return null;
        // Returns null instead of throwing if the window or decor view cannot be reached.
        try {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void addToLayout(View view) {
        // Without a recorded container the view is simply not added.
        if (getContainer() == null) return;
        getContainer().addView(view);
    }
    // endregion
}
