/*
 * Declares the operations on a single floating window: attaching it to a FrameLayout or an
 * activity's content area, configuring its layout, icon and room data, then showing or removing
 * it. Every mutator returns the FloatingWindowManager so calls can be chained, getView exposes the
 * view itself, and drag, edge-snapping and magnet-listener settings control how it moves.
 */
package floatwindow;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zy.gamapp.ui.live.floatwindow.EnFloatingView;
import com.zy.gamapp.ui.live.floatwindow.FloatingMagnetView;

public interface FloatingWindowController {

    FloatingWindowManager attachToLayout(FrameLayout parentLayout);

    FloatingWindowManager attachToActivity(Activity activity);

    FloatingWindowManager setLayoutParams(ViewGroup.LayoutParams params);

    FloatingWindowManager detachFromLayout(FrameLayout parentLayout);

    FloatingWindowManager detachFromActivity(Activity activity);

    FloatingWindowManager setFloatingView(EnFloatingView floatingView);

    FloatingWindowManager setIconRes(@DrawableRes int resId);

    FloatingWindowManager setLayoutRes(@LayoutRes int resId);

    FloatingWindowManager setRoomInfo(RoomInfo roomInfo);

    FloatingMagnetView getView();

    FloatingWindowManager show();

    FloatingWindowManager remove();

    FloatingWindowManager setMagnetListener(MagnetViewListener magnetListener);

    FloatingWindowManager setAutoMoveToEdge(boolean enable);

    FloatingWindowManager setDraggable(boolean draggable);

}
