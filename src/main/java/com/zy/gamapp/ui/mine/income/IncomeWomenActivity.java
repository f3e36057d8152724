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
public class IncomeWomenActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, IncomeWomenActivity.class);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, IncomeWomenActivity.class);
    }

    /** The income page: binding the payout (Alipay) account; the first commit holds nothing more for it (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_income);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的收益");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        TextView bind = findViewById(R.id.bind_alipay);
        bind.setOnClickListener(v -> {
            BindAliPayDialog dialog = new BindAliPayDialog(this);
            dialog.setDialogClickCallBack(new DialogCallback<String>() {
                @Override
                public void onResult(String account) {
                    bind.setText("支付宝：" + account);
                }
            });
            new XPopup.Builder(this).asCustom(dialog).show();
        });
    }
}
