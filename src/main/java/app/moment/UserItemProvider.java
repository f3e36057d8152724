/*
 * Binds a user row that plays the user's cover video in an inline player and shows age, name,
 * online state and a cover image. Taps on the video are reported through OnItemClickListener with
 * the row's position. onCreateViewHolder creates a VideoPlayerViewHolder, and convert relies on
 * that when it casts the holder and gives it the video URL. The player is reset only when the
 * bound URL changes, so rebinding the same user keeps the playback state.
 */
package app.moment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.helper.auto_play.VideoPlayerViewHolder;
import com.zy.gamapp.model.responseBean.UserBaseInfoBean;
import com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.R;

import annotations.NonNull2;
import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor that takes showFlag and itemClickListener in declaration order.
 */
@AllArgsConstructor
public class UserItemProvider extends BaseItemProvider<UserBaseInfoBean> {
    public final boolean showFlag;
    public OnItemClickListener itemClickListener;

    @Override
    public void convert(@NonNull2 BaseViewHolder helper, UserBaseInfoBean item) {
        // The cast holds because onCreateViewHolder below builds every holder for this provider.
        // getUserCoverVideo must be non-null here or this call throws.
        VideoPlayerViewHolder holder = (VideoPlayerViewHolder) helper;
        holder.setVideoUrl(item.getUserCoverVideo().getVideoUrl());

        // tvAge gets "N岁" or empty text; ageTv below gets the bare age, or "未知" when the birthday
        // is empty.
        if (StringUtils.isEmpty(item.getBirthday())){
            helper.setText(R.id.tvAge,"");
        }else {
            helper.setText(R.id.tvAge, item.getBirthday() == null?"":DateUtils2.getAgeFromBirthday(item.getBirthday()) +"岁");
        }

        if (StringUtils.isEmpty(item.getBirthday())){
            helper.setText(R.id.ageTv,"未知");
        }else {
            helper.setText(R.id.ageTv,item.getBirthday() == null?"":DateUtils2.getAgeFromBirthday(item.getBirthday()));
        }

        helper.setText(R.id.tvName, item.getNickName()).setTextColor(R.id.tvName,
                item.isVipChecked() ? Color.parseColor("#DB1E44") : getContext().getResources().getColor(R.color.video_item_name_txt));

        EmptyControlTxVideo empty = (EmptyControlTxVideo) helper.getView(R.id.video_player);

        empty.setCanClickStop(false);
        // Reset and init run only when the URL differs from the one the player holds, so a reused
        // player on the same video is not restarted.
        if (!empty.isSameVideoUrl(item.getUserCoverVideo().getVideoUrl())) {
            empty.resetPlayer();
            empty.initPlayer();
        }


        // The placeholder is chosen by the signed-in user's gender from UserInfo, not by the
        // listed user's.
        if (!UserInfo.getInstance().isMan()){
            empty.loadCoverImage(getCoverUrl(item), R.mipmap.zentetec_ic_new_person_loading_man);
        }else {
            empty.loadCoverImage(getCoverUrl(item), R.mipmap.zentetec_ic_new_person_loading_women);
        }


        // An online value of 1 shows the online badge; any other value hides it.
        if (item.getOnline()==1){
            helper.setGone(R.id.llOnline,false);
        }else {
            helper.setGone(R.id.llOnline,true);
        }



        empty.setIfCurrentIsFullscreen(false);
        empty.setLooping(true);
        // The lambda reads the layout position at click time, so it stays correct after rows move;
        // itemClickListener must be non-null.
        empty.setVideoClickListener(() -> onItemClick(helper));



    }

    /**
     * Prefers the head image, then the video's cover URL. An empty head image with cover "c.jpg"
     * returns "c.jpg", and a null video returns "". When both are empty, the head image value,
     * empty or null, is returned.
     */
    public static String getCoverUrl(UserBaseInfoBean item) {
        if (!TextUtils.isEmpty(item.getHeadImgUrl())){
            return item.getHeadImgUrl();
        }else if (item.getUserCoverVideo() == null){
            return "";
        }else if (!TextUtils.isEmpty(item.getUserCoverVideo().getCoverUrl())){
            return item.getUserCoverVideo().getCoverUrl();
        }
        return item.getHeadImgUrl();
    }

    private void onItemClick(BaseViewHolder helper) {
        itemClickListener.onItemClick(helper.getLayoutPosition());
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_video;
    }

    @NonNull2
    @Override
    public  VideoPlayerViewHolder onCreateViewHolder(@NonNull2 ViewGroup parent, int viewType) {
        return new VideoPlayerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_user_video, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
