/*
 * Keeps one process-wide floating view and the FrameLayout it lives in, usually an activity's
 * content area. Callers record a parent with attachToActivity or attachToLayout and set layout,
 * icon and room data; show then builds the view once from those values and adds it to the recorded
 * parent. The parent is held weakly, so the singleton does not keep a closed screen's layout
 * alive. Drag, edge and listener settings go only to an existing view, and remove clears the view
 * reference at once but takes it off screen later on the main thread.
 */
package floatwindow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import appcontext.ContextProvider;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zy.gamapp.ui.live.floatwindow.EnFloatingView;

import java.lang.ref.WeakReference;

public class FloatingWindowManager implements FloatingWindowController {


    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile FloatingWindowManager INSTANCE;

    public EnFloatingView floatingView;

    /**
     * Weak reference; getParentLayout returns null once the layout is collected or if none was
     * recorded.
     */
    public WeakReference<FrameLayout> parentLayout;

    /**
     * Applied when createFloatingView builds the view and again whenever setLayoutParams is
     * called.
     */
    public ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();

    public RoomInfo roomInfo;

    @LayoutRes
    public int layoutRes;

    @DrawableRes
    public int iconRes;

    public static FloatingWindowManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FloatingWindowManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FloatingWindowManager();
                }
            }
        }
        return INSTANCE;
    }

    public final FrameLayout.LayoutParams createDefaultLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        // Margins are pixel values: 13 px from the left and 500 px above the bottom, with top and
        // right left at their zero defaults.
        layoutParams.setMargins(13,layoutParams.topMargin,layoutParams.rightMargin,500);
        return layoutParams;
    }

    /**
     * With both a layout and a view, the view is moved from any current parent into this one; if
     * either is missing only the parent is recorded, so a later show adds the view there, and
     * passing null clears it.
     */
    @Override
    public FloatingWindowManager attachToLayout(FrameLayout parentLayout) {
        if (parentLayout != null && floatingView != null) {
            // Already in this layout, so nothing changes, including the recorded parent.
            if (floatingView.getParent() == parentLayout) {
                return this;
            }
            // A view can have only one parent and addView throws otherwise, so it is detached
            // first.
            if (floatingView.getParent() != null) {
                ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            }
            this.parentLayout = new WeakReference<FrameLayout>(parentLayout);
            parentLayout.addView(floatingView);
            return this;
        }
        this.parentLayout = new WeakReference<FrameLayout>(parentLayout);
        return this;
    }

    @Override
    public FloatingWindowManager attachToActivity(Activity activity) {
        // getContentLayout yields null for a null activity or a failed lookup, which only clears
        // the recorded parent.
        attachToLayout(getContentLayout(activity));
        return this;
    }

    @Override
    public FloatingWindowManager detachFromLayout(FrameLayout parentLayout) {
        LogUtils.e("浮窗==FloatingView===detach");
        // The view is removed only while attached to a window; the recorded parent is cleared only
        // if it is this same layout, so detaching another screen leaves the current parent in
        // place.
        if (floatingView != null && parentLayout != null && ViewCompat.isAttachedToWindow(floatingView)) {
            parentLayout.removeView(floatingView);
        }
        if (this.getParentLayout() == parentLayout) {
            this.parentLayout = null;
        }
        return this;
    }

    @Override
    public FloatingWindowManager detachFromActivity(Activity activity) {
        detachFromLayout(getContentLayout(activity));
        return this;
    }

    @Override
    public FloatingWindowManager setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Stored even without a view so the next show uses it.
        this.layoutParams = layoutParams;
        if (floatingView != null) {
            floatingView.setLayoutParams(layoutParams);
        }
        return this;
    }

    @Override
    public FloatingWindowManager setFloatingView(EnFloatingView floatingView) {
        this.floatingView = floatingView;
        return this;
    }

    /**
     * Icon, layout and room data are read only when the view is built, so they must be set before
     * show to take effect.
     */
    @Override
    public FloatingWindowManager setIconRes(@DrawableRes int resId) {
        this.iconRes = resId;
        return this;
    }

    @Override
    public FloatingWindowManager setLayoutRes(@LayoutRes int resId) {
        this.layoutRes = resId;
        return this;
    }

    @Override
    public FloatingWindowManager setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    @Override
    public EnFloatingView getView() {
        return floatingView;
    }

    /**
     * Does nothing if a view already exists.
     */
    @Override
    public FloatingWindowManager show() {
        createFloatingView();
        return this;
    }

    @Override
    public FloatingWindowManager remove() {
        final EnFloatingView view;
        // The field is swapped to null under the lock, so a concurrent show builds a new view
        // rather than reusing the one being removed.
        synchronized (this) {
            view = floatingView;
            floatingView = null;
        }
        // Removal is posted to the main looper, so it runs after this call returns, and the parent
        // is looked up only when it runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                // Skipped if the view never reached a window or the weak parent has been
                // collected.
                if (ViewCompat.isAttachedToWindow(view) && getParentLayout() != null) {
                    getParentLayout().removeView(view);

                }
            }
        });

        return this;
    }

    /**
     * This and the drag and edge setters act only on an existing view and keep no copy, so calling
     * them before show has no effect.
     */
    @Override
    public FloatingWindowManager setMagnetListener(MagnetViewListener magnetViewListener) {
        if (floatingView != null) {
            floatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    @Override
    public FloatingWindowManager setAutoMoveToEdge(boolean autoMoveToEdge) {
        if (floatingView != null) {
            floatingView.setAutoMoveToEdge(autoMoveToEdge);
        }
        return this;
    }

    /**
     * Both helpers act only while the view sits in a parent.
     */
    public void refreshView(){
        if(floatingView!=null &&floatingView.getParent()!=null){
            floatingView.updateBounds();
        }
    }
    public void setFloatingY(int marginY){
        if(floatingView!=null && floatingView.getParent()!=null){
            floatingView.setViewY(marginY);
        }
    }

    @Override
    public FloatingWindowManager setDraggable(boolean draggable) {
        if (floatingView != null) {
            floatingView.setDraggable(draggable);
        }
        return this;
    }

    public final void createFloatingView() {
        synchronized (this) {
            // One view at a time: an existing view is kept and its settings are not refreshed.
            if (floatingView != null) {
                return;
            }
            // Built with the context from ContextProvider rather than the parent's activity.
            EnFloatingView floatingView = new EnFloatingView(ContextProvider.getContext(), layoutRes);
            this.floatingView = floatingView;
            floatingView.setLayoutParams(layoutParams);
            floatingView.setIconImage(iconRes);
            floatingView.setData(this.roomInfo);
            // With no recorded parent the view exists but stays off screen until attachToLayout
            // adds it.
            addViewToParent(floatingView);
        }
    }

    public final FrameLayout getParentLayout() {
        if (parentLayout == null) {
            return null;
        }
        return parentLayout.get();
    }

    public final FrameLayout getContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // Targets the window's content FrameLayout; a missing window or a non-FrameLayout
            // result is caught and yields null.
            View decorView = activity.getWindow().getDecorView();
            return (FrameLayout) decorView.findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void addViewToParent(View floatingView) {
        if (getParentLayout() == null) {
            return;
        }
        getParentLayout().addView(floatingView);
    }

}
