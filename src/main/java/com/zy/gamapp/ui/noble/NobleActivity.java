/*
 * onCreate starts two requests. The noble detail fills the card line and builds a name and an open
 * button for each card on sale; the noble settings set the hidden toggle's label. The settings are
 * kept in setting and shared with the toggle, so until they arrive a tap on the toggle does
 * nothing. Buying goes from the order request, to Alipay on a background thread, to a toast posted
 * back to the UI thread.
 */
package com.zy.gamapp.ui.noble;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.business.AlipayOrderEntity;
import com.zy.gamapp.business.Baron;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.business.NobleRightCard;
import com.zy.gamapp.business.NobleSetting;
import com.zy.gamapp.dialogs.VipPrivilegeDialog;
import com.zy.gamapp.model.responseBean.VipResponse;
import com.zy.gamapp.model.responseBean.PayResult;
import com.zy.gamapp.network.model.Empty;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.utils.BackgroundExecutor;
import com.zy.gamapp.utils.ThreadUtils;

import java.util.List;

/**
 * The noble page, opened from the mine tab (no extras): the user's card, hiding as a noble, and the
 * cards on sale (Baron); a card's name shows the nobles' privileges (VipPrivilegeDialog), its open
 * button makes an Alipay order for it at its first price config and pays.
 */
public class NobleActivity extends AppCompatActivity {
    /**
     * Kept so the taps after onCreate, on the toggle and on the order buttons, reuse the same view
     * model.
     */
    public BusinessViewModel businessViewModel;
    /**
     * Null until the settings request succeeds; after loading, only changeHidden changes it, and
     * only once the server accepts the change.
     */
    public NobleSetting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noble);
        ((TextView) findViewById(R.id.toolbar_title)).setText("贵族");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        findViewById(R.id.noble_hidden).setOnClickListener(v -> changeHidden());
        businessViewModel = new ViewModelProvider(this).get(BusinessViewModel.class);
        // Each callback here is bound to this activity, calls super first, and then ignores a null
        // data body.
        businessViewModel.getMyNobleDetail(new LifecycleResponseCallback<NobleRightCard>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<NobleRightCard> response) {
                super.onSuccessful(response);
                if (response.getData() != null) showCards(response.getData());
            }
        });
        businessViewModel.getNobleSettings(new LifecycleResponseCallback<NobleSetting>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<NobleSetting> response) {
                super.onSuccessful(response);
                if (response.getData() == null) return;
                setting = response.getData();
                showHidden();
            }
        });
    }

    private void showCards(NobleRightCard detail) {
        ((TextView) findViewById(R.id.noble_card)).setText(detail.getCardName() == null ? "未开通贵族"
                : detail.getCardName() + "  " + detail.getExpireTime() + "到期");
        // The list is rebuilt from scratch: old rows are removed first, so a repeated detail
        // result does not double the cards.
        LinearLayout list = findViewById(R.id.noble_cards);
        list.removeAllViews();
        // With no cards, the card line still shows but the list stays empty.
        if (detail.getCards() == null) return;
        for (Baron card : detail.getCards()) {
            TextView name = new TextView(this);
            name.setText(card.getCardName());
            // Every card name opens the same privilege list, the one from the detail, not one for
            // each card.
            name.setOnClickListener(v -> showPrivileges(detail.getPrivileges()));
            TextView open = new TextView(this);
            open.setText("开通" + card.getCardName());
            open.setOnClickListener(v -> order(card));
            list.addView(name);
            list.addView(open);
        }
    }

    private void showPrivileges(List<VipResponse.VipPrivilege> privileges) {
        VipPrivilegeDialog dialog = new VipPrivilegeDialog(this);
        dialog.setData(privileges);
        // The dialog opens at its first page.
        dialog.setPosition(0);
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    private void order(Baron card) {
        // The order uses the card's first price config; a card with an empty priceConfigs list
        // throws IndexOutOfBoundsException here.
        businessViewModel.createNobleOrder(1, UserInfo.getInstance().getUserId(), card.getCardId(), card.getPriceConfigs().get(0).getId(),
                new LifecycleResponseCallback<AlipayOrderEntity>(this) {
                    @Override
                    public void onSuccessful(@NonNull GamResponse<AlipayOrderEntity> response) {
                        super.onSuccessful(response);
                        if (response.getData() != null) {
                            String orderInfo = response.getData().getOrderInfo();
                            // payV2 blocks until the Alipay flow ends, so it runs off the main thread.
                            BackgroundExecutor.execute(() -> pay(orderInfo));
                        }
                    }
                });
    }

    private void pay(String orderInfo) {
        // The raw result is wrapped in PayResult, and only status 9000 is taken as success; any
        // other status, including a cancel, gives the failure toast.
        boolean paid = "9000".equals(new PayResult(new PayTask(this).payV2(orderInfo, true)).getResultStatus());
        // pay runs on a background thread, so the toast is posted to the UI thread.
        ThreadUtils.runOnUiThread(() -> ToastUtil.toastShortMessage(paid ? "开通成功" : "开通失败"));
    }

    private void changeHidden() {
        if (setting == null) return;
        // The wanted value is the opposite of the stored one, but setting itself changes only
        // after the server accepts it.
        boolean hidden = !setting.getHidden();
        businessViewModel.doChangeHidden(hidden, new LifecycleResponseCallback<Empty>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<Empty> response) {
                super.onSuccessful(response);
                // Any result code other than 0 leaves both the setting and the label as they were.
                if (response.getResultCode() != 0) return;
                setting.setHidden(hidden);
                showHidden();
            }
        });
    }

    /**
     * Reads setting without a check; both callers reach it only after setting has been assigned.
     */
    private void showHidden() {
        ((TextView) findViewById(R.id.noble_hidden)).setText(setting.getHidden() ? "隐身：开" : "隐身：关");
    }
}
