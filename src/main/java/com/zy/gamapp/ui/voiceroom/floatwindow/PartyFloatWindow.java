/*
 * Declares the fluent contract for the voice party floating window: each configuration, attach and
 * detach call returns the concrete PartyFloatWindowImpl so calls can be chained, and getView
 * returns the bubble itself.
 */
package com.zy.gamapp.ui.voiceroom.floatwindow;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager;
import com.zy.gamapp.ui.live.floatwindow.FloatingMagnetView;

import floatwindow.MagnetViewListener;

/**
* @description 语音派对浮窗设置
*/
public interface PartyFloatWindow {
    /**
     * Supplies the room and manager that the implementation binds to the bubble at creation time,
     * so it must be called before createView to take effect.
     */
    PartyFloatWindowImpl bindRoom(RoomInfo roomInfo, VoiceRoomManager roomManager);
    // 设置浮窗的样式icon
    PartyFloatWindowImpl setIconRes(@DrawableRes int resId);

    // 设置浮窗的样式资源文件id
    PartyFloatWindowImpl setLayoutRes(@LayoutRes int resId);

    // 显示浮窗到Activity
    PartyFloatWindowImpl attachToActivity(Activity activity);

    // 从Activity移除浮窗
    PartyFloatWindowImpl detachFromActivity(Activity activity);

    // 显示浮窗到Layout
    PartyFloatWindowImpl attachToLayout(FrameLayout container);

    // 从Layout移除浮窗
    PartyFloatWindowImpl detachFromLayout(FrameLayout container);

    //  创建并显示浮窗
    PartyFloatWindowImpl createView();

    // 获取浮窗View
    FloatingMagnetView getView();

    //  移除浮窗
    PartyFloatWindowImpl remove();

    //  设置浮窗View
    PartyFloatWindowImpl setView(PartyEnFloatingView floatingView);

    // 设置浮窗布局参数
    PartyFloatWindowImpl setLayoutParams(ViewGroup.LayoutParams params);

    // 设置浮窗是否可拖动
    PartyFloatWindowImpl setDragEnabled(boolean isDrag);

    // 设置是否需要贴边
    PartyFloatWindowImpl setAutoMoveToEdge(boolean isMoveToEdge);

    // 设置拖动监听
    PartyFloatWindowImpl setMagnetViewListener(MagnetViewListener magnetViewListener);
}
