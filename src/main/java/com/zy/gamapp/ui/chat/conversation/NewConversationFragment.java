package com.zy.gamapp.ui.chat.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.zy.gamapp.ui.adapter.ConversationManagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The message tab's conversation list (page 0 of ConversationFragment): the IM conversations, reloaded on event 81. */
public class NewConversationFragment extends Fragment {
    public ConversationManagerAdapter adapter;

    /** Asks the list to reload (event 81, as the conversation manager posts after deleting). */
    public static void postRefreshEvent() {
        EventBus.getDefault().post(new MessageEvent(81));
    }

    /** The timer under key has ended: the shown rows are cleared. */
    public static void clearConversationList(NewConversationFragment fragment, String key) {
        if (fragment.adapter != null) {
            fragment.adapter.setList(null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ConversationManagerAdapter();
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        loadConversations();
    }

    public void loadConversations() {
        adapter.setList(ConversationManagerKit.getInstance().getUiShowConversationList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 81) {
            loadConversations();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
