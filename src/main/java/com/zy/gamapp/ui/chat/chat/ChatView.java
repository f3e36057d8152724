/*
 * View contract for ChatPresenter: it refreshes the chat list or shows the empty state.
 */
package com.zy.gamapp.ui.chat.chat;

import com.zy.gamapp.base.MvpView;

public interface ChatView extends MvpView {
    void refreshChatList();
    void showEmptyList();
}
