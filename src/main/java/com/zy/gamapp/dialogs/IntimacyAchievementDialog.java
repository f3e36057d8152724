/*
 * Popup that marks a closeness milestone between two users. It plays an animated image between the
 * two avatars and, when content is set, shows a congratulation line that names the stage reached.
 * The avatar URLs and content must be set before onCreate, which reads them once.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.zy.gamapp.R;
import com.zy.gamapp.utils.GlideImageLoader;

public class IntimacyAchievementDialog extends BasePopupView {

    public CircleImageView leftHead, rightHead;
    public TextView contentTv;
    public String myHeadUrl, userHeadUrl, content;

    public ImageView gifIv;

    public final void bindViews() {
        leftHead = findViewById(R.id.left_head);
        gifIv = findViewById(R.id.gif_iv);
        rightHead = findViewById(R.id.right_head);
        contentTv = findViewById(R.id.content_tv);

    }

    public IntimacyAchievementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_intimacy_achievement;
    }

    /**
     * Both layout hooks return the same layout.
     */
    @Override
    public int getInnerLayoutId() {
        return R.layout.dialog_intimacy_achievement;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindViews();
        // The animation comes from a bundled resource, so it does not depend on any URL being set.
        GlideImageLoader.loadGif(getContext(), R.mipmap.zentetec_ic_intimacy_achievement, gifIv);

        GlideImageLoader.loadPlaceholderImage(getContext(), leftHead, myHeadUrl);
        GlideImageLoader.loadPlaceholderImage(getContext(), rightHead, userHeadUrl);
        // With empty content the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(content)) {
            String con = "恭喜两人亲密度旅程达到" + content + "阶段！";
            contentTv.setText(con);
        }

    }

    /**
     * Makes the popup as wide as the screen instead of using the base width limit.
     */
    @Override
    public int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public void setMyHeadUrl(String url) {
        myHeadUrl = url;
    }

    public void setUserHeadUrl(String url) {
        userHeadUrl = url;

    }

    public void setContent(String content) {
        this.content = content;
    }
}
