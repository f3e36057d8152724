// Stand-in: the TUIKit core / live components (TUIGiftPlayView).
package com.tencent.qcloud.tuikit.tuigift.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qcloud.tuikit.tuigift.listener.OnComboClickListener;

import java.util.ArrayList;
import java.util.List;

/** Plays gift effects with no renderer: it queues what it is given and runs the combo button ("连击", shown while a combo runs) and its count. */
public class TUIGiftPlayView extends FrameLayout {
    public interface OnLiveGiftDownloadListener {
        void onDownload(TUIGiftModel giftModel, String path);
    }

    public final List<TUIGiftModel> played = new ArrayList<>();
    public OnComboClickListener comboListener;
    public OnLiveGiftDownloadListener downloadListener;
    public TUIGiftModel comboModel;
    public int comboCount;
    public String rideEffect;
    private final Button comboBtn;

    public TUIGiftPlayView(Context context) {
        super(context);
        comboBtn = new Button(context);
        comboBtn.setText("连击");
        comboBtn.setVisibility(GONE);
        comboBtn.setOnClickListener(v -> comboClick());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.bottomMargin = Math.round(88 * getResources().getDisplayMetrics().density); // above the room's controls
        addView(comboBtn, lp);
    }

    public void setOnComboClickListener(OnComboClickListener l) { comboListener = l; }
    public void setOnLiveGiftDownloadListener(OnLiveGiftDownloadListener l) { downloadListener = l; }

    public void addVideo(TUIGiftModel model) { played.add(model); }
    public void showFlowerGift(TUIGiftModel model) { played.add(model); }

    /** A model with no cached effect file is handed to the download listener first. */
    public void updateModel(TUIGiftModel model, boolean isSelf) {
        if (model.mp4Path == null && downloadListener != null) {
            downloadListener.onDownload(model, model.effectImgUrl);
        } else {
            played.add(model);
        }
    }

    public void showComboClickView(TUIGiftModel model, boolean isCombo) {
        comboModel = model;
        comboCount = isCombo ? comboCount : 0;
        comboBtn.setVisibility(VISIBLE);
        if (comboListener != null) comboListener.onComboUpdate(model);
    }

    public void comboClick() {
        if (comboModel == null) return;
        comboCount++;
        if (comboListener != null) {
            comboListener.onComboCount(comboModel, comboCount);
            comboListener.onComboSend(comboModel, 1);
        }
    }

    public void removeComboLoop() {
        TUIGiftModel model = comboModel;
        comboModel = null;
        comboCount = 0;
        comboBtn.setVisibility(GONE);
        if (model != null && comboListener != null) comboListener.onComboFinish(model);
    }

    public void showUserRidesVap(String userName, String name, String url, String userId, String md5, int vipLevel, String faceUrl, boolean hide) {
        rideEffect = hide ? null : url;
    }

    public void destroy() {
        comboListener = null;
        downloadListener = null;
        played.clear();
    }
}
