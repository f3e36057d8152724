/*
 * Shows an anchor's card: avatar, blurred background, name, level, an age badge coloured by
 * gender, and a follow button. launch packs the details into Intent extras. onCreate wires every
 * button to onViewClick, then reads those extras back through bindAnchorInfo. Leaving by the back
 * key, the back button or the room-center button first reports the exit through endLive, and the
 * follow button toggles interest through followAnchor. roomId is sent as the anchor user id in
 * both requests.
 */
package com.zy.gamapp.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuicore.view.RadiusTextView;
import com.zy.gamapp.AnchorLeaveDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.live.bean.LiveOverResponse;
import com.zy.gamapp.utils.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * "主播离开"页
 */
public class AnchorLeaveActivity extends BaseActivity<AnchorLeaveDataBinding, BasePresenter> {

    public RadiusTextView followButton;
    public boolean isLiked;
    public String liveId;
    public String roomId;

    /**
     * Extra keys here must match those read in bindAnchorInfo; isLike becomes the starting isLiked
     * and so decides whether the follow button shows.
     */
    public static void launch(Context activity,
                              String liveId,
                              String roomId,
                              String imageUrl,
                              String userName,
                              int age,
                              int gender,
                              int level, boolean isLike) {
        Intent intent = new Intent(activity, AnchorLeaveActivity.class);
        intent.putExtra("anchorCoverUrl", imageUrl);
        intent.putExtra("anchorName", userName);
        intent.putExtra("anchorAge", age);
        intent.putExtra("anchorGender", gender);
        intent.putExtra("anchorLevel", level);
        intent.putExtra("liveId", liveId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isLike", isLike);
        activity.startActivity(intent);
    }

    public void followAnchor(String anchorUserId, String currentLiveId, boolean isLike) {
        // Cancels requests keyed by this activity before sending a new one.
        NetUtils.cancelRequests(this);
        ArrayMap params = new ArrayMap();
        params.put("anchorUserId", anchorUserId);
        // interestType follows the passed state: with isLike false it sends 1, and a success then
        // sets isLiked to true and hides the button.
        params.put("interestType", isLike ? 2 : 1);
        // liveId is left out when null or empty.
        if (!StringUtils.isEmpty(currentLiveId)) {
            params.put("liveId", currentLiveId);
        }
        NetUtils.requestLiveResponse(this, 13, "liveReq", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The new state is the flip of the value passed in, not of the current field. The
                // button is hidden when the result is liked, but it is never
                // shown again when the result is not liked.
                AnchorLeaveActivity.this.isLiked = !isLike;
                if (AnchorLeaveActivity.this.isLiked) {
                    binding.followBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.toastShortMessage(message);
            }
        });
    }


    @Override
    public void initPresenter() {

    }

    /**
     * Must run after the layout holding these ids is set, or findViewById returns null and
     * setOnClickListener throws.
     */
    public final void bindClickListeners() {
        findViewById(R.id.goBackBtn).setOnClickListener(this::onViewClick);
        findViewById(R.id.goRoomCenterBtn).setOnClickListener(this::onViewClick);
        findViewById(R.id.followBtn).setOnClickListener(this::onViewClick);
    }

    public final void bindAnchorInfo() {
        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("anchorCoverUrl");
        String userName = intent.getStringExtra("anchorName");
        liveId = intent.getStringExtra("liveId");
        roomId = intent.getStringExtra("roomId");
        // Missing int extras read as 0, so a launch without a gender falls to the branch that
        // hides the age badge.
        int age = intent.getIntExtra("anchorAge", 0);
        int gender = intent.getIntExtra("anchorGender", 0);
        int level = intent.getIntExtra("anchorLevel", 0);
        isLiked = intent.getBooleanExtra("isLike", false);
        GlideImageLoader.loadCircleAvatar(this, binding.headIv, imageUrl);
        // The same cover URL also feeds the blurred background.
        GlideImageLoader.loadBlurredBitmap(binding.bgIv, imageUrl);
        binding.userNameTv.setText(userName);
        binding.levelTv.setLevel(level);

        if (gender == 1) {       //男
            // Appending an empty string turns the age into text; setText with a bare int would be
            // read as a string resource id.
            binding.ageTv.setText(age + "");
            binding.ageTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.zentetec_ic_man_8), null, null, null);
            binding.ageTv.setBackgroundColor(Color.parseColor("#86B1FF"));
        } else if (gender == 2) {      //女
            binding.ageTv.setText(age + "");
            binding.ageTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.zentetec_ic_women_8), null, null, null);
            binding.ageTv.setBackgroundColor(Color.parseColor("#FF86B1"));
        } else {
            // Any gender other than 1 or 2 hides the age badge entirely.
            binding.ageTv.setVisibility(View.GONE);
        }
        if (isLiked) {
            binding.followBtn.setVisibility(View.GONE);
        }
    }

    public void endLive(String currentLiveId, String anchorUserId) {
        // Cancelling the earlier request with the same tag keeps only the newest exit report in
        // flight when exit paths fire more than once.
        NetUtils.cancelRequests("endLive");
        ArrayMap params = new ArrayMap();
        // outType is always 3 here; liveId and anchorUserId are added only when non-empty.
        params.put("outType", 3);
        if (!StringUtils.isEmpty(currentLiveId)) {
            params.put("liveId", currentLiveId);
        }
        if (!StringUtils.isEmpty(anchorUserId)) {
            params.put("anchorUserId", anchorUserId);
        }
        // This request is keyed by the string tag instead of this activity, matching the cancel
        // call above.
        NetUtils.requestLiveStatus("endLive", 2, "liveReq", params, LiveOverResponse.class, new HttpCallback<LiveOverResponse>() {
            @Override
            public void onSuccess(LiveOverResponse response) {
            }

            @Override
            public void onFailure(int code, String message) {
                // Only failures give feedback; success is silent.
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onServerFailure(int code, String errorMessage) {
                super.onServerFailure(code, errorMessage);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit is reported before super.onBackPressed, which finishes the activity by default.
        endLive(liveId, roomId);
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClickListeners();
        // Sets a transparent status bar with light icons, draws content under it, and enables
        // keyboard handling.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        followButton = findViewById(R.id.followBtn);
        bindAnchorInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_leave;
    }

    /**
     * Dispatches by view id. Follow calls followAnchor, and back reports the exit and finishes.
     * Room center reports the exit and then closes everything but HomeActivity. Other ids do
     * nothing.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id != R.id.followBtn) {
            if (id != R.id.goBackBtn) {
                if (id == R.id.goRoomCenterBtn) {
                    endLive(liveId, roomId);
                    // Posted before finishOtherActivities runs, while this and the other
                    // activities are still open.
                    EventBus.getDefault().post(new MessageEvent(95));
                    // Closes every open activity except HomeActivity, this one included, without
                    // calling finish directly.
                    ActivityUtils.finishOtherActivities(HomeActivity.class);
                }
            } else {
                this.endLive(this.liveId, this.roomId);
                this.finish();
            }
        } else {
            // the room id doubles as the anchor's user id
            this.followAnchor(this.roomId, this.liveId, this.isLiked);
        }
    }
}
