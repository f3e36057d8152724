// Stand-in: the TUIKit chat UI kit (InputLayout: the chat's input bar).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBean;
import com.tencent.qcloud.tim.uikit.modules.bean.ReplyPreviewBean;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OnStartActivityListener;
import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/** The input bar: text field and send button in one row, and a wrapping row of entries (gift, calls, red packet, photos, VIP, presets, family tasks, share); the send button hands a text message to the chat layout. */
public class InputLayout extends LinearLayout {
    public final TIMMentionEditText mTextInput;
    public final CompoundButton switchButton;
    public final ImageView ivAirdrop;
    public List<FreeBean> freeBagList;
    private final Button sendBtn;
    private final ImageView giftIv;
    private final SVGAImageView svgaGift;
    private final ImageView freeTagIv;
    private final View familyTaskView;
    private final Button audioCallBtn;
    private final Button videoCallBtn;
    private final Button redPacketBtn;
    private final Button quickGreetBtn;
    private final Button vipBtn;
    private final Button shareFamilyBtn;
    private final FlexboxLayout bar;
    private final LinearLayout fastView;
    private ChatLayout chatLayout;
    private OnStartActivityListener startActivityListener;
    private ReplyPreviewBean replyPreviewBean;
    private CharSequence hintBeforeReply;
    private final List<String> atUserIds = new ArrayList<>();
    private List<Emoji> hotEmoji;
    private List<Conf> familyTasks;
    private LuckyBagEvent luckyBag;
    private boolean group;

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout textRow = new LinearLayout(context);
        addView(textRow);
        mTextInput = new TIMMentionEditText(context);
        textRow.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendBtn = new Button(context);
        sendBtn.setId(com.zy.gamapp.R.id.send_btn);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(v -> send());
        textRow.addView(sendBtn);
        bar = new FlexboxLayout(context);
        bar.setFlexWrap(FlexWrap.WRAP);
        addView(bar);
        giftIv = new ImageView(context);
        giftIv.setOnClickListener(v -> { if (startActivityListener != null) startActivityListener.startGift(0); });
        bar.addView(giftIv);
        entry(context, NO_ID, "礼物", l -> l.startGift(0));
        svgaGift = new SVGAImageView(context);
        svgaGift.setVisibility(GONE);
        bar.addView(svgaGift);
        freeTagIv = new ImageView(context);
        freeTagIv.setVisibility(GONE);
        bar.addView(freeTagIv);
        ivAirdrop = new ImageView(context);
        bar.addView(ivAirdrop);
        familyTaskView = new LinearLayout(context);
        bar.addView(familyTaskView);
        audioCallBtn = entry(context, NO_ID, "语音", l -> l.startAudioCall());
        videoCallBtn = entry(context, com.zy.gamapp.R.id.video_btn, "视频", l -> l.startVideoCall());
        redPacketBtn = entry(context, com.zy.gamapp.R.id.red_packet_btn, "红包", l -> l.startRedPacketActivity());
        redPacketBtn.setVisibility(GONE);
        entry(context, NO_ID, "我的表情", l -> l.openEmoticonActivity());
        quickGreetBtn = entry(context, NO_ID, "打招呼", l -> l.quickGreet());
        entry(context, NO_ID, "照片", l -> l.startSendPhoto());
        entry(context, NO_ID, "拍照", l -> l.takePhotoToSend());
        vipBtn = entry(context, NO_ID, "送会员", l -> l.giveFriendVip());
        entry(context, NO_ID, "常用语", l -> l.addFastMessage());
        shareFamilyBtn = entry(context, NO_ID, "分享家族", l -> l.shareFamily());
        shareFamilyBtn.setVisibility(GONE);
        fastView = new LinearLayout(context);
        bar.addView(fastView);
        switchButton = new CheckBox(context);
        switchButton.setText("弹幕");
        switchButton.setVisibility(GONE);
        switchButton.setOnCheckedChangeListener((b, checked) -> {
            if (startActivityListener != null) startActivityListener.onInputSwitchButtonCheckedChange(checked);
        });
        bar.addView(switchButton);
    }

    /** An entry of the bar that asks the screen for its action. */
    private Button entry(Context context, int id, String word, java.util.function.Consumer<OnStartActivityListener> action) {
        return entry(context, id, word, action, bar);
    }

    private Button entry(Context context, int id, String word, java.util.function.Consumer<OnStartActivityListener> action, android.view.ViewGroup into) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(word);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setOnClickListener(v -> { if (startActivityListener != null) action.accept(startActivityListener); });
        into.addView(button);
        return button;
    }

    public void setChatLayout(ChatLayout chatLayout) { this.chatLayout = chatLayout; }

    /** Sends the typed text (with its @ ids) and clears the field; an empty field sends nothing. */
    private void send() {
        String text = mTextInput.getText() == null ? "" : mTextInput.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || chatLayout == null) return;
        chatLayout.sendMessage(atUserIds.isEmpty() ? MessageInfoUtil.buildTextMessage(text)
                : MessageInfoUtil.buildTextAtMessage(new ArrayList<>(atUserIds), null, text, null));
        atUserIds.clear();
        if (replyPreviewBean != null) mTextInput.setHint(hintBeforeReply); // the next message is no reply
        replyPreviewBean = null;
        mTextInput.setText("");
    }

    public TIMMentionEditText getInputText() { return mTextInput; }

    public void setStartActivityListener(OnStartActivityListener listener) { startActivityListener = listener; }

    /** A group's bar offers red packets and the 弹幕 switch; a one-to-one bar offers audio and video calls and the quick greeting. */
    public void setGroup(boolean group) {
        this.group = group;
        redPacketBtn.setVisibility(group ? VISIBLE : GONE);
        audioCallBtn.setVisibility(group ? GONE : VISIBLE);
        videoCallBtn.setVisibility(group ? GONE : VISIBLE);
        quickGreetBtn.setVisibility(group ? GONE : VISIBLE);
        vipBtn.setVisibility(group ? GONE : VISIBLE);
        shareFamilyBtn.setVisibility(group ? VISIBLE : GONE);
        switchButton.setVisibility(group ? VISIBLE : GONE);
    }

    /** Appends "@name " to the text and keeps the id for the message's @ list. */
    public void updateInputTextAppenAt(String name, String userId) {
        mTextInput.append("@" + name + " ");
        atUserIds.add(userId);
    }

    /** Puts "@names " into the text; ids is one id or several joined by commas. */
    public void updateInputText(String names, String ids) {
        mTextInput.append("@" + names + " ");
        for (String id : ids.split(",")) if (!id.isEmpty()) atUserIds.add(id);
    }

    public ReplyPreviewBean getReplyPreviewBean() { return replyPreviewBean; }

    /** Starts a reply; the hint it replaces comes back once the reply is sent. */
    public void setReplyPreviewBean(ReplyPreviewBean bean) {
        if (replyPreviewBean == null) hintBeforeReply = mTextInput.getHint();
        replyPreviewBean = bean;
    }

    public void showLuckyBag(LuckyBagEvent event) {
        luckyBag = event;
        freeTagIv.setVisibility(VISIBLE);
    }

    public void hideLuckyBag() {
        luckyBag = null;
        freeTagIv.setVisibility(GONE);
    }

    public void showFamilyTasks(List<Conf> tasks) {
        familyTasks = tasks;
        familyTaskView.setVisibility(tasks == null || tasks.isEmpty() ? GONE : VISIBLE);
        ((LinearLayout) familyTaskView).removeAllViews();
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            int index = i;
            Conf conf = tasks.get(i);
            entry(getContext(), NO_ID, "任务 " + conf.getTaskId(), l -> l.onFamilyTaskEntry(index, conf), (LinearLayout) familyTaskView);
        }
    }

    public View getFamilyTaskView() { return familyTaskView; }

    public void setHotEmoji(List<Emoji> emojis) { hotEmoji = emojis; }

    public void setHideFastMessage() { fastView.setVisibility(GONE); }

    /** One chip a preset (voices, photos, words); a tap sends it. */
    public void setFastMessageData(List<FastMessageBean> voices, List<FastMessageBean> photos, List<FastMessageBean> words, boolean show) {
        fastView.removeAllViews();
        for (List<FastMessageBean> presets : java.util.Arrays.asList(voices, photos, words)) {
            for (int i = 0; presets != null && i < presets.size(); i++) {
                FastMessageBean bean = presets.get(i);
                String word = TextUtils.isEmpty(bean.getMessageName()) ? bean.getMessageContent() : bean.getMessageName();
                entry(getContext(), NO_ID, word, l -> l.sendFastMessage(bean), fastView);
            }
        }
        fastView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setGiftIcon(int resId) { giftIv.setImageResource(resId); }

    public ImageView getGiftIv() { return giftIv; }

    public SVGAImageView getSvgaGift() { return svgaGift; }

    public ImageView getFreeTagIv() { return freeTagIv; }

    public void showAksGift() { }

    public void hideAudioLayout() { }

    public void hideMoreLayout() { }

    public void hideInputMoreLayout() { }

    /**
     * This stub only hides the keyboard. TUIKit's hideSoftInput also hides the more panel under
     * the input bar.
     */
    public void hideSoftInput() { KeyboardUtils.hideSoftInput(mTextInput); }

    public void registerTextChangedListener() { }

    public void unRegisterTextChangedListener() { }

    public void addGuideAboveTargetView() { }
}
