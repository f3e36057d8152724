/*
 * Shows a paged list of fan-group members for one anchor and live, in either the extinguished mode
 * (type 1) or the active mode (type 2). The factory puts the settings in the fragment's arguments,
 * and they are read into fields before the base class's view setup runs. For type 2, a member list
 * passed in at creation is shown at once; otherwise members come from the view model, one page per
 * request. The shared `page` counter tells the success handler whether to replace the list or
 * append to it. Item taps go to the host through listeners or through a sticky EventBus message.
 */
package com.zy.gamapp.ui.live.fragment

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.BaseMvvmFragment
import com.zy.gamapp.databinding.FragmentFansGroupMemberBinding
import com.zy.gamapp.model.responseBean.FansGroupMemberResponse
import com.zy.gamapp.model.responseBean.FansGroupMemberResponse.MemberBean
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.ui.live.adapter.FansGroupMemberAdapter
import com.zy.gamapp.utils.CommonUtils2
import org.greenrobot.eventbus.EventBus

class FansGroupMemberFragment :
    BaseMvvmFragment<FragmentFansGroupMemberBinding, FansGroupMemberViewModel>() {

    /**
     * Next page to request. A refresh resets it to 1, and it goes up after each successful load
     * and after a preloaded list is shown.
     */
    private var page = 1

    /**
     * 1-灯灭成员
     * 2-活跃成员
     */
    private var type = 2
    private var adapter: FansGroupMemberAdapter? = null
    private var anchorId: String? = null
    private var liveId: String? = null
    /**
     * Used only to choose the empty-state wording in type 2.
     */
    private var memberNumber = 0
    /**
     * Must be set through setActionListener before an avatar is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionListener: (userId: String?, nickName: String?) -> Unit
    private var memberClickListener: ((member: FansGroupMemberResponse.MemberBean?) -> Unit)? = null
    private var isSelfAnchor = false
    private val fansGroupMemberViewModel: FansGroupMemberViewModel by viewModels()


    companion object {
        fun newInstance(
            anchorId: String?,
            liveId: String?,
            memberNumber: Int,
            type: Int,
            memberList: List<MemberBean>?
        ): FansGroupMemberFragment {
            val bundle = Bundle().apply {
                // An empty list is stored as null so that initData loads from the network instead.
                // A non-empty list is copied into an ArrayList because putSerializable needs a
                // Serializable value.
                putSerializable("memberList", if (memberList?.isEmpty() == true) null else {
                    memberList?.let {
                        ArrayList(it)
                    }
                })
                putString("anchorId", anchorId)
                putString("liveId", liveId)
                putInt("type", type)
                putInt("memberNumber", memberNumber)
            }
            return FansGroupMemberFragment().apply {
                arguments = bundle
            }
        }
    }

    override val viewModel: FansGroupMemberViewModel
        get() = fansGroupMemberViewModel

    /**
     * parseArguments must run first so that anchorId, type and memberNumber are set before the
     * base class's setup.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        parseArguments()
        super.onViewCreated(rootView, savedInstanceState)
    }

    override fun initData() {
        // A preloaded list is used only in type 2; type 1 always loads from the network.
        val members = arguments?.getSerializable("memberList")?.let {
            if (type == 2) {
                arguments?.getSerializable("memberList") as List<MemberBean>
            } else {
                null
            }
        }
        if (members != null) {
            // The preloaded list counts as page 1, so the next load-more asks for page 2.
            page++
            adapter?.setList(members)
        } else loadMembers()
    }

    override fun initView() {
        adapter = FansGroupMemberAdapter().apply {
            setSelfAnchor(anchorId.equals(UserInfo.getInstance().userId))
        }
        // True when the viewer is the anchor. It changes the type-2 empty-state hint.
        isSelfAnchor = anchorId.equals(UserInfo.getInstance().userId)
        adapter?.setExtinguishedMode(type == 1)
        binding.memberRcv.layoutManager = LinearLayoutManager(context)
        binding.memberRcv.adapter = adapter
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivIcon -> {
                    actionListener.invoke(
                        adapter?.getItem(position)?.userId,
                        adapter?.getItem(position)?.nickName
                    )
                }

                R.id.tvStatus -> {
                    // Only members with status 2 react to this tap. It posts a sticky event, so a
                    // subscriber that registers later still receives the share request for that
                    // one user.
                    if (adapter?.getItem(position)?.status == 2) {
                        val userIds = arrayListOf<Long>().apply {
                            add(CommonUtils2.parseLongSafe(adapter?.getItem(position)?.userId))
                        }
                        val arrayMap = ArrayMap<String, Any>().apply {
                            put("shareType", 1)
                            put("fansShare", 1)
                            put("toUserIdList", userIds)
                        }
                        val messageEvent =
                            MessageEvent(106, arrayMap)
                        EventBus.getDefault().postSticky(messageEvent)
                    }
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // Back to page 1 so that showMembers replaces the list instead of appending.
            page = 1
            loadMembers()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMembers()
        }
    }

    private fun parseArguments() {
        arguments?.getString("anchorId").also {
            anchorId = it
        }
        arguments?.getString("liveId").also {
            liveId = it
        }
        // Bundle.getInt gives 0 for a missing key, so the fallback of 2 applies only when
        // arguments itself is null.
        arguments?.getInt("type").also {
            type = it ?: 2
        }
        arguments?.getInt("memberNumber").also {
            memberNumber = it ?: 0
        }
    }

    private fun loadMembers() {
        // showMembers runs before page++, so it sees the page that was just requested. Example: a
        // refresh sets page to 1, the reply replaces the list, and page becomes 2.
        viewModel.fetchMembers(this, anchorId, liveId, type, page,
            object : HttpCallback<FansGroupMemberResponse>() {
                override fun onSuccess(data: FansGroupMemberResponse?) {
                    showMembers(data?.responseBean)
                    page++
                }

                // A failure stops both the refresh and load-more indicators and shows the message;
                // a server failure stops them without a toast.
                override fun onFailure(code: Int, msg: String?) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onServerFailure(code: Int, msg: String?) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    private fun showMembers(data: FansGroupMemberResponse?) {
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
            if (data != null && !data.list.isNullOrEmpty()) {
                // The listener gets the response's userDto only when the first page has members.
                memberClickListener?.invoke(data.userDto)
                adapter?.setList(data.list)
            } else {
                val emptyView =
                    LayoutInflater.from(context).inflate(R.layout.layout_fans_group_null, null)
                // Type 1 gets the extinguished text. In type 2, the text depends on whether the
                // group has any members at all (memberNumber > 0).
                val title = if (type == 1) {
                    "暂无熄灭成员"
                } else {
                    if (memberNumber > 0)
                        "暂无活跃成员"
                    else
                        "暂无粉丝成员"
                }
                val des = if (type == 1) {
                    "记得提醒成员及时点亮铭牌哦~"
                } else {
                    if (memberNumber > 0) {
                        if (isSelfAnchor) {
                            "记得提醒粉丝完成任务哦~"
                        } else {
                            "快去和主播互动吧~"
                        }
                    } else {
                        "快邀请你的粉丝加入吧~"
                    }
                }
                emptyView.findViewById<TextView>(R.id.tvTitle).text = title
                emptyView.findViewById<TextView>(R.id.tvDes).text = des
                adapter?.setEmptyView(emptyView)
                // Clearing the list lets the adapter show the empty view set just above.
                adapter?.setList(null)
            }
        } else {
            binding.refreshLayout.finishLoadMore()
            if (data != null && !data.list.isNullOrEmpty()) {
                val oldData = adapter?.data
                val newData = arrayListOf<MemberBean>()
                // skip members that are already in the list
                data.list.forEach {
                    // Drops members already shown, by MemberBean equality, so entries that moved
                    // across a page boundary between requests are not listed twice.
                    if (!oldData?.contains(it)!!) {
                        newData.add(it)
                    }
                }
                adapter?.loadMoreModule?.loadMoreComplete()
                adapter?.addData(newData)
            } else {
                // An empty later page ends load-more.
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
            val dataSize = adapter?.data?.size!!
            // At 500 or more loaded members, a footer is added. The hasFooterLayout check keeps
            // later pages from adding it again.
            if (dataSize >= 500 && adapter?.hasFooterLayout() == false) {
                val footer =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_fans_group_member_footer, null)
                adapter?.addFooterView(footer)
            }
        }
    }

    fun setActionListener(listener: (userId: String?, nickName: String?) -> Unit) {
        actionListener = listener
    }

    /**
     * Returns the fragment so the call can be chained after newInstance.
     */
    fun setMemberClickListener(listener: ((member: MemberBean?) -> Unit)?): FansGroupMemberFragment {
        memberClickListener = listener
        return this
    }

}
