/*
 * Base for user rows that carry a voice clip. It binds name, age and job, the real-name badge and
 * the voice button, then hands the rest to subclasses through bindContent, getContentLayoutId and
 * getVoiceItemType. Playback state is shared per provider instance: playingBean marks the playing
 * item, while voiceImageView and voiceAnimation point at the icon being animated. A tap toggles
 * playback. Starting a new clip clears the old item's flag and resets its icon through stopVoice,
 * then animates the new row and starts AudioPlayer, whose completion callback stops everything
 * again.
 */
package app.moment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.R;

import annotations.NonNull2;

public abstract class VoiceItemProvider extends BaseItemProvider<UserBasesBean> {
    /**
     * Shared by all rows bound by this instance, so only one voice plays at a time.
     */
    public AnimationDrawable voiceAnimation;
    public ImageView voiceImageView;
    public UserBasesBean playingBean;

    private void onVoiceClick(UserBasesBean item, BaseViewHolder helper, View v) {
        //v语音播放
        if (item.isPlay()) {
            item.setPlay(false); //语音播放结束
            stopVoice();
            return;
        }
        // The previous item's flag is cleared before playingBean is replaced, so a rebind of that
        // row shows the idle icon.
        if (playingBean != null) playingBean.setPlay(false);
        item.setPlay(true);
        playingBean = item;
        // Runs before voiceImageView is reassigned, so the previous row's icon is reset and the
        // running clip stops before the new startPlay.
        stopVoice();
        voiceImageView = helper.getView(R.id.iv_voice);
        voiceImageView.setImageResource(R.drawable.anim_play_voice);
        voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
        voiceAnimation.start();
        AudioPlayer.getInstance().startPlay(item.getVoiceSignUrl(), isComplete -> onPlayCompleted(item, isComplete));
    }

    private void onPlayCompleted(UserBasesBean item, Boolean isComplete) {
        // Only a completed playback (isComplete true) resets the state; a false callback leaves it
        // unchanged.
        if (voiceAnimation != null && isComplete) {
            item.setPlay(false); //语音播放结束
            stopVoice();
        }
    }

    /**
     * Takes the part after the first dash: "a-b" gives "b", "a-b-c" gives "b", and "a" with no
     * dash is returned whole.
     */
    private static String jobTitle(String job) {
        String[] parts = job.split("-");
        return parts.length > 1 ? parts[1] : job;
    }

    @Override
    public void convert(@NonNull2 BaseViewHolder helper, UserBasesBean item) {
        helper.setText(R.id.tv_name, item.getNickName());
        // Without a birthday only the job title shows; with one, age 25 and job "x-y" give "25岁 |
        // y".
        if (StringUtils.isEmpty(item.getBirthday())){
            helper.setText(R.id.tv_age, StringUtils.isEmpty(item.getJob()) ? "":jobTitle(item.getJob()));
        }else {
            String age = DateUtils2.getAgeFromBirthday(item.getBirthday());
            String str = age + "岁";
            if (!StringUtils.isEmpty(item.getJob())){
                str = str + " | " + jobTitle(item.getJob());
            }
            helper.setText(R.id.tv_age, str);
        }

        if (item.getRealityAuth() == 1) {
            helper.setVisible(R.id.iv_real, true);
        } else {
            helper.setVisible(R.id.iv_real, false);
        }

        // A duration of 0 leaves the text as it was; a duration of 7 shows "7''".
        if (item.getVoiceDuration() != 0) {
            helper.setText(R.id.tv_second, item.getVoiceDuration() + "''");
        }
        final ImageView iv = helper.getView(R.id.iv_voice);
        // Rebinding a playing item restarts its animation and points voiceAnimation at this row's
        // drawable.
        if (item.isPlay()) {
            iv.setImageResource(R.drawable.anim_play_voice);
            voiceAnimation = (AnimationDrawable) iv.getDrawable();
            voiceAnimation.start();
        } else {
            iv.setImageResource(R.mipmap.zentetec_voice_small);
        }

        // The bubble background is chosen by the signed-in user's gender.
        if (UserInfo.getInstance().isMan()) {
            helper.setBackgroundResource(R.id.ll_voice, R.drawable.bg_chat_women_voice);
        } else {
            helper.setBackgroundResource(R.id.ll_voice, R.drawable.bg_chat_man_voice);
        }
        // The voice button shows only for durations above 4; 4 or less hides it.
        if (item.getVoiceDuration() > 4) {
            helper.setGone(R.id.fl_voice_click, false);
        } else {
            helper.setGone(R.id.fl_voice_click, true);
        }
        helper.getView(R.id.fl_voice_click).setOnClickListener(v -> onVoiceClick(item, helper, v));
        bindContent(helper, item);
    }

    /**
     * 绑定content视图内容
     */
    public abstract void bindContent(BaseViewHolder helper, UserBasesBean item);

    /**
     * 获取contentLayoutId
     */
    public abstract int getContentLayoutId();

    public abstract int getVoiceItemType();

    /**
     * Resets the animation and icon of the row voiceImageView last pointed to, then stops
     * AudioPlayer. The null checks let it run before any clip has played.
     */
    public void stopVoice() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }

        if (voiceImageView != null) {
            voiceImageView.setImageDrawable(null);
            voiceImageView.setImageResource(R.mipmap.zentetec_voice_small);
        }
        AudioPlayer.getInstance().stopPlay();
    }

    /**
     * View type and layout both come from subclass hooks; for VideoProvider they are 2 and its
     * video layout.
     */
    @Override
    public int getItemViewType() {
        return getVoiceItemType();
    }

    @Override
    public int getLayoutId() {
        return getContentLayoutId();
    }
}
