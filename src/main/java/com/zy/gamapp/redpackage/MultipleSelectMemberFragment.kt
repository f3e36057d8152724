/*
 * Shows a member picker inside MultipleSelectMemberActivity and hands the chosen members back as
 * the "result" extra of the activity result. A positive familyId loads family members page by page
 * through FamilyViewModel and filters them locally; any other familyId loads square members and
 * searches them through ChatSquareViewModel. In single mode (selectMode 1) one tap finishes with
 * that member. In multi mode (selectMode 2, entered from the right toolbar title or forced when
 * scene is 133) taps toggle isSelected and keep selectedMembers, the horizontal avatar strip, the
 * "完成(n)" button and the back/cancel buttons in step. setupView must run before any page callback,
 * because it builds both adapters, the strip and dataLoaderPresenter, which receives every page
 * together with allMembers.
 */
package com.zy.gamapp.redpackage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.BaseMvvmFragment
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.databinding.LayoutFamilyMemberAllBinding
import com.zy.gamapp.databinding.RlFragMultipleContactsSelectBinding
import com.zy.gamapp.family.DataLoaderPresenter
import com.zy.gamapp.family.Family
import com.zy.gamapp.family.FamilyMemberListItem
import com.zy.gamapp.family.FamilyMembers
import com.zy.gamapp.family.FamilyViewModel
import com.zy.gamapp.family.FamilyWrap
import com.zy.gamapp.family.MemberDataLoader
import com.zy.gamapp.family.UserBase
import com.zy.gamapp.model.responseBean.ChatSquareMembersResponse
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.ui.chat.chat.ChatSquareViewModel
import com.zy.gamapp.utils.CommonUtils
import com.zy.gamlib.base.ktx.onClick as clickWithTrigger
import com.zy.gamlib.base.ktx.getFragmentViewModel
import com.zy.gamlib.base.utils.AppLogger2
import app.family.FamilyCache as FamilyStore
import kotlin.math.min

class MultipleSelectMemberFragment : BaseMvvmFragment<RlFragMultipleContactsSelectBinding, FamilyViewModel>() {
    /**
     * Set in onAttach by casting the host, so any other host activity throws ClassCastException
     * there.
     */
    private lateinit var multipleMemberActivity: MultipleSelectMemberActivity
    private var rootView: View? = null
    private lateinit var layoutFamilyMemberAllBinding: LayoutFamilyMemberAllBinding
    private var isLoaded = false
    private var smoothScroller: LinearSmoothScroller? = null
    private lateinit var inputEditText: AppCompatEditText
    private var rlItemRecyclerParent: LinearLayoutCompat? = null
    private var familyId = 0
    private lateinit var divider: DividerItemDecoration
    private lateinit var rlInnerRecyclerView: RecyclerView
    private lateinit var adapter: MultipleMembersAdapter
    private var subMemberAdapter: SubMemberAdapter? = null
    private var subMembersAdapterInitialized = false
    private var isViewCreated = false
    /**
     * Read from the "scene" argument. 133 forces multi mode, caps the selection at 30, drops
     * banned accounts and accounts with non-zero accountStatus, and changes what cancel and back
     * do.
     */
    private var scene: Int = 0 // 送礼 133
    private lateinit var familyMembers: FamilyMembers

    /**
     * Assigned at the end of setupView. Its currentPage is advanced before each request, and the
     * value it had before the increment becomes this fragment's currentPage.
     */
    private lateinit var dataLoaderPresenter: DataLoaderPresenter<FamilyMemberListItem>
    //已选人数
    private var selectedNum = 0
    private lateinit var coverAvatars: View

    // 传入的已选成员
    private var membersArg = ArrayList<FamilyMemberListItem>()

    /**
     * Page number of the request in flight. Callbacks compare it with 1 so that error and empty
     * states are shown only for the first page.
     */
    private var currentPage = 1
    /**
     * Backs the main adapter unless a local filter or a square search has installed another list.
     * It is also given to MemberDataLoader and is the source for local nickname filtering.
     */
    private val allMembers = ArrayList<FamilyMemberListItem>()

    // 已选择的成员
    private val selectedMembers = ArrayList<FamilyMemberListItem>()

