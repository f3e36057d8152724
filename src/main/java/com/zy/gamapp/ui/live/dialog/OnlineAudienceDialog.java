/*
 * Shows a bottom sheet with two pages, an online audience list and a ranking list, both built from
 * one fragment class using the room id, user id, anchor flag and listener set beforehand through
 * the setters. The selected tab title is drawn larger and bold. A question icon reveals a rule
 * panel and a back icon hides it again; both rule texts get an inline icon tied to a key word.
 * Dismissing the dialog also runs onDestroy and writes a log line.
 */
package com.zy.gamapp.ui.live.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseDialog;
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter;
import com.zy.gamapp.ui.live.fragment.LiveRankAudienceFragment;

import java.util.ArrayList;
import java.util.List;

import helper.OnlineAudienceListener;

/**
 * 在线观众弹窗
 */
public class OnlineAudienceDialog extends BaseDialog {

    public static final String TAG = "OnlineAudienceDialog";
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout describeLayout;
    public ImageView faqIcon;
    public ImageView backIcon;
    public TextView ruleText1,ruleText2;

    /**
     * Indexes match the fragment order in createFragments: page 0 is the audience list, page 1 the
     * ranking.
     */
    public String[] titles = new String[]{"在线观众", "真爱榜"};
    // fragments
    public List<Fragment> fragments = new ArrayList<>();
    public boolean isAnchor;
    public String roomId, userId;
    /**
     * Passed to both page fragments in createFragments, so it must be set before the view is
     * created; if it never is, the fragments are given null.
     */
    public OnlineAudienceListener listener;


    public OnlineAudienceDialog() {
    }

    public void setListener(OnlineAudienceListener listener) {
        this.listener = listener;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.showlive_online_audience_dialog;
    }

    @Override
    public int getDialogStyle() {
        return R.style.RecorderDlgTheme;
    }

    /**
     * Both pages use the same fragment class and differ only in the last argument. Each call
     * clears the list before adding the two fragments.
     */
    public final void createFragments() {
        // The trailing string is the only argument that differs between the two pages.
        LiveRankAudienceFragment liveAudienceListFragment = LiveRankAudienceFragment.newInstance(roomId, userId, isAnchor, "3");
        LiveRankAudienceFragment liveRankAudienceFragment = LiveRankAudienceFragment.newInstance(roomId, userId, isAnchor, "2");

        liveAudienceListFragment.setListener(listener);
        liveRankAudienceFragment.setListener(listener);

        fragments.clear();
        fragments.add(liveAudienceListFragment);
        fragments.add(liveRankAudienceFragment);
    }


    public final void initViewPager() {
        viewPager.setAdapter(new LazyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // With only two pages and a limit of one, both fragments stay alive once loaded.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager, titles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                OnlineAudienceDialog.onTabSelected(OnlineAudienceDialog.this, i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The listener is added after setCurrentItem(0), so no selection event fires for page 0;
        // it is styled here instead.
        updateTabStyle(0);
    }

    public static void onTabSelected(OnlineAudienceDialog dialog, int pos) {
        dialog.updateTabStyle(pos);
    }

    /**
     * The loop covers exactly two title views, matching the two titles; selecting page 1 leaves
     * title 0 at 15sp normal and makes title 1 16sp bold.
     */
    public final void updateTabStyle(int pos) {
        for (int i = 0; i < 2; i++) {
            TextView textView = tabLayout.getTitleView(i);
            if (pos == i) {
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextSize(15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists by this point; it is pinned to the bottom at full width and 70% of the
        // screen height, for example 1400 pixels of a 2000-pixel screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.MenuPopup;
        window.setAttributes(params);
        window.setLayout(ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenHeight() * 0.7));
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        onDestroy();
        LogUtils.e("onDismiss==================");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createFragments();
        initViewPager();
        faqIcon.setOnClickListener(this::showDescription);
        backIcon.setOnClickListener(this::hideDescription);

        Drawable drawable = getResources().getDrawable(R.drawable.zentetec_showlive_ic_contribution);
        // A Drawable has empty bounds until they are set, so it is sized to its intrinsic width
        // and height before being placed in the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The same drawable instance and key word are passed for both rule texts.
        ruleText1.setText(ColorTextUtils.setSpanClick(
                "1、真爱榜按照观众当日在房间内的实时贡献值 排名，贡献值 越高，排名越靠前；",
                drawable,
                "贡献值"));

        ruleText2.setText(ColorTextUtils.setSpanClick(
                "2、贡献值 与观众在房间内送出的礼物价值及在直播间活跃行为（关注，观看时长，点赞，发言评论 ）有关；",
                drawable,
                "贡献值"));


    }

    /**
     * GONE rather than INVISIBLE, so the closed panel takes no layout space.
     */
    private void hideDescription(View view) {
        describeLayout.setVisibility(View.GONE);

    }

    private void showDescription(View view) {
        describeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindPresenter() {

    }


    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        faqIcon = view.findViewById(R.id.ivFaq);
        describeLayout = view.findViewById(R.id.describeLl);
        backIcon = view.findViewById(R.id.ivBack);
        ruleText1 = view.findViewById(R.id.textView1);
        ruleText2 = view.findViewById(R.id.textView2);
    }

    @Override
    public void networkError(int code, String message) {
    }
}
