/*
 * Collects amount, count and words, has RedPacketViewModel create the packet on the server, and
 * only then posts the packet's message into the group with the IM SDK and closes.
 * DecimalInputWatcher filters the amount field, and the text it accepts is kept in amount. The
 * send button reads that field rather than the EditText. The button is turned off while a request
 * is out and while the amount tip shows.
 */
package com.zy.gamapp.redpackage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.zy.gamapp.R;
import com.zy.gamapp.base.ResponseCallback;
import com.zy.gamapp.family.RedPacket0;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.constant.AppRuntimeKt;

import java.nio.charset.StandardCharsets;

/**
 * Sends a red packet into a family group (the group id comes as "param_gid"): the server keeps the
 * packet, and its message (type 272, the packet's RedPacketMsgBody, which the square opens with 開) goes into the group.
 */
public class SendGroupRedPackageActivity extends AppCompatActivity {
    /** The most diamonds one red packet holds; more shows the tip and the send button is off. */
    public static final int MAX_AMOUNT = 100000;
    public String groupId;
    /**
     * Starts as "0" and holds only whole-number text, since a value containing a dot is never
     * stored.
     */
    private String amount = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("param_gid");
        setContentView(R.layout.rl_act_send_group_redpacket);
        EditText amountEt = findViewById(R.id.et_amount);
        EditText countEt = findViewById(R.id.et_count);
        EditText messageEt = findViewById(R.id.et_message);
        View tip = findViewById(R.id.tv_amount_tip);
        View send = findViewById(R.id.btn_send);
        amountEt.addTextChangedListener(new DecimalInputWatcher(amountEt, 6, DecimalInputWatcher.DEFAULT_SCALE, MAX_AMOUNT,
                new DecimalInputWatcher.InputListener() {
                    @Override
                    public void onValueChanged(@NonNull String value) {
                        // A packet holds whole diamonds: the field takes whole numbers, a typed dot and decimals go
                        String text = amountEt.getText().toString();
                        if (!text.contains(".")) {
                            amount = value;
                            return;
                        }
                        // For example, "12.5" is cut back to "12"; setText raises another text
                        // change on the dot-free text.
                        amountEt.setText(text.substring(0, text.indexOf('.')));
                        // setText puts the cursor at the start, so it is moved back to the end.
                        amountEt.setSelection(amountEt.length());
                    }

                    @Override
                    public void onVisibilityChanged(Boolean isShow) {
                        // A null flag counts as false: the tip hides and sending is allowed.
                        tip.setVisibility(Boolean.TRUE.equals(isShow) ? View.VISIBLE : View.GONE);
                        send.setEnabled(!Boolean.TRUE.equals(isShow));
                    }
                }));
        countEt.addTextChangedListener(new MinValueClearWatcher(0));
        // Empty words fall back to the field's hint text.
        send.setOnClickListener(v -> send(CommonUtils2.parseIntSafe(amount), CommonUtils2.parseIntSafe(countEt.getText().toString()),
                TextUtils.isEmpty(messageEt.getText()) ? messageEt.getHint().toString() : messageEt.getText().toString()));
    }

    private void send(int total, int count, String message) {
        // A zero or negative amount or count stops here with a toast and no request.
        if (total <= 0 || count <= 0) {
            ToastUtils.showShort("请输入红包金额和个数");
            return;
        }
        // Off until the reply, so a second tap sends no second packet; a refused or unanswered send turns it on again.
        View send = findViewById(R.id.btn_send);
        send.setEnabled(false);
        new ViewModelProvider(this).get(RedPacketViewModel.class).sendRedPacket(groupId, total, count, message, new ResponseCallback<RedPacket0>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<RedPacket0> response) {
                // A non-zero result code or a missing packet counts as a refusal: the button comes
                // back and the server's text is shown.
                if (response.getResultCode() != 0 || response.getData() == null) {
                    send.setEnabled(true);
                    ToastUtils.showShort(response.getResultInfo());
                    return;
                }
                boolean hide = AppRuntimeKt.getCurrentUserExt().getHideMyself();
                RedPacketMsgBody body = new RedPacketMsgBody();
                // The server gives the id as text, and it is parsed into the body's int id.
                body.id = Integer.parseInt(response.getData().getId());
                body.message = response.getData().getMessage();
                body.redPacketCreatorId = response.getData().getUserId();
                body.totalCount = count;
                body.amount = total;
                // The payload is the body's fields with customType added at the top level, sent as
                // the UTF-8 bytes of that JSON.
                JsonObject payload = new Gson().toJsonTree(body).getAsJsonObject();
                payload.addProperty("customType", 272);
                V2TIMMessage packet = V2TIMManager.getMessageManager().createCustomMessage(payload.toString().getBytes(StandardCharsets.UTF_8));
                // The sender's hide setting travels outside the payload, for example
                // {"hideMyself":true}.
                packet.setCloudCustomData("{\"hideMyself\":" + hide + "}");
                V2TIMManager.getMessageManager().sendMessage(packet, null, groupId, null);
                // The screen closes once the message is handed to the IM manager, without waiting
                // on its delivery.
                finish();
            }

            @Override
            public void onFailure(int code, @NonNull String msg) {
                // No toast here; only the button is turned back on.
                send.setEnabled(true);
            }
        });
    }
}
