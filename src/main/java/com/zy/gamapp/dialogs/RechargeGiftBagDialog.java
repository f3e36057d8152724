/*
 * The setters only store the bag's name, its members and the arrow side. onCreate turns them into
 * views once, so they must be set before the popup is created.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.RechargeResponse;

import java.util.List;

/**
 * A bubble over a recharge pack listing what its first-recharge gift bag holds. With moveImg the
 * bubble's pointer sits at its right end (the pack is near the screen's right edge).
 */
public class RechargeGiftBagDialog extends PositionPopupView {
    private List<RechargeResponse.GiftBagMember> data;
    private String name;
    private boolean moveImg;

    public RechargeGiftBagDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recharge_gift_bag;
    }

    public void setData(List<RechargeResponse.GiftBagMember> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoveImg(boolean moveImg) {
        this.moveImg = moveImg;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.gift_bag_name_tv)).setText(name);
        LinearLayout members = findViewById(R.id.gift_bag_members_ll);
        // Null data leaves the member area empty. Each member becomes one plain TextView holding
        // its name, in list order.
        if (data != null) {
            for (RechargeResponse.GiftBagMember member : data) {
                TextView line = new TextView(getContext());
                line.setText(member.getName());
                members.addView(line);
            }
        }
        // The gravity is set on the arrow's existing params, so its parent must be a LinearLayout.
        // moveImg true aligns the arrow to END and false to START.
        android.view.View arrow = findViewById(R.id.gift_bag_arrow_iv);
        ((LinearLayout.LayoutParams) arrow.getLayoutParams()).gravity = moveImg ? Gravity.END : Gravity.START;
    }
}
