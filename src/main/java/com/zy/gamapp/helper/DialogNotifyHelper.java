/*
 * Queues popups built from chat tip messages and shows them one at a time, each closing after a
 * delay before the next appears. enqueueNotify parses a message into a FuTuDialog and appends it.
 * The head of the queue is the dialog on screen, so a queue of size one after adding means nothing
 * is showing, and display starts at once. showNextDialog's dismiss callback removes the head and
 * calls itself, walking the queue until it is empty. The shared instance, the queue and the
 * activity are reset when an observed activity is destroyed.
 */
package com.zy.gamapp.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupStatus;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.bean.FuTuBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.dialogs.FuTuDialog;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class DialogNotifyHelper implements LifecycleObserver {

    public static volatile DialogNotifyHelper instance;

    public LinkedList<FuTuDialog> dialogQueue = new LinkedList<>();
    public Activity activity;
    public final int maxDialogs = 3;

    public FuTuDialog currentDialog;

    public String timerTag = "";

    public boolean enabled = true;

    public String extraText = "";

    private DialogNotifyHelper() {
    }

    public static DialogNotifyHelper getInstance() {
        if (instance == null) {
            synchronized (DialogNotifyHelper.class) {
                if (instance == null) {
                    instance = new DialogNotifyHelper();
                }
            }
        }
        return instance;
    }

    /**
     *  执行弹出下一个弹窗
     */
    public void showNextDialog(Context activity) {
        if (this.dialogQueue.isEmpty()) {
            return;
        }
        // The head is only read here, not removed, so it marks the dialog in view while it shows.
        FuTuDialog dialog = this.dialogQueue.get(0);
        if(dialog == null) return;
        // After 5000 ms the dialog is dismissed and this callback runs. The size check covers a
        // queue emptied by onDestroy in the meantime, in which case the recursive call returns at
        // once.
        dialog.delayDismissWith(5000, new Runnable() {
            @Override
            public void run() {

                // 恢复状态为可点
                dialog.popupStatus = PopupStatus.Show;
                if (dialogQueue.size() > 0) {
                    dialogQueue.remove(dialog);
                }
                // 当前的弹窗消失后，执行下一个弹窗
                showNextDialog(activity);
            }

        });
        new XPopup.Builder(activity).mMlM1(Color.BLACK).lmmm1Mm1(false).asCustom(dialog).show();
    }

    public void enqueueNotify(Activity activity, V2TIMMessage message, TipCustomMessage tipCustomMessage) {
        try {
            // The observer is added before the checks below, so even disabled or filtered calls
            // tie this helper's reset to the activity's destruction.
            if (null != activity && activity instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                appCompatActivity.getLifecycle().addObserver(this);
            }
            if (activity == null || message == null) {
                return;
            }
            if (!enabled) {
                return;
            }
            this.activity = activity;
            String simpleName = activity.getClass().getSimpleName();
            if (simpleName.contains("TaskDayActivity")) {
                return;
            }
            if (simpleName.contains("H5PayActivity")) {// 充值页不显示
                return;
            }
            // The expand field is read as a JSON array of FuTuBean, and describe, content and url
            // fill the title, button text and link. Any exception here, such as from a null
            // tipCustomMessage, is printed and the notification is dropped.
            Type type = new TypeToken<List<FuTuBean>>() {}.getType();
            List<FuTuBean> fuTuBeans = GsonUtils.fromJson(tipCustomMessage.getExpand(), type);
            String extra = tipCustomMessage.getDescribe();
            FuTuDialog dialog = new FuTuDialog(activity);
            dialog.setList(fuTuBeans);
            dialog.setTitle(extra);
            dialog.setBtnText(tipCustomMessage.getContent());
            dialog.setUrl(tipCustomMessage.getUrl());
            // Dismissing the dialog deletes its source message from the chat.
            dialog.dismissWith(() -> deleteMessage(message));
            dialogQueue.add(dialog);

            if (dialogQueue.size() == 1) {
                showNextDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面销毁时清理弹窗队列和定时器
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.e(":onDestroy 调用了");
        TimerDispatchHelper.getInstance().removeTimer(timerTag);
        dialogQueue.clear();
        activity = null;
        // Clearing the static field makes the next getInstance() build a new helper with an empty
        // queue.
        instance = null;
        currentDialog = null;
    }

    public static void deleteMessage(V2TIMMessage message) {
        C2CChatManagerKit.getInstance().deleteMessage(message);
    }
}
