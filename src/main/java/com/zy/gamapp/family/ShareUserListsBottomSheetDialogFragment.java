/*
 * Builds a new sheet on every show(). It inflates the layout, wires a selectable
 * ShareFriendAdapter, then asks the IM SDK for conversations and fills the list once they arrive.
 * Call the setters before show(): title is read there, and shareType and dynamicPhotoPath are read
 * when send is pressed. Picked ids live in a list local to that show() call, so each showing
 * starts with none picked.
 */
package com.zy.gamapp.family;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationUtils;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.adapter.ShareFriendAdapter;
import com.zy.gamapp.ui.live.bean.ShareFriendBean;

import java.util.ArrayList;
import java.util.List;

import event.EventBusHelper;

/**
 * A bottom sheet listing the user's one-to-one chats to share to; several can be picked, and send
 * posts the share event (106, or 160 with a moment picture) with shareType and the picked ids.
 */
public class ShareUserListsBottomSheetDialogFragment {
    private final AppCompatActivity activity;
    /**
     * Posted as shareType when setShareType is never called.
     */
    private int shareType = 1;
    private String title;
    private String dynamicPhotoPath;

    public ShareUserListsBottomSheetDialogFragment(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setShareType(int shareType) { this.shareType = shareType; }

    public void setTitle(String title) { this.title = title; }

    public void setDynamicPhotoPath(String path) { this.dynamicPhotoPath = path; }

    public void show() {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_user_list, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ShareFriendAdapter adapter = new ShareFriendAdapter();
        adapter.setSelectMode(true);
        RecyclerView list = view.findViewById(R.id.rcvUsers);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Kept in step with each bean's select flag by the click handler: an id is added when its
        // row becomes selected and removed when it is cleared.
        List<String> picked = new ArrayList<>();
        adapter.setOnItemClickListener((a, v, position) -> {
            ShareFriendBean bean = adapter.getItem(position);
            bean.setSelect(!bean.isSelect());
            if (bean.isSelect()) picked.add(bean.getUserId()); else picked.remove(bean.getUserId());
            // Only that row is notified, with "check" as the change payload.
            adapter.notifyItemChanged(position, "check");
        });
        view.findViewById(R.id.btnSend).setOnClickListener(v -> {
            // Pressing send with no one picked does nothing, and the sheet stays open.
            if (picked.isEmpty()) return;
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("shareType", shareType);
            // Posts a copy rather than the list the click handler keeps changing.
            params.put("toUserIdList", new ArrayList<>(picked));
            // A null or empty photo path picks the plain share. Otherwise activityType 157 and the
            // picture path are added to the params.
            if (TextUtils.isEmpty(dynamicPhotoPath)) {
                EventBusHelper.getInstance().post(new MessageEvent(106, params));
            } else {
                params.put("activityType", 157);
                params.put("picturePath", dynamicPhotoPath);
                EventBusHelper.getInstance().post(new MessageEvent(160, params));
            }
            dialog.dismiss();
        });
        // Starts at offset 0, asks for at most 100 conversations and fetches no further pages. The
        // sheet is already showing and stays empty until onSuccess sets the list.
        V2TIMManager.getConversationManager().getConversationList(0L, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ShareFriendBean> users = new ArrayList<>();
                String me = UserInfo.getInstance().getUserId();
                for (ConversationInfo info : ConversationUtils.convertV2TIMConversationList(result.getConversationList())) {
                    // Group chats and any conversation whose id equals the current user's own are
                    // left out; each row starts unselected.
                    if (!info.isGroup() && !TextUtils.equals(info.getId(), me)) {
                        users.add(new ShareFriendBean(info.getId(), info.getTitle(), info.getIconUrlList(), false));
                    }
                }
                adapter.setList(users);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }
}
