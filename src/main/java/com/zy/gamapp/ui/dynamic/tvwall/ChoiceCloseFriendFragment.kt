/*
 * Lets the user pick from a paged list of close friends, fetched with TvWallViewModel.loadNetizens
 * and shown by ChoiceAtUserAdapter. initData asks for the first page with true, and scrolling down
 * to the last row asks for the next page with false. Each closeFriends emission is a Pair whose
 * first flag picks the handling: true replaces the rows or shows the empty group, false appends
 * rows or shows a toast. Create the fragment through newInstance so that loadMoreCallback is set
 * before initView builds the adapter.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.gamapp.base.BaseMvvmFragment
import com.zy.gamapp.databinding.FragmentChoiceCloseFriendBinding
import com.zy.gamapp.model.responseBean.CloseFriendsResponse
import com.zy.gamlib.base.ktx.hide
import com.zy.gamlib.base.ktx.resolveFragmentProvider
import com.zy.gamlib.base.ktx.show

class ChoiceCloseFriendFragment : BaseMvvmFragment<FragmentChoiceCloseFriendBinding, TvWallViewModel>() {

    companion object {
        /**
         * The lambda is stored as loadMoreCallback; a fragment built with the plain constructor
         * leaves it null, so the adapter's callback then does nothing.
         */
        fun newInstance(clickCallback: () -> Unit): ChoiceCloseFriendFragment =
            ChoiceCloseFriendFragment().apply {
                loadMoreCallback = clickCallback
            }
    }

    var adapter: ChoiceAtUserAdapter? = null

    var loadMoreCallback: (() -> Unit)? = null

    // View model scoped to this fragment
    override val viewModel: TvWallViewModel by lazy {
        resolveFragmentProvider(lazy { ViewModelProvider(this) }).get(TvWallViewModel::class.java)
    }

    override fun initView() {
        binding.rvCloseFriend.layoutManager = LinearLayoutManager(context)
        // The wrapper reads loadMoreCallback when it runs, not when it is built, so a later
        // reassignment still reaches the adapter.
        adapter = ChoiceAtUserAdapter { loadMoreCallback?.invoke() }
        binding.rvCloseFriend.adapter = adapter
        // Load the next page once the last item becomes visible while scrolling down
        binding.rvCloseFriend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Upward scrolls and layout passes (dy of 0) never request a page.
                if (dy > 0) {
                    val lastVisibleItemPosition = (binding.rvCloseFriend.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // With 20 rows the last index is 19, so the next page is requested once row 19
                    // is visible.
                    if (lastVisibleItemPosition == (binding.rvCloseFriend.layoutManager as LinearLayoutManager).itemCount - 1) {
                        viewModel.loadNetizens(false)
                    }
                }
            }
        })
    }

    override fun initData() {
        viewModel.loadNetizens(true)
    }

    override fun initObserve() {
        viewModel.closeFriends.observe(viewLifecycleOwner) {
            // An empty or null page on the first load swaps the list for the empty group; on a
            // later load it only shows a short toast.
            if (it.second.userNetizen.isNullOrEmpty()) {
                if (it.first) {
                    binding.groupEmpty.show()
                    binding.rvCloseFriend.hide()
                } else {
                    ToastUtil.toastShortMessage("暂无更多数据~")
                }
            } else {
                if (it.first) {
                    // A first-load result replaces every row, while a later page is appended by
                    // addDatas.
                    adapter?.setDatas(it.second.userNetizen)

                    binding.groupEmpty.hide()
                    binding.rvCloseFriend.show()
                } else {
                    adapter?.addDatas(it.second.userNetizen)
                }
            }
        }
    }
}
