/*
 * Shows a two-column, paginated grid of users for one home tab. Requests go through
 * NearbyPresenter with the current page counter and the tab code taken from the fragment
 * arguments. Results come back through showNearbyUsers, which replaces the list on page 1 and
 * appends de-duplicated items on later pages. Failures roll the page counter back, so the next
 * load-more asks for the same page again. Taps open a video or user detail screen, or chat, or a
 * call, and the tab type (5, 6 or any other) picks the source value passed along. EventBus
 * messages trigger reloads or a call error dialog, and scrolling posts sticky scroll-state events.
 */
package com.zy.gamapp.ui.home.homefragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.tencent.qcloud.tim.uikit.config.CallConfig
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tuicore.util.State
import com.tencent.qcloud.tuicore.util.StateLayoutHelper
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.BaseFragment
import com.zy.gamapp.databinding.FragmentHomeBeautyUserBinding
import com.zy.gamapp.dialogs.BaseXpopup
import com.zy.gamapp.family.Router
import com.zy.gamapp.helper.TRTCCallHelper
import com.zy.gamapp.model.responseBean.NearByResponse
import com.zy.gamapp.model.responseBean.UserBaseInfoBean
import com.zy.gamapp.model.responseBean.UserBasesBean
import com.zy.gamapp.ui.adapter.BeautyUserAdapter
import com.zy.gamapp.ui.chat.chat.ChatActivity
import com.zy.gamapp.ui.home.details.NewUserDetailActivity
import com.zy.gamapp.ui.video.UserVideoDetailsActivity
import com.zy.gamapp.utils.PointReporter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements NearbyView so the presenter can deliver results through showNearbyUsers, onFailure
 * and networkError.
 */
