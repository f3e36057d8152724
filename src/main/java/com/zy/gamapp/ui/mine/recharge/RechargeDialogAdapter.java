package com.zy.gamapp.ui.mine.recharge;

import android.content.Context;

import com.zy.gamapp.model.responseBean.RechargeResponse;

import java.util.List;

/** The bottom recharge popup's row of diamond packs: the recharge page's pack list under the popup's names. */
public class RechargeDialogAdapter extends RechargeActivityAdapter {
    public RechargeDialogAdapter(Context context) {
        super(context);
    }

    public void setOnConfigItemClickListener(OnItemSelectListener listener) {
        setOnItemSelectListener(listener);
    }

    public void setList(List<RechargeResponse.RechargeConfigListBean> items) {
        setData(items);
    }

    public RechargeResponse.RechargeConfigListBean getSelectedConfig() {
        return getSelectedItem();
    }
}
