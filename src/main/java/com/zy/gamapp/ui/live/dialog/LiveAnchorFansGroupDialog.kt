/*
 * A bottom-anchored fan-group panel for a live anchor: it fetches the group's details and first
 * page of members, shows the name and counts, builds two member tabs, and lets the user submit a
 * new group name for review. Three panels (memberGroup, updateNameLayout, inactiveMemberLayout)
 * share the view, and each click handler switches to one of them by toggling visibility.
 * fansNameStatus is state shared by these handlers: when it is 1 the name is under review, so the
 * edit icon is removed and the edit click only shows a toast. anchorUserId, liveId and the
 * user-card listener must be set before the view is created, because the request and every member
 * fragment read them.
 */
package com.zy.gamapp.ui.live.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogAnchorFansGroupPannelBinding
import com.zy.gamapp.model.responseBean.FansGroupMemberResponse
import com.zy.gamapp.network.H5UrlHelper
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.responseBean.BaseResponse
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter
import com.zy.gamapp.ui.live.fragment.FansGroupMemberFragment
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity

import app.tab.TabSelectListener

import me.jessyan.autosize.utils.AutoSizeUtils

class LiveAnchorFansGroupDialog : DialogFragment() {

    private lateinit var binding: DialogAnchorFansGroupPannelBinding
    var groupName: String? = null
    /**
     * 1 means a submitted name is under review. It is set from the server in bindGroupInfo and
     * locally after a successful submit. Any other value leaves editing enabled.
     */
    private var fansNameStatus: Int = 0
    var liveId: String? = null
    /**
     * Copied from the response before setupTabs runs, which passes it to both tab fragments. It
     * stays 0 when the request fails.
     */
    private var memberNum: Int = 0
    var anchorUserId: String? = null
    /**
     * This is lateinit, so setOnUserCardListener must be called before any member fragment fires
     * its action. Otherwise invoke throws UninitializedPropertyAccessException.
     */
    private lateinit var onUserCardListener: (String?, String?, String?, String?) -> Unit
    private var inactiveMemberFragment: FansGroupMemberFragment? = null
    /**
     * Also serves as setupTabs' guard: when it is non-empty the tabs already exist, and a later
     * call returns early.
     */
    private val fragments = ArrayList<Fragment>()

    fun setOnUserCardListener(onUserCardListener: (String?, String?, String?, String?) -> Unit) {
        this.onUserCardListener = onUserCardListener
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the same style that getTheme returns.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Keeps the keyboard hidden when the dialog opens. The window neither resizes nor pans
            // when the keyboard appears, so the fixed-height sheet stays in place.
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAnchorFansGroupPannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applies the same soft-input mode again each time the dialog starts.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pins the window to the bottom edge at full screen width and 480dp tall. For example, at
        // a density of 3 the height becomes about 1440px.
        dialog!!.window!!.let {
            val params: WindowManager.LayoutParams = it.attributes

            params.x = 0
            params.y = 0
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.MenuPopup
            it.attributes = params

            it.setLayout(ScreenUtils.getScreenWidth(), AutoSizeUtils.dp2px(context, 480f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is asynchronous, so its callback runs after the listeners below are
        // attached.
        requestMembers()
        // 设置点击事件
        binding.tvGroupNameEdit.setOnClickListener {
            onEditNameClick(it)
        }
        binding.etGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only recolours the submit text. onSubmitNameClick checks for empty input
                // separately, so a grey button can still be tapped.
                val isNotEmpty = s.toString().isNotEmpty()
                if (isNotEmpty) {
                    // 改变TextView的文字颜色
                    binding.tvSubmit.setTextColor(Color.parseColor("#FF5CA1"))
                } else {
                    binding.tvSubmit.setTextColor(Color.parseColor("#A7A7A7"))
                }
            }
        });
        binding.tvSubmit.setOnClickListener {
            onSubmitNameClick(it)
        }
        binding.ivEditBack.setOnClickListener {
            showMemberPanel(it)
        }

        // Placed synchronously in flInactiveMember, so it exists before showInactiveMembers can
        // reveal that container.
        inactiveMemberFragment =
            FansGroupMemberFragment.newInstance(anchorUserId, liveId, 0, 1, null)
        // Forwards the tapped member's ids together with this dialog's anchor and live ids to the
        // user-card listener.
        inactiveMemberFragment?.setActionListener { userId, roomId ->
            onUserCardListener.invoke(anchorUserId, liveId, roomId, userId)
        }
        inactiveMemberFragment?.let {
            childFragmentManager.beginTransaction().replace(R.id.flInactiveMember, it)
                .commitNowAllowingStateLoss()
        }


        binding.tvInactiveMember.setOnClickListener {
            showInactiveMembers(it)
        }
        binding.ivInactiveMemberBack.setOnClickListener {
            resetMemberPanel(it)
        }
        binding.ivFaq.setOnClickListener {
            showRules(it)
        }
    }

