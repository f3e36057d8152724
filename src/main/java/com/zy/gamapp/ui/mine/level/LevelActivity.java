/*
 * Hosts two level pages, rich and charm, in a ViewPager with a titled tab strip. onCreate reads
 * the starting page from the extra that createIntent sets, builds the fragment list, then wires
 * the pager, tabs and back button. Titles and fragments are paired by index, so both lists must
 * keep the same order and length. selectTab enlarges and bolds the selected title.
 */
package com.zy.gamapp.ui.mine.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zy.gamapp.LevelDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity<LevelDataBinding, BasePresenter> {
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Order must match fragments: index 0 is the rich page and index 1 is the charm page.
     */
    public String[] tabTitles = {"豪气等级", "魅力等级"};
    /**
     * Page shown first. It comes from the intent and is 0 when the extra is missing.
     */
    public int currentItem = 0;

    /**
     * The fragment argument is a page index: 0 opens the rich page and 1 opens the charm page.
     */
    public static Intent createIntent(Context context, int fragment) {
        Intent intent = new Intent(context, LevelActivity.class);
        intent.putExtra("fragment_item", fragment);
        return intent;
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level;
    }

    public final void selectTab(int position) {
        // Every title is restyled on each call, so the previously selected one drops back to 15
        // and normal weight.
        for (int index = 0; index < tabTitles.length; index++) {
            TextView textView = dataBinding.tabLayout.getTitleView(index);
            if (position == index) {
                textView.setTextSize(18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextSize(15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public final void initFragments() {
        RichLevelFragment richLevelFragment = RichLevelFragment.newInstance();
        CharmLevelFragment charmLevelFragment = CharmLevelFragment.newInstance();

        fragments.add(richLevelFragment);
        fragments.add(charmLevelFragment);
    }

    public final void initView() {
        dataBinding.levelVp.setAdapter(new LazyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // With only two pages, a limit of 1 keeps the page not shown attached as well.
        dataBinding.levelVp.setOffscreenPageLimit(1);
        dataBinding.levelVp.setCurrentItem(currentItem);
        dataBinding.tabLayout.setViewPager(dataBinding.levelVp, tabTitles);
        dataBinding.levelVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener was added after setCurrentItem, so the starting tab is styled here.
        selectTab(currentItem);
        dataBinding.backBtn.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentItem = getIntent().getIntExtra("fragment_item", 0);
        // This must run before initView, which hands the fragment list to the pager adapter.
        initFragments();
        initView();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
