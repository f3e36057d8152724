/*
 * Shows a bottom popup asking the viewer to follow an anchor. The setters must run before the
 * popup is created, because onCreate copies the avatar, name and tip into the views once; a later
 * setter call changes nothing on screen. The follow button reports onFollow(true) and then
 * dismisses, so the listener hears onDismiss after it.
 */
package com.zy.gamapp.ui.live.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zy.gamapp.R;
import com.bumptech.glide.Glide;

/** Asks a viewer to follow the anchor: the anchor's avatar, name and tip, and a follow button. */
public class FollowAnchorDialog extends BottomPopupView {

    public interface OnFollowListener {
        void onFollow(boolean isFollow);

        void onDismiss();
    }

    private String anchorAvatar;
    private String anchorName;
    private String followTip;
    private OnFollowListener listener;

    public FollowAnchorDialog(@NonNull Context context) {
        super(context);
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setFollowTip(String followTip) {
        this.followTip = followTip;
    }

    public void setListener(OnFollowListener listener) {
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.showlive_follow_anchor_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tvFollowName)).setText(anchorName);
        ((TextView) findViewById(R.id.tvFollowTip)).setText(followTip);
        // circleCrop crops the avatar to a circle.
        Glide.with(this).load(anchorAvatar).circleCrop().into((ImageView) findViewById(R.id.ivFollowAvatar));
        findViewById(R.id.tvFollowBtn).setOnClickListener(v -> {
            if (listener != null) listener.onFollow(true);
            dismiss();
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (listener != null) listener.onDismiss();
    }
}
