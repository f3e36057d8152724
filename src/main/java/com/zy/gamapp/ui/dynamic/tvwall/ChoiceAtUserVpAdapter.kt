/*
 * Supplies ViewPager2 with two pages, at positions 0 and 1, both given the same clickCallback so a
 * pick on either page is reported the same way.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zy.gamapp.base.BaseMvvmFragment

class ChoiceAtUserVpAdapter(
    fragment: Fragment,
    clickCallback: () -> Unit
) : FragmentStateAdapter(fragment) {

    /**
     * Both pages are built when the adapter is constructed, and createFragment returns these
     * instances rather than new ones.
     */
    val fragments: List<BaseMvvmFragment<out ViewBinding, TvWallViewModel>> = listOf(
        ChoiceCloseFriendFragment.newInstance(clickCallback),
        ChoiceFollowFriendFragment.newInstance(clickCallback)
    )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
