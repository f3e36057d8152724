/*
 * Shows a bottom sheet covering 70% of the screen height with three swipeable fragment pages and a
 * sliding tab strip whose selected title is drawn slightly larger. The room and anchor ids must be
 * set through the setters before the view is created, because onViewCreated builds the fragments
 * from them first and only then wires the pager, adapter and tab strip. The back icon only
 * dismisses the dialog.
 */
package com.zy.gamapp.ui.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseDialog;
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter;
import com.zy.gamapp.ui.live.fragment.BanTalkFragment;
import com.zy.gamapp.ui.live.fragment.BlackListFragment;
import com.zy.gamapp.ui.live.fragment.LiveRoomManagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 房管弹窗
 */
public class LiveRoomManagerDialog extends BaseDialog {

    public static final String TAG = "BanAndBlackUserManagerDialog";
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView ivBack;

    /**
     * Titles map to pages by index, so this order has to match the order in which createFragments
     * adds the fragments.
     */
    public String[] titles = new String[]{"房管", "拉黑", "禁言"};
    // fragments
    public List<Fragment> fragments = new ArrayList<>();
    public String roomId, anchorId;

    public LiveRoomManagerDialog() {
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.showlive_live_room_manager_dialog;
    }

    @Override
    public int getDialogStyle() {
        return R.style.RecorderDlgTheme;
    }

    /**
     * The add order (room manager, blacklist, ban talk) fixes page positions 0 to 2 and must stay
     * aligned with titles; anchorId and roomId are read here, once.
     */
    public final void createFragments() {
        BanTalkFragment banTalkFragment = BanTalkFragment.newInstance(anchorId);
        BlackListFragment blackListFragment = BlackListFragment.newInstance();
        LiveRoomManagerFragment liveRoomManagerFragment = LiveRoomManagerFragment.newInstance(anchorId, roomId);
        fragments.add(liveRoomManagerFragment);
        fragments.add(blackListFragment);
        fragments.add(banTalkFragment);
    }


    public final void initViewPager() {
        viewPager.setAdapter(new LazyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // With three pages and a limit of one, the middle page keeps both neighbours alive while
        // an end page keeps only one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // Binding the tab strip creates the title views that updateTabTextSize reads, so styling
        // can only happen after this call.
        tabLayout.setViewPager(viewPager, titles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                LiveRoomManagerDialog.onTabSelected(LiveRoomManagerDialog.this, i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The listener is added after setCurrentItem(0), so no selection event fires for the first
        // page; this call styles it directly.
        updateTabTextSize(0);
    }

    public static void onTabSelected(LiveRoomManagerDialog dialog, int pos) {
        dialog.updateTabTextSize(pos);
    }

    /**
     * The single-argument setTextSize takes scaled pixels, so the selected title shows at 16sp and
     * the others at 15sp; selecting page 2 leaves titles 0 and 1 at 15sp and makes title 2 16sp.
     */
    public final void updateTabTextSize(int pos) {
        for (int i = 0; i < titles.length; i++) {
            TextView textView = tabLayout.getTitleView(i);
            if (pos == i) {
                textView.setTextSize(16);
            } else {
                textView.setTextSize(15);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point; it is pinned to the bottom edge with the menu
        // popup animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.MenuPopup;
        window.setAttributes(params);
        // Full screen width and 70% of the height, truncated to an int; on a 2000-pixel-tall
        // screen the sheet is 1400 pixels high.
        window.setLayout(ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenHeight() * 0.7));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createFragments();
        initViewPager();
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        dismiss();
    }

    @Override
    public void bindPresenter() {

    }


    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        ivBack = view.findViewById(R.id.ivBack);
    }

    @Override
    public void networkError(int code, String message) {
    }
}
