/*
 * Builds the moments tab's one-page pager when the view is created. The fragment list is rebuilt
 * with a single DynamicRecommendFragment and wrapped in a LazyFragmentPagerAdapter on the child
 * fragment manager. The tab strip is then tied to that pager with its one title, and the two
 * header buttons each open an activity through that activity's static start method.
 */
package com.zy.gamapp.ui.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zy.gamapp.DynamicDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicNotifyCenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The moments tab of the home screen: the recommend feed in its pager, the publish button and the
 * notice centre.
 */
public class DynamicFragment extends BaseFragment<DynamicDataBinding, BasePresenter> {
    /**
     * One title, matching the one page that onViewCreated adds.
     */
    public String[] tabTitles = new String[]{"推荐"};
    public List<Fragment> fragments = new ArrayList<>();
    public LazyFragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first because the list is a field and can outlive the view, so a second
        // onViewCreated would otherwise add a second page next to the single title.
        fragments.clear();
        fragments.add(new DynamicRecommendFragment());
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new LazyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        dataBinding.dynamicVp.setAdapter(pagerAdapter);
        // Runs after the pager has its adapter, with tabTitles giving one title for the one page.
        dataBinding.tabLayout.setViewPager(dataBinding.dynamicVp, tabTitles);
        dataBinding.pushDynamic.setOnClickListener(v -> DynamicPublishActivity.start(requireContext()));
        dataBinding.ivDynamicNotify.setOnClickListener(v -> DynamicNotifyCenterActivity.start(requireContext()));
    }
}