    /**
     * Keeps the scroll listener from requesting another square page until onPageLoaded clears the
     * flag.
     */
    private var loadingMore = false

    /**
     * Also exposed as the base class's viewModel below, so both refer to the same instance.
     */
    private val familyViewModel: FamilyViewModel by viewModels()

    private val chatSquareViewModel by lazy {
        getFragmentViewModel<ChatSquareViewModel>()
    }

    /**
     * Kept as a single lambda instance so that removeCallbacks in animateInnerRecyclerWidth can
     * cancel a pending shrink before a new one is posted.
     */
    private val resetInnerRunnable = { resetInnerCommpents() }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        multipleMemberActivity = context as MultipleSelectMemberActivity
    }

    /**
     * Reads the arguments before lazyLoad, so setupView already sees scene and membersArg. Without
     * arguments, scene stays 0 and membersArg stays empty.
     */
    override fun initView() {
        arguments?.let { bundle ->
            scene = bundle.getInt("scene")
            membersArg = bundle.getSerializable("list") as ArrayList<FamilyMemberListItem>
        }
        lazyLoad()
    }

    /**
     * Builds the views first, then registers the refresh handler, which chooses family paging for
     * a positive familyId and square paging otherwise, and finally shows the loading state.
     */
    private fun lazyLoad() {
        setupView()

        binding.stateLayout.onRefresh {
            if (familyId > 0) {
                loadFamilyMembersPage()
            } else {
                loadChatSquarePage()
            }
        }
        binding.stateLayout.showLoading()
    }

    override val viewModel: FamilyViewModel
        get() = familyViewModel

    override fun initData() {
    }

    override fun initObserve() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = binding.root
        isViewCreated = true
    }

    /**
     * Re-renders both lists on every resume. adapter is lateinit, so setupView must already have
     * run.
     */
    override fun onResume() {
        super.onResume()
        updateAdapterWithOriginalData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "$TAG : onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "$TAG : onDestroy")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapterWithOriginalData() {
        // Counts isSelected flags in allMembers only, so flagged items that exist only in a search
        // result list are not counted. For example, 3 flagged members give "完成(3)".
        var count = 0
        for (member in allMembers) {
            if (member.isSelected) {
                count++
            }
        }
        adapter.notifyDataSetChanged()
        updateSelectedCount(count)
        // Both branches refresh the avatar strip; only the empty branch also makes
        // rlSubFrameLayout visible.
        if (selectedMembers.isEmpty()) {
            subMemberAdapter?.notifyDataSetChanged()
            binding.rlSubFrameLayout.visibility = View.VISIBLE
        } else {
            subMemberAdapter?.notifyDataSetChanged()
        }
        adapter.notifyDataSetChanged()
    }

    private fun setupView() {
        // Taken from the host here, so every familyId branch below and in the loaders sees the
        // activity's value.
        familyId = multipleMemberActivity.familyId

        binding.rlRecyclerView.layoutManager = LinearLayoutManager(activity)
        divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.rl_drawable_horizontal_line)
        divider.setDrawable(drawable!!)
        binding.rlRecyclerView.addItemDecoration(divider)
        binding.rlRecyclerView.setHasFixedSize(false)
        DefaultItemAnimator()
        // The main list runs without item animations, so notifyItemChanged after a toggle redraws
        // the row in place.
        binding.rlRecyclerView.itemAnimator = null
        adapter = MultipleMembersAdapter()
        // The header is added before the data is bound. It is skipped for a negative familyId,
        // when no current family exists, or when canAtAll fails.
        addAtAllMemberHeader()
        adapter.setNewInstance(allMembers)
        // Starts in single mode, where a tap returns one member immediately.
        adapter.selectMode = 1
        val subMembersAdapter = SubMemberAdapter()
        // The strip adapter is bound to selectedMembers, and each add or remove below is followed
        // by the matching notifyItemInserted or notifyItemRemoved.
        subMembersAdapter.setNewInstance(selectedMembers)
        subMemberAdapter = subMembersAdapter
        subMembersAdapterInitialized = true

        binding.rlRecyclerView.adapter = adapter
        // Scroll-driven paging is attached only when familyId is negative.
        if (familyId < 0) {
            binding.rlRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    // 判断是否还有更多数据，并且不是正在加载中
                    if (chatSquareViewModel.hasMore() && !loadingMore) {
                        // 判断是否滚动到底部
                        if (totalItemCount <= (lastVisibleItemPosition + 5)) {
                            // Fires once totalItemCount <= lastVisible + 5; for example, 40 items
                            // with position 35 visible gives 40 <= 40. The flag is set before the
                            // request, so later scroll events do nothing until onPageLoaded resets
                            // it.
                            loadingMore = true
                            loadChatSquarePage()
                        }
                    }
                }
            })
        }

        // 绑定 item 内部子视图点击事件
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val dataList = adapter.data
            val clickedData = adapter.getItem(position) as FamilyMemberListItem
            // Single mode appends the tapped member and finishes. Entries already in
            // selectedMembers, such as ones restored from membersArg, are returned as well.
            if (this.adapter.selectMode == 1) {
                val intent = Intent()
                selectedMembers.add(dataList[position] as FamilyMemberListItem)
                intent.putExtra("result", selectedMembers)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            } else {
                val isSelected = clickedData.isSelected
                // Only blocks additions: in scene 133 with 30 selected, tapping an unselected row
                // shows a toast, while deselecting still works.
                if (selectedMembers.size >= 30 && scene == 133 && !isSelected) {
                    ToastUtil.toastLongMessage("送礼人数不能超过30人")
                    return@setOnItemChildClickListener
                }

                if (!isSelected) {
                    // Flag, append, then notify at the new last index. The strip is then scrolled
                    // so the newest avatar is at the start of the viewport; the cast relies on
                    // initInnerRecyclerView installing a LinearLayoutManager.
                    clickedData.isSelected = true
                    selectedMembers.add(clickedData)
                    subMembersAdapter.notifyItemInserted(selectedMembers.size - 1)
                    // 自动滑到最后
                    if (rlInnerRecyclerView.layoutManager != null) {
                        val layoutManager = rlInnerRecyclerView.layoutManager
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            selectedMembers.size - 1,
                            0
                        )
                        Log.e(TAG, "scrollToPositionWithOffset:" + (selectedMembers.size - 1))
                    }
                } else {
                    // 当前已选中，则取消选择；逆序遍历以便边遍历边移除
                    for (index in selectedMembers.size - 1 downTo 0) {
                        // Compares with ==, i.e. equals(). Every matching entry is removed and
                        // unflagged, and walking downward keeps the indices not yet visited valid
                        // after removeAt.
                        if (selectedMembers[index] == clickedData) {
                            val removeAt = selectedMembers.removeAt(index)
                            subMembersAdapter.notifyItemRemoved(index)
                            removeAt.isSelected = false
                        }
                    }
                }
                //设置已选成员，显示在top
                updateSelectedCount(selectedMembers.size)
                binding.rlSubFrameLayout.visibility = View.VISIBLE
                // Both ways into multi mode remove the header, so the data index used here matches
                // the adapter position.
                adapter.notifyItemChanged(dataList.indexOf(clickedData))
                animateInnerRecyclerWidth()
            }
        }
        // Tapping an avatar in the strip deselects that member. It uses the same removal loop,
        // then refreshes the row at its index in whatever list the main adapter currently holds.
        subMembersAdapter.setOnItemChildClickListener { adapter, view, position ->
            val clickedData = adapter.getItem(position) as FamilyMemberListItem
            val isSelected = clickedData.isSelected
            // 逆序遍历以便边遍历边移除
            for (index in selectedMembers.size - 1 downTo 0) {
                if (selectedMembers[index] == clickedData) {
                    val removeAt = selectedMembers.removeAt(index)
                    subMembersAdapter.notifyItemRemoved(index)
                    removeAt.isSelected = false
                }
            }
            //设置已选成员，显示在top
            updateSelectedCount(selectedMembers.size)
            binding.rlSubFrameLayout.visibility = View.VISIBLE
            val data = this.adapter.data
            this.adapter.notifyItemChanged(data.indexOf(clickedData))
            animateInnerRecyclerWidth()
        }
        smoothScroller = object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        // Must run before the listeners below, which dereference rlItemRecyclerParent and
        // inputEditText, views it looks up.
        initInnerRecyclerView()
        // Switches to multi mode: swaps the toolbar buttons, sets selectMode 2 and drops the @all
        // header.
        binding.toolBarRightMultipleTitle.clickWithTrigger {
            binding.toolBarLeftCancelMultipleTitle.visibility = View.VISIBLE
            binding.backBtn.visibility = View.GONE
            binding.toolBarRightMultipleTitle.visibility = View.GONE
            binding.toolBarRightTitle.visibility = View.VISIBLE
            adapter.selectMode = 2
            removeAtAllMemberHeader()

            adapter.notifyDataSetChanged()
        }
        // In scene 133 the picker stays in multi mode and only clears the selection, the flags on
        // the current list and the search text. Otherwise it returns to single mode: it unflags
        // the selected members, hides the strip, reinstalls allMembers and re-adds the header.
        binding.toolBarLeftCancelMultipleTitle.clickWithTrigger {
            if (scene == 133) {
                //已选的清空
                selectedMembers.clear()
                for (i in 0 until adapter.data.size) {
                    adapter.getItem(i).isSelected = false
                }
                //取消全部选中
                adapter.notifyDataSetChanged()
                subMembersAdapter.notifyDataSetChanged()
                updateBackButtons(selectedMembers.size)
                updateSelectedCount(selectedMembers.size)
                inputEditText.clearFocus()
                // setText("") triggers afterTextChanged and therefore filterMembers(""), which
                // puts allMembers back into the adapter.
                inputEditText.setText("")
                animateInnerRecyclerWidth()
            } else {
                binding.toolBarLeftCancelMultipleTitle.visibility = View.GONE
                binding.backBtn.visibility = View.VISIBLE
                binding.toolBarRightMultipleTitle.visibility = View.VISIBLE
                binding.toolBarRightTitle.visibility = View.GONE
                adapter.selectMode = 1
                for (i in selectedMembers) {
                    i.isSelected = false
                }
                selectedMembers.clear()
                rlInnerRecyclerView.visibility = View.GONE
                subMembersAdapter.notifyDataSetChanged()
                inputEditText.clearFocus()
                // != on lists compares contents via equals, so the list is reinstalled only when
                // the current data differs element by element.
                if (adapter.data != allMembers) adapter.setNewInstance(allMembers)
                inputEditText.setText("")
                adapter.notifyDataSetChanged()
                animateInnerRecyclerWidth()
                addAtAllMemberHeader()
            }

        }
        // In scene 133, back returns the current selection as a result. Otherwise it defers to the
        // activity's back handling.
        binding.backBtn.clickWithTrigger {
            if (scene == 133) {
                val intent = Intent()
                intent.putExtra("result", selectedMembers)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                multipleMemberActivity.finish()
            } else {
                requireActivity().onBackPressed()
            }
        }

        //完成
        binding.toolBarRightTitle.clickWithTrigger {
            // Reachable only while the button is enabled, which updateSelectedCount allows only
            // for a count above 0.
            val intent = Intent()
            intent.putExtra("result", selectedMembers)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            multipleMemberActivity.finish()
        }
        // Tapping the strip area focuses the search box, moves the cursor to the end and opens the
        // keyboard.
        rlItemRecyclerParent!!.clickWithTrigger {
            inputEditText.requestFocus()
            inputEditText.setSelection(inputEditText.text!!.length)
            KeyboardUtils.showSoftInput(inputEditText)
        }
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit re-runs the filter, including the programmatic clears in the cancel
                // handler.
                filterMembers(s.toString())
            }
        })

        // Placed after the listeners and before dataLoaderPresenter is built, so the restored
        // selection applied by the first page already sees multi mode.
        if (scene == 133) {
            setupGiftTitle()
        }//送礼 结束

        // 初始化 dataLoaderPresenter
        dataLoaderPresenter = MemberDataLoader(
            adapter,
            binding.rlRecyclerView,
            SwipeRefreshLayout(requireActivity()),
            binding.stateLayout,
            allMembers,
            familyId > 0
        )

        // 观察广场成员分页数据（用于底部加载）
        chatSquareViewModel.squareMembersData.observe(this) { response ->
            onPageLoaded(response)
        }

        // 观察搜索结果
        chatSquareViewModel.searchMembersData.observe(this) { response ->
            onAllMembersLoaded(response)
        }
    }

    // 更新"完成"按钮上的已选人数
    private fun updateSelectedCount(count: Int) {
        // A count of 0 or less shows a plain "完成" at 0.2 alpha and disables it. A count of 3 shows
        // "完成(3)" at full alpha and enables it. The back buttons are updated after either case.
        selectedNum = count
        if (selectedNum <= 0) {
            binding.toolBarRightTitle.text = "完成"
            binding.toolBarRightTitle.alpha = 0.2f
            binding.toolBarRightTitle.isEnabled = false
        } else {
            val title = String.format("完成(%1\$s)", selectedNum.toString())
            binding.toolBarRightTitle.text = title
            binding.toolBarRightTitle.alpha = 1f
            binding.toolBarRightTitle.isEnabled = true
        }
        updateBackButtons(selectedNum)
    }

    // 多选且已有选中成员时显示"取消"，否则显示返回按钮
    private fun updateBackButtons(count: Int) {
        // Cancel is shown only when there is a selection and the mode is multi; every other case
        // shows back.
        if (count > 0) {
            if (adapter.selectMode == 2) {
                binding.backBtn.visibility = View.GONE
                binding.toolBarLeftCancelMultipleTitle.visibility = View.VISIBLE
                return
            }
        }
        binding.backBtn.visibility = View.VISIBLE
        binding.toolBarLeftCancelMultipleTitle.visibility = View.GONE
    }

    private fun canAtAll(wrap: FamilyWrap): Boolean {
        if (!Family.isClanElder(wrap.mine.positionLevel) && !Family.isDeputy(wrap.mine.positionLevel)) {
            return multipleMemberActivity.memberLevel >= 6
        }
        return true
    }

    /**
     * Sets the result without finishing the activity.
     */
    fun setResultWithSelected() {
        val intent = Intent()
        intent.putExtra("result", selectedMembers)
        requireActivity().setResult(Activity.RESULT_OK, intent)
    }

    /**
     * loadingMore is cleared first, so even an empty response allows the next scroll request.
     * Unlike the search path, this path keeps members whose hideMyself is true and copies that
     * flag into the item.
     */
    private fun onPageLoaded(response: ChatSquareMembersResponse) {
        loadingMore = false
        AppLogger2.verbose(TAG + ":", "page:" + currentPage)
        if (response.familySquareMembers != null && !response.familySquareMembers.isNullOrEmpty()) {
            // 将广场成员转换为FamilyMemberListItem
            val members = response.familySquareMembers
                .map { bean ->
                    createMemberItem(
                        bean.userId,
                        bean.familyId,
                        bean.family?.familyName,
                        bean.createDate,
                        bean.userBase,
                        bean.hideMyself
                    )
                }
            // 送礼场景过滤封禁/异常账号
            val isGiftScene = scene == 133
            val filtered = if (isGiftScene) {
                members.filter { !it.userBase.banned && it.userBase.accountStatus == 0 }
            } else {
                members
            }
            // Uses currentPage as it was captured when the request was sent.
            dataLoaderPresenter.loadDataSuccess(currentPage, ArrayList(filtered))
            updateRestoredSelection()
            // If every member of the first page is filtered out, the multi-select entry is hidden.
            if (currentPage == 1 && filtered.isEmpty()) {
                binding.toolBarRightMultipleTitle.visibility = View.GONE
            }
        } else {
            // An empty or null list shows the state message only for the first page; later empty
            // pages only reset loadingMore.
            if (currentPage == 1) {
                binding.stateLayout.MmMlmml1m1("暂无数据")
            }
        }
    }

    /**
     * Search results replace the adapter's data with a new list rather than allMembers. Using ==
     * false drops members whose hideMyself is true or null.
     */
    private fun onAllMembersLoaded(response: ChatSquareMembersResponse) {
        if (response.familySquareMembers != null && !response.familySquareMembers.isNullOrEmpty()) {
            val allList = response.familySquareMembers
                .filter { bean -> bean.hideMyself == false }
                .map { bean ->
                    createMemberItem(
                        bean.userId,
                        bean.familyId,
                        bean.family?.familyName,
                        bean.createDate,
                        bean.userBase,
                        bean.hideMyself
                    )
                }
            // 送礼场景过滤封禁/异常账号
            val isGiftScene = scene == 133
            val filtered = if (isGiftScene) {
                allList.filter { !it.userBase.banned && it.userBase.accountStatus == 0 }
            } else {
                allList
            }
            adapter.setNewInstance(ArrayList(filtered))
        } else {
            // An empty or null response clears the visible list.
            adapter.setNewInstance(ArrayList())
        }
    }

    /**
     * 根据传入的已选成员恢复选中状态
     */
    private fun updateRestoredSelection() {
        // Matches by non-empty userId string and only touches unflagged items, so re-running after
        // each page adds no duplicates. For example, if membersArg holds "42" and a later page
        // contains an unflagged "42", that item is flagged and appended. The search runs over
        // whatever list the adapter holds at that moment.
        for (member in membersArg) {
            val userId = member.userId
            for (i in 0 until adapter.data.size) {
                val item = adapter.data[i]
                if (!item.userId.isNullOrEmpty() && item.userId == userId && !item.isSelected) {
                    adapter.data[i].isSelected = true
                    selectedMembers.add(item)
                    updateSelectedCount(selectedMembers.size)
                }
            }
        }
        adapter.notifyDataSetChanged()
        if (selectedMembers.isNotEmpty()) {
            animateInnerRecyclerWidth()
            subMemberAdapter?.notifyDataSetChanged()
        }
    }

    private fun initInnerRecyclerView() {
        // Guard so that the strip is inflated only once.
        if (::rlInnerRecyclerView.isInitialized) return
        // With attachToRoot true, inflate returns rlSubFrameLayout itself, so the lookups below
        // search inside the frame.
        val container = LayoutInflater.from(requireActivity()).inflate(
            R.layout.rl_item_contact_layout_recyclerview_inner,
            binding.rlSubFrameLayout,
            true
        )
        val recyclerView = container.findViewById<RecyclerView>(R.id.itemRecyclerview)
        inputEditText = container.findViewById(R.id.inputEditText)
        rlItemRecyclerParent = container.findViewById(R.id.rlItemRecyclerParent)
        coverAvatars = container.findViewById(R.id.coverAvatars)
        rlInnerRecyclerView = recyclerView
        // The horizontal LinearLayoutManager is what the scrollToPositionWithOffset cast in the
        // item click handler relies on.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = subMemberAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * The target width is min(230dp, n × 50dp): 3 selected gives 150dp, while 5 would give 250dp
     * and is capped at 230dp. Visibility changes at once. Growth is applied immediately; shrinking
     * is posted 350 ms later, and any pending shrink is cancelled so only the latest one runs.
     */
    private fun animateInnerRecyclerWidth() {
        val maxWidth = CommonUtils.dpToPx(230f)
        val itemWidth = CommonUtils.dpToPx(50f)
        rlInnerRecyclerView.visibility = if (selectedMembers.size > 0) View.VISIBLE else View.GONE
        val targetWidth = min(maxWidth, selectedMembers.size * itemWidth)
        val params = rlInnerRecyclerView.layoutParams
        // A negative layout constant such as wrap_content compares below any target, so the first
        // call always sets an exact width.
        val width = params.width
        if (width == targetWidth) return
        if (targetWidth > width) {
            params.width = targetWidth
            rlInnerRecyclerView.layoutParams = params
            rlInnerRecyclerView.requestLayout()
            return
        }
        // 变窄时延迟调整宽度
        rlInnerRecyclerView.removeCallbacks(resetInnerRunnable)
        rlInnerRecyclerView.postDelayed(resetInnerRunnable, 350)
    }

    /**
     * Recomputes the width from selectedMembers when it runs, not from the count at the time it
     * was posted.
     */
    private fun resetInnerCommpents() {
        val maxWidth = CommonUtils.dpToPx(230f) // 最大宽度
        val fixedWidth = CommonUtils.dpToPx(50f) // 每个成员占用的宽度
        val newAverageWidth = min(maxWidth, selectedMembers.size * fixedWidth)

        // 仅在有选中成员时显示内部RecyclerView，0个时隐藏
        rlInnerRecyclerView.visibility = if (selectedMembers.size > 0) View.VISIBLE else View.GONE

        // 更新RecyclerView宽度
        val params = rlInnerRecyclerView.layoutParams
        params.width = newAverageWidth
        rlInnerRecyclerView.layoutParams = params
        rlInnerRecyclerView.requestLayout()
    }

    /**
     * 添加@所有人头部
     */
    private fun addAtAllMemberHeader() {
        // Requires a non-negative familyId, a current family in FamilyStore and canAtAll. The
        // header binding is inflated once and reused, and it is re-added after cancel.
        if (familyId < 0) return
        val wrap = if (FamilyStore.hasFamily()) FamilyStore.currentFamilyWrap else null
        if (wrap != null && canAtAll(wrap)) {
            if (!::layoutFamilyMemberAllBinding.isInitialized) {
                layoutFamilyMemberAllBinding =
                    LayoutFamilyMemberAllBinding.inflate(layoutInflater, binding.rlRecyclerView, false)
                layoutFamilyMemberAllBinding.allMemberLayout.clickWithTrigger {
                    // Remaining uses are atAllTotal − atAllCount; 3 total with 3 used leaves 0, so
                    // a toast is shown and the picker stays open. Before the first family page
                    // sets familyMembers, this check is skipped.
                    if (::familyMembers.isInitialized) {
                        if (familyMembers.atAllTotal - familyMembers.atAllCount <= 0) {
                            ToastUtils.showShort("@所有人次数已消耗完")
                            return@clickWithTrigger
                        }
                    }
                    val intent = Intent()
                    selectedMembers.clear()
                    // The result is a single item parsed from an empty JSON object with type
                    // "all", replacing any selection.
                    val item = GsonUtils.fromJson("{}", FamilyMemberListItem::class.java)
                    item.type = "all"
                    selectedMembers.add(item)
                    intent.putExtra("result", selectedMembers)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            }
            adapter.addHeaderView(layoutFamilyMemberAllBinding.root)
        }
    }

    private fun removeAtAllMemberHeader() {
        if (::layoutFamilyMemberAllBinding.isInitialized) {
            adapter.removeHeaderView(layoutFamilyMemberAllBinding.root)
        }
    }

    /**
     * Records the presenter's page and then advances it: a presenter at 1 requests page 1 and
     * moves to 2. The view model call itself is given only familyId.
     */
    private fun loadChatSquarePage() {
        currentPage = dataLoaderPresenter.currentPage
        dataLoaderPresenter.currentPage = dataLoaderPresenter.currentPage + 1
        chatSquareViewModel.loadSquareMembers(familyId)
    }

    /**
     * 分页加载家族成员
     */
    private fun loadFamilyMembersPage() {
        // Uses the same page bookkeeping as loadChatSquarePage.
        currentPage = dataLoaderPresenter.currentPage
        dataLoaderPresenter.currentPage = dataLoaderPresenter.currentPage + 1
        familyViewModel.loadAllFamilyMembers(familyId, object : ResponseCallback<FamilyMembers>(
            this@MultipleSelectMemberFragment
        ) {
            override fun onSuccessful(response: GamResponse<FamilyMembers>) {
                // resultCode 0 counts as success; only page 1 refreshes the @all quota header.
                if (response.resultCode == 0) {
                    if (currentPage == 1 && response.data != null) {
                        updateAtAllHeader(response.data!!)
                    }
                    val page = currentPage
                    val members = response.data?.members?.let { list ->
                        // 排除自己；送礼场景还排除封禁/异常账号
                        if (scene == 133) {
                            // Scene 133 excludes the current user, banned accounts and accounts
                            // with non-zero accountStatus; other scenes exclude only the current
                            // user.
                            val myUserId = UserInfo.getInstance().userId
                            list.filter { member ->
                                member.userId != myUserId &&
                                !member.userBase.banned &&
                                member.userBase.accountStatus == 0
                            }
                        } else {
                            list.filter { it.userId != UserInfo.getInstance().userId }
                        }
                    } ?: arrayListOf()

                    dataLoaderPresenter.loadDataSuccess(page, ArrayList(members))
                    updateRestoredSelection()
                    if (page == 1) {
                        if (members.isEmpty()) {
                            binding.toolBarRightMultipleTitle.visibility = View.GONE
                        }
                    }
                } else if (currentPage == 1) {
                    // A non-zero resultCode shows resultInfo only for the first page.
                    binding.stateLayout.MmMlmml1m1(response.resultInfo)
                }
            }

            // Runs the base failure handling, then shows msg only for the first page.
            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
                if (currentPage == 1) {
                    binding.stateLayout.MmMlmml1m1(msg)
                }
            }
        })
    }

    /**
     * 更新@所有人头部 次数
     */
    private fun updateAtAllHeader(data: FamilyMembers) {
        // Stored for the header's quota check at click time. With total 5 and count 2 the text
        // reads "今日剩余次数3/5". The title counts this page's unfiltered members.
        familyMembers = data
        if (::layoutFamilyMemberAllBinding.isInitialized) {
            layoutFamilyMemberAllBinding.content.text =
                "今日剩余次数${data.atAllTotal - data.atAllCount}/${data.atAllTotal}"
            layoutFamilyMemberAllBinding.title.text = "家族成员(${data.members.size})"
        }
    }

    /**
     * 从API响应创建FamilyMemberListItem
     */
    private fun createMemberItem(
        userId: Int?,
        familyId: Int?,
        familyName: String?,
        createDate: Long?,
        userBase: UserBase?,
        hideMyself: Boolean?
    ): FamilyMemberListItem {
        // Fills the positional constructor, turning nulls into 0, "", false or defaultUserBase().
        // A null userId becomes "", which updateRestoredSelection never matches.
        return FamilyMemberListItem(
            "",
            2,
            0,
            createDate ?: 0L,
            0,
            familyId ?: 0,
            familyName ?: "",
            0,
            false,
            false,
            0,
            "",
            0,
            0,
            0,
            0,
            0L,
            userBase ?: defaultUserBase(),
            userId?.toString() ?: "",
            false,
            hideMyself ?: false
        )
    }

    /**
     * 创建默认的UserBase对象
     */
    private fun defaultUserBase(): UserBase {
        // Zeros, false and empty strings for beans that carry no userBase.
        return UserBase(0, false, 0, 0, 0, 0, "", "", 0, null)
    }

    /**
     * Applies the same toggles as the multi-select title click and sets the gift title. The final
     * updateBackButtons swaps cancel back to back while nothing is selected.
     */
    fun setupGiftTitle() {
        binding.titleTv.text = "选择送礼的人"
        binding.toolBarLeftCancelMultipleTitle.visibility = View.VISIBLE
        binding.backBtn.visibility = View.GONE
        binding.toolBarRightMultipleTitle.visibility = View.GONE
        binding.toolBarRightTitle.visibility = View.VISIBLE
        adapter.selectMode = 2
        removeAtAllMemberHeader()
        adapter.notifyDataSetChanged()
        updateBackButtons(selectedMembers.size)
    }

    /**
     * 按昵称过滤家族成员；广场成员交由服务端搜索
     */
    private fun filterMembers(filter: String?) {
        // A blank filter reinstalls allMembers. A positive familyId does a case-sensitive
        // substring match on nickName, so "Li" matches "Lily" but not "lily". Otherwise the server
        // search runs and its results arrive through onAllMembersLoaded.
        if (filter.isNullOrBlank()) {
            adapter.setNewInstance(allMembers)
            return
        }
        if (familyId > 0) {
            val list = ArrayList<FamilyMemberListItem>()
            for (item in allMembers) {
                if (item.userBase != null && item.userBase.nickName.contains(filter)) {
                    list.add(item)
                }
            }
            adapter.setNewInstance(list)
        } else {
            chatSquareViewModel.searchSquareMembers(familyId, filter)
        }
    }

    companion object {
        private val TAG: String = MultipleSelectMemberFragment::class.java.simpleName
    }
}
