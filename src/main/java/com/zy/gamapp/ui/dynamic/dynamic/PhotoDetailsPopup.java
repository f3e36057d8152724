package com.zy.gamapp.ui.dynamic.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.gamapp.widgets.MyImageViewerPopupView;

/** The image viewer for one moment's photos; it keeps the moment (with its poster) it shows. */
public class PhotoDetailsPopup extends MyImageViewerPopupView {
    public final MomentData moment;

    public PhotoDetailsPopup(@NonNull Context context, MomentData moment) {
        super(context);
        this.moment = moment;
    }
}
