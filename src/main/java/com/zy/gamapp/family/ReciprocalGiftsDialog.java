/*
 * A dialog built in code each time show() runs: a vertical column holding a title and a send
 * button, replacing the content view on every call. The caller sets giftEvent, avatar and block
 * before show(); only block is used when the button is pressed.
 */
package com.zy.gamapp.family;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.message.GiftEvent;

/** Offers to send a gift back to whoever sent one (giftEvent, whose avatar the caller sets); its button runs the caller's block. */
public class ReciprocalGiftsDialog extends Dialog {
    public GiftEvent giftEvent;
    private String avatar;
    private Runnable block;

    public ReciprocalGiftsDialog(AppCompatActivity activity) {
        super(activity);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlock(Runnable block) {
        this.block = block;
    }

    @Override
    public void show() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("回礼");
        Button send = new Button(getContext());
        send.setText("回赠");
        // block is read when the button is clicked, so a null block makes the button do nothing,
        // and a block set after show() still runs.
        send.setOnClickListener(v -> {
            if (block != null) block.run();
        });
        root.addView(title);
        root.addView(send);
        setContentView(root);
        super.show();
    }
}
