/*
 * A voice-row variant of view type 2 whose content area is an inline looping video player.
 * Clicking the video opens the user's detail screen. The base VoiceItemProvider binds name, age
 * and voice parts, then calls bindContent here. onCreateViewHolder makes a VideoPlayerViewHolder
 * so bindContent can cast the holder and give it the video URL.
 */
package app.moment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.helper.auto_play.VideoPlayerViewHolder;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.R;

import annotations.NonNull2;

public class VideoProvider extends VoiceItemProvider {

    @Override
    public int getVoiceItemType() {
        return 2;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.item_home_new_person_video;
    }

    @NonNull2
    @Override
    public  VideoPlayerViewHolder onCreateViewHolder(@NonNull2 ViewGroup parent, int viewType) {
        return new VideoPlayerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_new_person_video, parent, false));
    }

    @Override
    public void bindContent(BaseViewHolder helper, UserBasesBean item) {
        EmptyControlTxVideo videoPlayer = helper.getView(R.id.video_player);
        ((VideoPlayerViewHolder)helper).setVideoUrl(item.getVideoUrl());
        videoPlayer.setCanClickStop(false);
        // The placeholder is chosen by the signed-in user's gender.
        if (!UserInfo.getInstance().isMan()){
            videoPlayer.loadCoverImage(item.getVideoCoverUrl(), R.mipmap.zentetec_ic_new_person_loading_man);
        }else {
            videoPlayer.loadCoverImage(item.getVideoCoverUrl(), R.mipmap.zentetec_ic_new_person_loading_women);
        }
        videoPlayer.setIfCurrentIsFullscreen(false);
        videoPlayer.setLooping(true);
        videoPlayer.setIsRadius(false);
        videoPlayer.setVideoClickListener(() -> openUserDetail(item));
    }

    private void openUserDetail(UserBasesBean item){
        // userId must be numeric; Long.parseLong throws NumberFormatException otherwise, and also
        // for null.
        NewUserDetailActivity.launch(getContext(),Long.parseLong(item.getUserId()));
    }

}
