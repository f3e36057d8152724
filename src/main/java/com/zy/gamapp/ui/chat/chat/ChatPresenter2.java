package com.zy.gamapp.ui.chat.chat;

import com.zy.gamapp.base.BasePresenter;

/** The chat square's presenter: the requests its screen (a ChatFragment) makes. */
public class ChatPresenter2 extends BasePresenter<ChatFragment> {
}
