/*
 * Lets the user bind an invite code. onCreate finds the code field and title and registers the
 * confirm and back buttons, and onClick routes taps between them. bindInvite sends the current
 * user id and the entered code through NetUtils. On success it shows a message, posts a sticky
 * event and closes. On failure it shows the server's message.
 */
package com.zy.gamapp.ui.mine.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import org.greenrobot.eventbus.EventBus;

public class InviteCodeActivity extends BaseActivity {
    public String code;
    public TextView titleView;
    public EditText codeEdit;

    @Override
    public void bindPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invate_code;
    }

    public static void start(Context context) {
        Intent i = new Intent(context, InviteCodeActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_back_all) {
            finish();
        } else if (id == R.id.btn_sure) {
            bindInvite(this);
        }
    }

    /**
     * The field is read on every call. An empty entry only shows a prompt and sends nothing. The
     * lifecycle owner is passed straight on to NetUtils.requestLiveResponse.
     */
    public final void bindInvite(LifecycleOwner lifecycleOwner) {
        code = codeEdit.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showMessage("请输入邀请码");
        } else {
            ArrayMap params = new ArrayMap<>();
            params.put("userId", UserInfo.getInstance().getUserId());
            params.put("inviteCode", code);

            NetUtils.requestLiveResponse(lifecycleOwner, 43, "userBase", params, new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    showMessage("绑定成功");
                    // 通知其他页面邀请码已绑定
                    EventBus.getDefault().postSticky(new MessageEvent(71));
                    finish();
                }

                @Override
                public void onFailure(int code, String message) {
                    showMessage(message);
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeEdit = findViewById(R.id.ed_code);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("绑定邀请码");
        // Both ids are routed to onClick. codeEdit is already set at this point, so bindInvite can
        // read it on the first tap of btn_sure.
        setClickListeners(new int[]{R.id.btn_sure, R.id.toolbar_back_all});
    }

}
