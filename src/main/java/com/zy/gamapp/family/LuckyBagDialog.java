package com.zy.gamapp.family;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent;

/** Shows a family chat's lucky bag (the event the caller sets before show()). */
public class LuckyBagDialog extends Dialog {
    public LuckyBagEvent luckyBagEvent;

    public LuckyBagDialog(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void show() {
        TextView content = new TextView(getContext());
        content.setText("福袋");
        setContentView(content);
        super.show();
    }
}
