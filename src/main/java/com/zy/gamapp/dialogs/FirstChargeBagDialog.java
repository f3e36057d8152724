/*
 * Centred popup that, once its content is initialised, adds one text line with the recharge
 * configuration's price, read from the response passed to setRechargeResponse beforehand.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.model.responseBean.RechargeResponse;

/** The first-recharge gift bag offer (type 7). */
public class FirstChargeBagDialog extends CenterPopupView {
    public RechargeResponse rechargeResponse;

    public void setRechargeResponse(RechargeResponse response) { rechargeResponse = response; }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView text = new TextView(getContext());
        // setRechargeResponse must have run before the popup is shown, and the response and its
        // config must be non-null, or this line throws.
        text.setText(rechargeResponse.getRechargeConfig().getRechargePrice());
        centerPopupContainer.addView(text);
    }

    public FirstChargeBagDialog(Context context) {
        super(context);
    }
}
