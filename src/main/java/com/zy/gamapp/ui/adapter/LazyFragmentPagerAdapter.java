/*
 * Serves fragments from a list to a ViewPager through FragmentStatePagerAdapter, which can destroy
 * off-screen pages and later restore their saved state. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets
 * only the visible page reach the resumed state.
 */
package com.zy.gamapp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages a list of fragments; a page is only created when the pager first shows it. */
public class LazyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public LazyFragmentPagerAdapter(@NonNull FragmentManager fm) {
        // Starts with an empty list, so there are zero pages until setFragments is called.
        this(fm, new ArrayList<>());
    }

    public LazyFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // Only swaps the reference; the pager reads the new count and items once it is told of a
        // data change.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
