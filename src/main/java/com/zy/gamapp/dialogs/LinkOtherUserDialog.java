/*
 * Builds a bottom popup that lists queued link users. setData fills the dialog's single users
 * list, and onCreate adds a title and a RecyclerView whose adapter is given that same list
 * instance. Tapping a row's tvLink passes that LinkUser to the click callback and closes the
 * popup. Nothing here refreshes the adapter later, so setData belongs before the popup is created.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.DialogLinkOtherUserBinding;
import com.zy.gamapp.ui.live.bean.LinkUser;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** The link applications this viewer has queued with other anchors; tapping one hands it back to be cancelled. */
public class LinkOtherUserDialog extends BaseBottomPopWindow<DialogLinkOtherUserBinding, LinkUser> {
    /**
     * This one list instance lasts for the dialog's life: setData clears and refills it instead of
     * replacing it, and onCreate hands this instance to the adapter.
     */
    private final List<LinkUser> users = new ArrayList<>();

    public LinkOtherUserDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Replaces the contents, and null leaves the list empty; for example, three users followed by
     * setData(null) gives zero rows.
     */
    public void setData(List<LinkUser> data) {
        users.clear();
        if (data != null) users.addAll(data);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_link_other_user;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The title and list are added in code to the layout's root, so that root must be a
        // ViewGroup or this cast throws.
        ViewGroup root = (ViewGroup) getDataBinding().getRoot();
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText("已申请的连线");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the nickname, the contribution text and a fixed cancel label, with the
        // head image cropped to a circle by Glide.
        BaseQuickAdapter<LinkUser, BaseViewHolder> adapter = new BaseQuickAdapter<LinkUser, BaseViewHolder>(R.layout.item_link_user, users) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LinkUser item) {
                holder.setText(R.id.tvName, item.getNickName());
                holder.setText(R.id.tvLoveNum, item.getContValue());
                holder.setText(R.id.tvLink, "取消申请");
                Glide.with(holder.itemView).load(item.getHeadImg()).circleCrop().into((android.widget.ImageView) holder.getView(R.id.ivHead));
            }
        };
        // Only tvLink is registered, so taps elsewhere on a row do nothing.
        adapter.addChildClickViewIds(R.id.tvLink);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // position indexes users directly. The callback gets the item before dismiss runs.
            if (getClickCallBack() != null) getClickCallBack().onResult(users.get(position));
            dismiss();
        });
        list.setAdapter(adapter);
        root.addView(list);
    }
}