class BeautyMaleUserFragment : BaseFragment<FragmentHomeBeautyUserBinding, NearbyPresenter>(),
    NearbyView {

    /**
     * Holds the coupon count from the most recent response and is passed on to
     * UserVideoDetailsActivity; it is reset to 0 when the response is null.
     */
    private var videoCouponNum = 0
    private var adapter: BeautyUserAdapter? = null
    /**
     * A 1-based page index sent with every request. It is incremented before a load-more request
     * and decremented again when that request fails and the page is above 1.
     */
    private var page = 1
    /**
     * Kept so that showErrorDialog can refuse to open a second dialog while one is still showing.
     */
    private var popup: BaseXpopup? = null

    /**
     * Nullable because arguments may be absent, in which case comparisons such as type == 5 are
     * simply false. The values 5 and 6 select the report events and the call and detail sources
     * used below.
     */
    val type by lazy {
        arguments?.getInt("extra_type", 0)
    }

    /**
     * Sent as the tab filter with each loadNearbyUsers request.
     */
    val tabCode by lazy {
        arguments?.getString("extra_code")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_beauty_user
    }

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * Creates the presenter only when none exists, then attaches this fragment as its view.
     */
    override fun bindPresenter() {
        if (presenter == null) {
            presenter = NearbyPresenter()
        }
        presenter.onAttach(this)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    /**
     * The adapter and its listeners are set up before the first request, because showNearbyUsers
     * fills the adapter through null-safe calls and would show nothing without it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        if (type == 5) {
            PointReporter.recordSimpleEvent("pretty_tag_show")
        }
        if (type == 6) {
            PointReporter.recordSimpleEvent("special_offer_show")
        }
        // Reset because the field outlives the view, so a recreated view starts again from the
        // first page.
        page = 1
        initData()
    }

    fun initData() {
        presenter.loadNearbyUsers(this, page, tabCode)
    }

    fun setupRecyclerView() {
        adapter = BeautyUserAdapter()
        val layoutManager = GridLayoutManager(requireContext(), 2)
        dataBinding.videoRv.layoutManager = layoutManager
        dataBinding.videoRv.adapter = adapter
        adapter?.bindToRecyclerView(dataBinding.videoRv)
        adapter?.loadMoreModule?.isEnableLoadMore = true
        // Lets load-more fire even when the first page does not fill the screen.
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onChildClick(adapter, view, position)
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }

        dataBinding.homeRefresh.setOnRefreshListener { refreshLayout ->
            refreshFromFirstPage(refreshLayout)
        }

        // Posts sticky events on every scroll state change. Type 37 carries false when the list is
        // idle and true otherwise. Type 42 carries true when more than 20 items are loaded and
        // false when the first visible item is position 0, and neither is posted while a refresh
        // runs.
        dataBinding.videoRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().postSticky(
                        MessageEvent(37, false)
                    )
                } else {
                    EventBus.getDefault().postSticky(
                        MessageEvent(37, true)
                    )
                }

                if (!dataBinding.homeRefresh.isRefreshing) {
                    val count = adapter?.data?.size
                    // With 21 loaded items, event 42 true is posted on each state change; with 20
                    // or fewer items, nothing is posted here.
                    if (count!! > 20) {
                        EventBus.getDefault().postSticky(
                            MessageEvent(42, true)
                        )
                    }
                }


                layoutManager?.let {
                    val itemPosition = it.findFirstVisibleItemPosition()
                    if (!dataBinding.homeRefresh.isRefreshing) {
                        // This can fire in the same call as the check above: with more than 20
                        // items and the top of the list visible, 42 true is posted and then 42
                        // false, so false becomes the sticky value.
                        if (itemPosition == 0) {
                            EventBus.getDefault().postSticky(
                                MessageEvent(42, false)
                            )
                        }
                    }
                }

            }
        })
    }

    /**
     * Copies the fields that the video detail screen receives, converting userId to a string.
     */
    fun toUserBaseInfo(item: UserBasesBean): UserBaseInfoBean {
        val data = UserBaseInfoBean()
        data.userId = item.userId.toString()
        data.isGratia = item.isGratia
        data.videoCost = item.videoCost
        data.isVipChecked = item.isVipChecked
        data.isMyLike = item.isMyLike
        data.nickName = item.nickName
        data.birthday = item.birthday
        data.headImgUrl = item.headImgUrl
        data.userCoverVideo = item.userCoverVideo
        return data
    }

    /**
     * Restarts from page 1; the refresh indicator is finished later, when the response or failure
     * arrives.
     */
    fun refreshFromFirstPage(refreshLayout: RefreshLayout) {
        page = 1
        initData()
    }

    /**
     * The page is advanced before the request, and onFailure and networkError undo the step.
     */
    private fun loadNextPage() {
        page++
        initData()
    }

    /**
     * Only the ivVideo child is handled. An item whose online field is 0 opens ChatActivity.
     * Otherwise a call starts with SOURCE_PRETTY_OUTSIDE for type 5, SOURCE_SPECIAL_OUTSIDE for
     * type 6 and SOURCE_DEFAULT for any other type.
     */
    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the fragment's own typed adapter rather than the lambda parameter, so getItem
        // yields a UserBasesBean.
        val item = this.adapter?.getItem(position)
        when (view.id) {
            R.id.ivVideo -> {
                if (item != null && item.online == 0) {
                    ChatActivity.launch(
                        requireContext(),
                        1,
                        item.userId.toString(),
                        item.nickName
                    )
                } else {
                    if (type != 5) {
                        if (type != 6) {
                            TRTCCallHelper.getInstance().startCallDefault(
                                requireActivity(),
                                item?.userId.toString(),
                                1, false, TRTCCallHelper.SOURCE_DEFAULT
                            )
                        } else {
                            TRTCCallHelper.getInstance().startCallDefault(
                                requireActivity(),
                                item?.userId.toString(),
                                1, false, TRTCCallHelper.SOURCE_SPECIAL_OUTSIDE
                            )
                        }
                    } else {
                        TRTCCallHelper.getInstance().startCallDefault(
                            requireActivity(),
                            item?.userId.toString(),
                            1, false, TRTCCallHelper.SOURCE_PRETTY_OUTSIDE
                        )
                    }
                }
            }

        }
    }

    /**
     * An item with a cover video URL opens UserVideoDetailsActivity with a one-element list and
     * the source string "1" for type 6, "2" for type 5 and "0" for other types. A call, live or
     * voice-chat state each shows a toast and returns, which also skips reporting. Items without a
     * video open NewUserDetailActivity with source 2 for type 5, 1 for type 6 and 0 for other
     * types.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter?.getItem(position)
        if (item != null && !item.userCoverVideo?.videoUrl.isNullOrEmpty()) {
            if (CallConfig.isCalling) {
                ToastUtil.toastShortMessage("通话中，请稍后再试")
                return
            }
            if (LiveConstants.isLiving) {
                ToastUtil.toastShortMessage("直播中，请稍后再试")
                return
            }
            if (Router.isJoinTalkLiveRoom()) {
                ToastUtil.toastShortMessage("语聊中，无法使用此功能")
                return
            }
            if (type == 6) {
                // Set on the adapter's own item before conversion, so the copied bean carries
                // isGratia true and the list item keeps it as well.
                item.isGratia = true
                val bean = toUserBaseInfo(item)
                val list = arrayListOf(bean)
                UserVideoDetailsActivity.launch(requireContext(), list, videoCouponNum, false, "1")
            } else if (type == 5) {
                val bean = toUserBaseInfo(item)
                val list = arrayListOf(bean)
                UserVideoDetailsActivity.launch(requireContext(), list, videoCouponNum, false, "2")
            } else {
                val bean = toUserBaseInfo(item)
                val list = arrayListOf(bean)
                UserVideoDetailsActivity.launch(requireContext(), list, videoCouponNum, false, "0")
            }
        } else {
            if (type != 5) {
                if (type == 6) {
                    if (item != null) {
                        NewUserDetailActivity.launchWithSource(
                            requireContext(),
                            item.userId.toLong(),
                            1
                        )
                    }
                } else {
                    if (item != null) {
                        NewUserDetailActivity.launchWithSource(
                            requireContext(),
                            item.userId.toLong(),
                            0
                        )
                    }
                }
            } else {
                if (item != null) {
                    NewUserDetailActivity.launchWithSource(
                        requireContext(),
                        item.userId.toLong(),
                        2
                    )
                }
            }
        }

        // Reached after either the video branch or the detail branch, but not after the toast
        // returns above.
        if (type != 5) {
            if (type == 6) {
                PointReporter.recordSimpleResult("special_offer_video_click")
            }
        } else {
            PointReporter.recordSimpleResult("pretty_tag_video_click")
        }
    }

    private fun attachRecyclerView() {
        adapter?.refreshVisibleItems(dataBinding.videoRv)
    }

    /**
     * Keeps the items of newList not already in the adapter's data, judged by List.contains and
     * therefore by UserBasesBean equality. For example, existing [A, B] and new [B, C] give [C].
     * If the adapter has no data list, the result is empty.
     */
    fun filterNewItems(newList: List<UserBasesBean>): List<UserBasesBean> {
        val existingIds = adapter?.data
        val filteredList = mutableListOf<UserBasesBean>()

        newList.forEach { newItem ->
            if (existingIds != null) {
                val isCallExists = existingIds.contains(newItem)
                if (!isCallExists) {
                    filteredList.add(newItem)
                }
            }
        }
        return filteredList
    }

    /**
     * The refresh indicator is stopped first for every outcome, including an empty one.
     */
    override fun showNearbyUsers(data: NearByResponse?) {
        dataBinding.homeRefresh.finishRefresh()
        // For a null or empty result, page 1 clears the list, shows the empty layout and ends
        // load-more, while later pages only end load-more. Either way the coupon count is still
        // updated.
        if (data == null || data.userBases == null || data.userBases.isEmpty()) {
            if (page == 1) {
                dataBinding.homeRefresh.finishRefresh()
                adapter?.setList(null)
                adapter?.setEmptyView(R.layout.item_empty_search)
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
            videoCouponNum = data?.videoCouponNum ?: 0
            return
        }

        // Page 1 replaces the whole list, while later pages append only the items that
        // filterNewItems lets through.
        if (page == 1) {
            dataBinding.homeRefresh.finishRefresh()
            adapter?.setList(data.userBases)
            adapter?.loadMoreModule?.loadMoreComplete()
            // Posted so that attachRecyclerView runs after the new items have been laid out and
            // visible rows exist.
            dataBinding.videoRv.post {
                attachRecyclerView()
            }
            videoCouponNum = data.videoCouponNum
        } else {
            adapter?.addData(filterNewItems(data.userBases))
            adapter?.loadMoreModule?.loadMoreComplete()
            videoCouponNum = data.videoCouponNum
        }

    }

    /**
     * The counter only drops above 1. For example, a failed request for page 3 leaves page at 2,
     * so the next load-more asks for page 3 again, while a failed page 1 stays at 1.
     */
    override fun onFailure(msg: String?) {
        dataBinding.homeRefresh.finishRefresh()
        if (page > 1) page--
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Uses the same page rollback as onFailure before choosing where to show the error.
     */
    override fun networkError(code: Int, msg: String?) {
        dataBinding.homeRefresh.finishRefresh()
        if (page > 1) page--
        super.networkError(code, msg)
        // With items already shown, the failure goes to load-more. With an empty list, the adapter
        // gets the error state, whose retry scrolls to the top and triggers a refresh.
        if (adapter?.data.isNullOrEmpty()) {
            adapter?.let {
                StateLayoutHelper.setStateLayout(
                    it,
                    null,
                    State.ERROR,
                    msg ?: "",
                    code
                ) {
                    onRetry(it)
                }
            }
        } else {
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }

    /**
     * Retry always goes through refreshData, whatever value the error layout passes.
     */
    fun onRetry(it: Int) {
        refreshData()
    }

    /**
     * autoRefresh fires the refresh listener, which calls refreshFromFirstPage, so this scrolls to
     * the top and reloads page 1 with the refresh animation.
     */
    fun refreshData() {
        dataBinding.videoRv.scrollToPosition(0)
        dataBinding.homeRefresh.autoRefresh()
    }

    /**
     * Clears the call state listener on the shared TRTCCallHelper instance when the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        TRTCCallHelper.getInstance().setCallStateListener(null)
    }

    /**
     * The adapter's resume and pause follow the fragment's own lifecycle.
     */
    override fun onResume() {
        super.onResume()
        adapter?.resume()
    }

    override fun onPause() {
        super.onPause()
        adapter?.pause()
    }

    /**
     * Runs on the main thread, so view calls are allowed, and priority 10 places it ahead of
     * lower-priority subscribers for the same event.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Type 27 reloads only when ManHomeFragment.currentTabId equals this fragment's type, so
        // only the matching tab reacts.
        if (event.type == 27) {
            val tabid = ManHomeFragment.currentTabId
            if (tabid == type) {
                dataBinding.videoRv.scrollToPosition(0)
                dataBinding.homeRefresh.autoRefresh()
            }
        } else if (event.type == 159) {
            // Type 159 is marked as used and carries a string map whose "error" and "toUserid"
            // entries feed the dialog.
            event.isUsed = true
            val map = event.objValue as Map<String, String>
            val error = map["error"]
            val toUserId = map["toUserid"]
            showErrorDialog(error, toUserId)
        } else if (event.type == 163) {
            // Types 163 and 164 both reload page 1 directly, without scrolling and without the
            // refresh animation.
            page = 1
            initData()

        } else if (event.type == 164) {
            page = 1
            initData()
        }
    }

    /**
     * 发起视频聊天时的错误弹窗
     */
    fun showErrorDialog(error: String?, toUserId: String?) {
        // Does nothing for a blank error or while an earlier popup is still showing. Confirm
        // starts a call to toUserId with the default source, and cancel reloads page 1 through the
        // presenter.
        if (error.isNullOrBlank()) {
            return
        }
        if (popup != null && popup!!.isShow) {
            return
        }

        popup = BaseXpopup(requireContext())
        popup?.setTitle("温馨提示")
        popup?.setContent(error)
        popup?.setConfirmText("拨号")
        popup?.setCancelText("取消")
        popup?.setOnBtnClickListener(object : BaseXpopup.OnBtnClickListener {
            override fun onConfirm() {
                TRTCCallHelper.getInstance().startCallDefault(
                    requireActivity(),
                    toUserId,
                    1, false, TRTCCallHelper.SOURCE_DEFAULT
                )
            }

            override fun cancel() {
                page = 1
                presenter.loadNearbyUsers(this@BeautyMaleUserFragment, page, tabCode)
            }
        })
        // The prepared popup is shown as custom content through the XPopup builder.
        XPopup.Builder(requireContext())
            .mMlM1(Color.BLACK)
            .asCustom(popup)
            .show()
    }

    companion object {
        /**
         * Stores type and code under the same keys the lazy properties read, and arguments are
         * restored by the platform when the fragment is recreated.
         */
        fun newInstance(type: Int, code: String?): BeautyMaleUserFragment {
            val instance = BeautyMaleUserFragment()
            val bundle = Bundle()
            bundle.putInt("extra_type", type)
            bundle.putString("extra_code", code)
            instance.arguments = bundle
            return instance
        }
    }
}
