package com.zy.gamapp.ui.chat.chat;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.base.UIChatKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.helper.FateMatchManager;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.mine.giftwall.GiftWallActivity;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.Map;

/**
 * Presenter for the chat list. It owns the MessageListAdapter the view binds, which is created
 * once in the constructor.
 */
public class ChatPresenter extends BasePresenter<ChatView> {
    // 聊天消息列表适配器
    public MessageListAdapter messageAdapter;

    public ChatPresenter() {
        messageAdapter = new MessageListAdapter();
    }

    /**
     * 将 [provider] 应用到消息列表。
     */
    public void applyProvider(IChatProvider provider, boolean hasMore) {
        if (messageAdapter != null) {
            messageAdapter.setDataSource(provider);
            messageAdapter.setMore(hasMore);
        }
    }

    /**
     * 处理页面路由/参数跳转。
     */
    public void handleJump(Activity activity, String pagecate, String jsonparam) {
        try {
            if (pagecate.equals("finish")) {
                activity.finish();
                return;
            }

            if (pagecate.contains("FateMatchActivity")) {
                FateMatchManager.getInstance().startMatchIfAllowed(activity);
                return;
            }

            if (pagecate.contains("CoverVideoActivity")) {
                // Uncertified users stop here. Certified ones fall through to the generic launch
                // below.
                if (!CommonUtils2.ensureCertified(activity)) return;
            }

            if (pagecate.contains("GiftWallActivity")) {
                // 从路径参数中取 userId，没有时用空串
                Map<String, String> params = H5UrlHelper.parseQueryParams(pagecate);
                // A missing userId becomes an empty string, so GiftWallActivity always gets a
                // non-null id.
                String toUserId = params.get("userId") == null ? "" : params.get("userId");
                GiftWallActivity.launcher.open(activity, toUserId);
                return;
            }

            // Without JSON, the page opens by name alone in a new task. With JSON, ChatActivity
            // reads type, id, chatName and faceUrl, and other pages get a parameter map.
            if (!TextUtils.isEmpty(jsonparam)) {
                if (pagecate.contains(ChatActivity.class.getSimpleName())) {
                    int type = JsonUtils.getInt(jsonparam, "type");
                    String id = JsonUtils.getString(jsonparam, "id");
                    String chatName = JsonUtils.getString(jsonparam, "chatName");
                    String faceUrl = JsonUtils.getString(jsonparam, "faceUrl");
                    ChatActivity.startChat(activity, type, id, chatName, faceUrl);
                } else {
                    CommonUtils2.startActivityWithParams(activity, pagecate, CommonUtils2.parseParamsMap(jsonparam));
                }
            } else {
                CommonUtils2.startNewTaskActivity(activity, pagecate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 设置当前会话并加载消息。 */
    public void setCurrentChat(ChatInfo chat) {
        // A null chat neither changes the current chat nor starts a load.
        if (chat == null) {
            return;
        }
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chat);
        loadMessages(null);
    }

    /** 旧版 Activity 类名路由改写。 */
    public String mapLegacyPath(String pagecate) {
        // Null or empty input maps to "". A pagecate matches when the old path contains it, so a
        // fragment such as "BindPhoneActivity" is rewritten too. The first matching branch wins.
        if (StringUtils.isEmpty(pagecate)) {
            return "";
        } else if (".ui.bindphone.BindPhoneActivity".contains(pagecate)) {
            return ".ui.mine.bindphone.BindPhoneActivity";
        } else if (".ui.editprofile.NewEditProfileActivity".contains(pagecate)) {
            return ".ui.home.editprofile.NewEditProfileActivity";
        } else if (".ui.home.homefragment.FateMatchActivity".contains(pagecate)) {
            return ".ui.home.homefragment.FateMatchActivity";
        } else if (".ui.home.minefragment.TaskDayActivity".contains(pagecate)) {
            return ".ui.mine.minefragment.TaskDayActivity";
        }
        return pagecate;
    }

    /**
     * 点击系统消息：按提示消息内容打开会话。
     */
    public void openSystemMessage(SystemMessageActivity activity, MessageInfo messageInfo) {
        // Only message type 152 is handled. The custom payload bytes are decoded with the platform
        // default charset and parsed as a TipCustomMessage. A missing element, a null parse or any
        // exception opens nothing.
        int msgType = messageInfo.getMsgType();
        if (msgType == 152) {
            try {
                V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                if (customElem == null) {
                    return;
                }
                String data = new String(customElem.getData());
                TipCustomMessage tipCustomMessage = GsonUtils.fromJson(data, TipCustomMessage.class);
                if (tipCustomMessage == null) {
                    return;
                }
                ChatActivity.openChat(activity, 1, tipCustomMessage.getId(), tipCustomMessage.getTipMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openPage(Activity activity, String pagecate) {
        handleJump(activity, pagecate, null);
    }

    @Override
    public void handleApiError(Exception e) {

    }

    public MessageListAdapter getMessageAdapter() {
        return messageAdapter;
    }

    /**
     * 加载 C2C 会话的历史消息。
     */
    public void loadMessages(MessageInfo anchor) {
        // A null anchor is a first load: success replaces the adapter's provider and reports an
        // empty result, and failure clears it. Loads with an anchor change nothing here on either
        // outcome.
        C2CChatManagerKit.getInstance().loadChatMessages(anchor, new UIChatKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (anchor == null) {
                    applyProvider(null, false);
                }
            }

            @Override
            public void onSuccess(Object data, boolean isCompleted) {
                if (anchor == null && data != null) {
                    ChatProvider provider = (ChatProvider) data;
                    applyProvider(provider, isCompleted);
                }
                // Checked after applyProvider, so the empty state shows over a provider that is
                // already bound.
                if (anchor == null && data != null && ((ChatProvider) data).getDataSource().size() == 0) {
                    mvpView.showEmptyList();
                }
            }
        });
    }

    /**
     * With items present, the item at index 1 becomes the anchor. An empty adapter passes null,
     * which restarts as a first load.
     */
    public void loadOlderMessages() {
        MessageInfo stayMessageInfo = null;
        if (messageAdapter.getItemCount() > 0) {
            stayMessageInfo = messageAdapter.getItem(1);
        }
        loadMessages(stayMessageInfo);
    }
}
