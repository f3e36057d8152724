package com.zy.gamapp.ui.mine.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.BindAliPayDialog;

import callback.DialogCallback;

/** Screen opened from the mine tab; it takes no extras. */
public class IncomeManActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, IncomeManActivity.class);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, IncomeManActivity.class);
    }

    /** The income page: binding the payout (Alipay) account; nothing more is known of it (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIncome(this, R.layout.activity_man_income);
    }

    /** Lays out an income page (the man's or the woman's layout) with its title, back button and payout account binding. */
    static void showIncome(AppCompatActivity activity, int layout) {
        activity.setContentView(layout);
        ((TextView) activity.findViewById(R.id.toolbar_title)).setText("我的收益");
        activity.findViewById(R.id.toolbar_back_all).setOnClickListener(v -> activity.finish());
        TextView bind = activity.findViewById(R.id.bind_alipay);
        bind.setOnClickListener(v -> {
            BindAliPayDialog dialog = new BindAliPayDialog(activity);
            dialog.setDialogClickCallBack(new DialogCallback<String>() {
                @Override
                public void onResult(String account) {
                    bind.setText("支付宝：" + account);
                }
            });
            new XPopup.Builder(activity).asCustom(dialog).show();
        });
    }
}
