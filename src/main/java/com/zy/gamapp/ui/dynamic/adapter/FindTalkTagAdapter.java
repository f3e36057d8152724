package com.zy.gamapp.ui.dynamic.adapter;

import com.zy.gamapp.R;
import com.zy.gamapp.ui.adapter.TalkTagAdapter;

/** The feed header's hot topics: the topic list's adapter with its plain row. */
public class FindTalkTagAdapter extends TalkTagAdapter {
    public FindTalkTagAdapter() {
        super(R.layout.item_talktag);
    }
}
