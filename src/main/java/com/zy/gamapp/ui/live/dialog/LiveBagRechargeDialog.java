/*
 * Builds a centered popup with one button per recharge choice. setRechargeResponse must be called
 * before the content is built, because initPopupContent reads the field once.
 */
package com.zy.gamapp.ui.live.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.model.responseBean.RechargeResponse;

/** The live room's recharge offer: it lists the recharge choices the server sent. */
public class LiveBagRechargeDialog extends CenterPopupView {
    public RechargeResponse rechargeResponse;

    public void setRechargeResponse(RechargeResponse response) { rechargeResponse = response; }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        android.widget.LinearLayout box = new android.widget.LinearLayout(getContext());
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        // Each choice reads as amount, slash, price: an amount of 60 and a price of 6 give "60 /
        // 6".
        for (RechargeResponse.RechargeConfigListBean config : rechargeResponse.getRechargeConfigList()) {
            Button choice = new Button(getContext());
            choice.setText(config.getRechargeAmount() + " / " + config.getRechargePrice());
            box.addView(choice);
        }
        // The buttons are stacked in one vertical box, added after the superclass has set up its
        // content.
        centerPopupContainer.addView(box);
    }

    public LiveBagRechargeDialog(Context context) {
        super(context);
    }
}
