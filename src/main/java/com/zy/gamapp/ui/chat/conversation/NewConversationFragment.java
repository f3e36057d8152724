/*
 * Keeps a list of IM conversations in step with ConversationManagerKit: each reload copies
 * getUiShowConversationList into the adapter. Reloads come from view creation, from every received
 * message and from EventBus events. The EventBus registration and the message listener both follow
 * the view's lifetime: they are added in onViewCreated and removed in onDestroyView. Taps go to
 * openChat, which picks the screen by the conversation's kind. Long presses go to showMenu, whose
 * pin action reloads at once while its delete does not reload here.
 */
package com.zy.gamapp.ui.chat.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.PopupMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zy.gamapp.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.helper.ConversationHelper;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.chat.chat.ChatSquareActivity;
import com.zy.gamapp.ui.chat.chat.SystemMessageActivity;
import com.tencent.qcloud.tim.uikit.config.ChatConfigProvider;

import java.util.Collections;

import app.chat.presenter.ConversationDeleteCallback2;

import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message tab's conversation list (page 0 of ConversationFragment): the IM conversations with their last message and
 * unread count, reloaded on event 81 and on each new message, re-sorted on event 90 (2: online first); a tap opens the chat; a long press pins/unpins or deletes one; event 45 reads all.
 */
public class NewConversationFragment extends Fragment {
    public BaseQuickAdapter<ConversationInfo, BaseViewHolder> adapter;
    /**
     * Any new message reloads the whole list from the kit, whichever conversation it belongs to.
     */
    private final V2TIMAdvancedMsgListener newMessages = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            loadConversations();
        }
    };

    /** Asks the list to reload (event 81, as the conversation manager posts after deleting). */
    public static void postRefreshEvent() {
        EventBus.getDefault().post(new MessageEvent(81));
    }

    /** The timer under key has ended: the shown rows are cleared. */
    public static void clearConversationList(NewConversationFragment fragment, String key) {
        // adapter is null until onCreateView has run, so a call before the view exists does
        // nothing.
        if (fragment.adapter != null) {
            fragment.adapter.setList(null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.conversation_adapter) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ConversationInfo item) {
                // The second line is the last message's extra through toString; with no last
                // message, or a null extra, it shows an empty string.
                Object last = item.getLastMessage() != null ? item.getLastMessage().getExtra() : null;
                // The title falls back to the conversation id, the same fallback openChat uses for
                // a one-to-one chat's name; the unread badge is hidden when the count is 0.
                holder.setText(R.id.conversation_title, item.getTitle() != null ? item.getTitle() : item.getId())
                        .setText(R.id.conversation_last_msg, last != null ? last.toString() : "")
                        .setText(R.id.conversation_unread, String.valueOf(item.getUnRead()))
                        .setGone(R.id.conversation_unread, item.getUnRead() == 0);
            }
        };
        // getItem reads the current data, so the tap opens whatever conversation sits at that
        // position now.
        adapter.setOnItemClickListener((a, row, position) -> openChat(adapter.getItem(position)));
        // showMenu returns true, which marks the long press as consumed.
        adapter.setOnItemLongClickListener((a, row, position) -> showMenu(row, adapter.getItem(position)));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessages);
        loadConversations();
    }

    public void loadConversations() {
        // Replaces the whole list on each call rather than diffing; the order is whatever the kit
        // returns under the current SHOW_SORT.
        adapter.setList(ConversationManagerKit.getInstance().getUiShowConversationList());
    }

    /**
     * The MAIN thread mode lets the handler touch the adapter even when the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 81) {
            loadConversations();
        } else if (event.getType() == 90) {
            // SHOW_SORT is static on ConversationInfo, so the value applies to every reader, not
            // only this list; event 90 carrying 2, for example, sets it to 2 and then reloads.
            ConversationInfo.SHOW_SORT = event.getIntValue();
            loadConversations();
        } else if (event.getType() == 45) {
            // Marks only the rows the adapter holds now, each with a null callback, and then
            // reloads.
            for (ConversationInfo info : adapter.getData()) ConversationManagerKit.getInstance().markConversationAsRead(info.getConversationId(), null);
            loadConversations();
        }
    }

    /** A tap: a group's row opens the family chat square, the system account's its message list, another row the one-to-one chat. */
    public void openChat(ConversationInfo info) {
        // The system check comes first, so the system account's conversation never reaches the
        // group or one-to-one branch.
        if (ChatConfigProvider.isSystemMessage(info.getId())) {
            startActivity(new Intent(requireContext(), SystemMessageActivity.class));
        } else if (info.isGroup()) {
            ChatInfo chat = new ChatInfo();
            chat.setType(V2TIMConversation.V2TIM_GROUP);
            chat.setId(info.getId());
            chat.setChatName(info.getTitle());
            // The ChatInfo goes in under "ChatInfo", and ChatSquareActivity hands the intent's
            // extras on to its fragment.
            startActivity(new Intent(requireContext(), ChatSquareActivity.class).putExtra("ChatInfo", chat));
        } else {
            ChatActivity.startChat(requireContext(), V2TIMConversation.V2TIM_C2C, info.getId(), info.getTitle() != null ? info.getTitle() : info.getId());
        }
    }

    /** The row's menu: pin (or unpin) through the conversation helper, or delete through the kit. */
    public boolean showMenu(View row, ConversationInfo info) {
        PopupMenu menu = new PopupMenu(row.getContext(), row);
        // Item id 0 is pin or unpin, and id 1 is delete; the first label follows isTop, so a
        // pinned row offers unpin.
        menu.getMenu().add(0, 0, 0, info.isTop() ? "取消置顶" : "置顶");
        menu.getMenu().add(0, 1, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            // Only id 0 is tested, so every other item falls through to delete.
            if (item.getItemId() == 0) {
                // The new pin state is the negation of isTop, read from the info captured when the
                // menu opened.
                ConversationHelper.getInstance().pinConversation(info.getConversationId(), !info.isTop(), true);
                loadConversations();
            } else {
                ConversationManagerKit.getInstance().deleteConversationList(Collections.singletonList(info.getConversationId()), ConversationDeleteCallback2.INSTANCE);
            }
            return true;
        });
        menu.show();
        return true;
    }

    @Override
    public void onDestroyView() {
        // Mirrors onViewCreated, so a recreated view registers again without a double
        // registration.
        EventBus.getDefault().unregister(this);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(newMessages);
        super.onDestroyView();
    }
}