    private fun showRules(it: View) {
        // Opens the rules page in a translucent web activity, with the channel added by
        // H5UrlHelper.
        var url = H5UrlHelper.buildUrlWithChannel(H5UrlHelper.liveFansRules)
        TranslucentWebActivity.start(context, url, "规则")
    }

    /**
     * Back action from the name editor. It hides the keyboard and restores the edit icon only when
     * no review is pending. Passing null drawables clears them in the same way as passing ids of
     * 0.
     */
    private fun showMemberPanel(it: View) {
        binding.memberGroup.visibility = View.VISIBLE
        binding.updateNameLayout.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.GONE
        KeyboardUtils.hideSoftInput(binding.etGroupName)
        if (fansNameStatus == 1) {
            //更新中
            binding.ivFansNameStatus.visibility = View.VISIBLE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.ivFansNameStatus.visibility = View.GONE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.zentetec_ic_fans_group_name_edit,
                0
            )
        }
    }

    /**
     * Back action from the inactive-member panel. It matches showMemberPanel except that it does
     * not hide the keyboard.
     */
    private fun resetMemberPanel(it: View) {
        binding.memberGroup.visibility = View.VISIBLE
        binding.updateNameLayout.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.GONE
        if (fansNameStatus == 1) {
            //更新中
            binding.ivFansNameStatus.visibility = View.VISIBLE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.ivFansNameStatus.visibility = View.GONE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.zentetec_ic_fans_group_name_edit,
                0
            )
        }
    }

    private fun showInactiveMembers(it: View) {
        binding.memberGroup.visibility = View.GONE
        binding.updateNameLayout.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.VISIBLE
        // The review marker is hidden here whatever the status, and the return paths restore it.
        binding.ivFansNameStatus.visibility = View.GONE
    }

    private fun onSubmitNameClick(view: View) {
        // Only an empty string is rejected; the text is not trimmed, so a name of spaces is still
        // submitted.
        if (binding.etGroupName.text.toString().isNotEmpty())
            submitFansGroupName(binding.etGroupName.text.toString())
        else {
            ToastUtil.toastShortMessage("请输入粉丝团名称")
        }
    }

    private fun onEditNameClick(view: View) {
        // While a review is pending, the editor never opens.
        if (fansNameStatus == 1) {
            ToastUtil.toastShortMessage("名称审核中，请等待")
        } else {
            binding.memberGroup.visibility = View.GONE
            binding.inactiveMemberLayout.visibility = View.GONE
            binding.updateNameLayout.visibility = View.VISIBLE
            binding.ivFansNameStatus.visibility = View.GONE
        }
    }

    private fun submitFansGroupName(name: String) {
        // The request sends authType 4 and the typed name under request code 26. On success the UI
        // enters the review state locally without fetching again.
        val params: ArrayMap<String, Any> = ArrayMap();
        params["authType"] = 4
        params["content"] = name;
        NetUtils.requestLiveStatus(this, 26, "requestParam", params, BaseResponse::class.java,
            object : HttpCallback<BaseResponse<*>>() {
                override fun onSuccess(bean: BaseResponse<*>?) {
                    ToastUtil.toastShortMessage("提交成功，请等待审核")
                    showNameEdit(name)
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }


    /**
     * Both counters are stored before setupTabs so that memberNum reaches the fragments.
     */
    private fun bindGroupInfo(info: FansGroupMemberResponse) {
        this.fansNameStatus = info.fansNameStatus
        this.memberNum = info.memberNum

        // Nicknames longer than 4 characters are cut to their first 4 and given "..." before the
        // suffix. For example, "abcdefg" becomes "abcd...", while "abcd" is shown unchanged.
        binding.tvGroupName.text =
            "${if (info.anchorNickName.length > 4) info.anchorNickName.substring(0, 4) + "..." else info.anchorNickName}的粉丝团"
        binding.tvGroupMember.text = "成员：${info.memberNum}人"
        binding.tvActiveMember.text = "点亮：${info.lightNum}人"
        binding.tvGroupNameEdit.text = info.fansName
        // Only the review state is applied here. For any other status the marker and icon keep
        // whatever the layout or an earlier call set.
        if (fansNameStatus == 1) {
            //更新中
            binding.ivFansNameStatus.visibility = View.VISIBLE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        setupTabs(info);
    }

    private fun setupTabs(info: FansGroupMemberResponse?) {
        // Runs at most once for each instance, whether it is reached from success or from failure.
        if (fragments.isNotEmpty()) return
        // The first tab receives the member list already in the response, or null when called
        // after a failure. The second tab gets no list.
        val memberFragment = FansGroupMemberFragment.newInstance(
            anchorUserId, liveId, memberNum,
            2, info?.list
        )
        val leaderboardFragment = FansGroupMemberFragment.newInstance(
            anchorUserId, liveId, memberNum,
            3, null
        )
        memberFragment.setActionListener { userId, roomId ->
            onUserCardListener.invoke(anchorUserId, liveId, roomId, userId)
        }
        leaderboardFragment.setActionListener { userId, roomId ->
            onUserCardListener.invoke(anchorUserId, liveId, roomId, userId)
        }
        fragments.add(memberFragment)
        fragments.add(leaderboardFragment)

        // Two titles, matching the two fragments added above, in the same order.
        val mTitles = arrayOf<String?>("日榜", "总榜")

        val mAdapter = LazyFragmentPagerAdapter(
            childFragmentManager,
            fragments
        )
        binding.viewPager.adapter = mAdapter

        binding.tabLayout.setTabData(mTitles)
        // 设置tab指示器颜色
        binding.tabLayout.setIndicatorColors(
            intArrayOf(
                Color.parseColor("#FFA5C5"),
                Color.parseColor("#FF61A4")
            )
        )
        // The tab strip and the pager each push the selected position to the other, which keeps
        // them in sync in both directions.
        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                binding.tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Asks for page 1 with 30 entries for the current user, using request code 53.
     */
    private fun requestMembers() {
        val params: ArrayMap<String, Any?> = ArrayMap();
        params["anchorUserId"] = anchorUserId
        params["liveId"] = liveId
        params["type"] = 2
        params["userId"] = UserInfo.getInstance().userId
        params["curPage"] = 1
        params["pageSize"] = 30
        NetUtils.requestLiveStatus(this, 53, "requestParam", params, FansGroupMemberResponse::class.java,
            object : HttpCallback<FansGroupMemberResponse>() {
                override fun onSuccess(data: FansGroupMemberResponse) {
                    // When responseBean is null, nothing is bound and the tabs are not built
                    // either. Only the failure path creates empty tabs.
                    data.responseBean?.let {
                        bindGroupInfo(it)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastUtil.toastShortMessage(msg)
                    // Builds the tabs with no preloaded list, so the pager still appears after an
                    // error.
                    setupTabs(null)
                }
            })
    }

    /**
     * Runs after a successful submit. It returns to the member panel, shows the submitted name
     * with the review marker, and sets fansNameStatus to 1, which blocks further edits until the
     * dialog is recreated and data is fetched again.
     */
    private fun showNameEdit(name: String) {
        binding.memberGroup.visibility = View.VISIBLE
        binding.updateNameLayout.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.GONE
        KeyboardUtils.hideSoftInput(binding.etGroupName)
        binding.tvGroupNameEdit.text = name
        binding.ivFansNameStatus.visibility = View.VISIBLE
        fansNameStatus = 1
        binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }


}
