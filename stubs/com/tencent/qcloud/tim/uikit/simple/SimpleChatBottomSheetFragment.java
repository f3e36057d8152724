// Stand-in: the TUIKit chat UI kit (SimpleChatBottomSheetFragment).
package com.tencent.qcloud.tim.uikit.simple;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The quick chat sheet opened over a screen (a live room passes setLive(true)). */
public class SimpleChatBottomSheetFragment extends BottomSheetDialogFragment {
    public static final class Companion {
        public SimpleChatBottomSheetFragment newInstance(FragmentActivity activity) {
            SimpleChatBottomSheetFragment fragment = new SimpleChatBottomSheetFragment();
            fragment.host = activity;
            return fragment;
        }
    }

    public static final Companion Companion = new Companion();

    public FragmentActivity host;
    public boolean live;

    public void setLive(boolean live) { this.live = live; }

    public void show() {
        show(host.getSupportFragmentManager(), "SimpleChatBottomSheetFragment");
    }
}
