/*
 * Centred popup whose title and button text come from fields set before creation, because onCreate
 * copies them into the views only once. The button opens url through H5UrlHelper when url is
 * non-empty, passing two empty strings and an empty parameter map, and closes the popup in both
 * cases.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.modules.bean.FuTuBean;
import com.zy.gamapp.R;
import com.zy.gamapp.network.H5UrlHelper;

import java.util.HashMap;
import java.util.List;

/** A pushed notice: its title and a button that opens the notice's page. */
public class FuTuDialog extends CenterPopupView {
    public List<FuTuBean> list;
    public String title;
    public String btnText;
    public String url;
    public TextView titleView;
    public TextView btnView;

    public FuTuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_fu_tu;
    }

    public void setList(List<FuTuBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_fu_tu_title);
        btnView = findViewById(R.id.tv_fu_tu_btn);
        // Changing title or btnText after onCreate does not update the text already shown.
        titleView.setText(title);
        btnView.setText(btnText);
        btnView.setOnClickListener(v -> {
            // TextUtils.isEmpty also treats null as empty, so a missing url only dismisses.
            if (!TextUtils.isEmpty(url)) H5UrlHelper.openWebPage(getContext(), url, "", "", new HashMap<>());
            dismiss();
        });
    }
}
