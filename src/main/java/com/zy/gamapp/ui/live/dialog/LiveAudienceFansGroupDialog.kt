/*
 * Bottom-anchored dialog that shows an audience member the fan group of a live anchor, with a
 * header, a level progress bar and a two-page pager of task and privilege fragments. The caller
 * sets liveId, the anchor fields and joined before showing it, because onActivityCreated and
 * initView read them once to pick the window height and which header block to show. onViewCreated
 * loads both avatars, wires the header and fires one request whose result feeds bindGroupInfo and
 * then initFragments. The privilege fragment pushes its list back into privilegeAdapter, and the
 * current pager page decides whether that list's strip is visible.
 */
package com.zy.gamapp.ui.live.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.drake.net.utils.l1Ml1MmMMl_2
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.BaseDialog
import com.zy.gamapp.base.BasePresenter
import com.zy.gamapp.databinding.DialogAudienceFansGroupPannelBinding
import com.zy.gamapp.model.responseBean.FansGroupTaskResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.H5UrlHelper
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter
import com.zy.gamapp.ui.live.adapter.FansGroupPrivilegeAdapter
import com.zy.gamapp.ui.live.fragment.FansGroupPrivilegeFragment
import com.zy.gamapp.ui.live.fragment.FansGroupTaskFragment
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity
import com.zy.gamapp.utils.GlideImageLoader

import me.jessyan.autosize.utils.AutoSizeUtils

class LiveAudienceFansGroupDialog : BaseDialog<ViewDataBinding?, BasePresenter<*>?>() {
     /**
      * Holds the task and privilege fragments once the pager is built; while it is non-empty,
      * initFragments does nothing.
      */
     private val fragments = ArrayList<Fragment>()

     private val TAG = LiveAudienceFansGroupDialog::class.java.simpleName

    var liveId: String? = null
    var anchorUserId: String? = null
    var anchorName: String? = null
    var anchorAvatar: String? = null
    private var joinClickListener: View.OnClickListener? = null
    private lateinit var binding: DialogAudienceFansGroupPannelBinding
    /**
     * Index of the selected pager page, where 1 is the privilege page; the privilege listener
     * reads it to decide whether the strip may appear.
     */
    private var currentPage = 0
    private var privilegeAdapter: FansGroupPrivilegeAdapter? = null
    /**
     * Member count from the last bindGroupInfo, forwarded to the member list dialog; it stays 0
     * until the request succeeds.
     */
    private var memberNum:Int = 0
    var joined: Boolean = false
    private var memberDialog: AudienceFansMemberDialog? = null

    /**
     * Both lateinit callbacks must be set before a task is chosen or a member card is opened,
     * otherwise invoking them throws UninitializedPropertyAccessException.
     */
    private lateinit var onTaskListener: (String) -> Unit
    private lateinit var onUserCardListener: (String?, String?, String?, String?) -> Unit

    fun setOnJoinClickListener(listener: View.OnClickListener) {
        joinClickListener = listener
    }

    fun setOnTaskListener(onTaskListener: (String) -> Unit) {
        this.onTaskListener = onTaskListener
    }

    fun setOnUserCardListener(onUserCardListener: (String?, String?, String?, String?) -> Unit) {
        this.onUserCardListener = onUserCardListener
    }

    private fun onFaqClick(view: View) {
        TranslucentWebActivity.start(context, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.liveFansRules), "规则")
    }

    private fun onMemberClick(view: View) {
        showMemberListDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_audience_fans_group_pannel
    }

    override fun getDialogTheme(): Int {
        return R.style.RecorderDlgTheme
    }

    override fun bindPresenter() {
    }

    override fun initView(view: View) {
    }

    override fun networkError(code: Int, msg: String?) {
    }

    /**
     * Runs after the window exists and pins it to the bottom edge. A joined user gets a fixed
     * 600dp height for the pager, while a non-joined user gets a wrap-content height around the
     * join prompt.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        val wl = window!!.attributes
        wl.x = 0
        wl.y = 0
        wl.gravity = Gravity.BOTTOM
        wl.windowAnimations = R.style.MenuPopup
        window.attributes = wl
        if (joined){
            window.setLayout(
                ScreenUtils.getScreenWidth(),
                AutoSizeUtils.dp2px(context, 600f)
            )
        }else {
            window.setLayout(
                ScreenUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // This overwrites the WRAP_CONTENT set two lines above, capping the height at 600dp or
            // the display height, whichever is smaller.
            layoutParams.height = Math.min(AutoSizeUtils.dp2px(context, 600f),
                window.context.resources.displayMetrics.heightPixels)
            window.attributes = layoutParams
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAudienceFansGroupPannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The anchor avatar comes from the caller's anchorAvatar, and the user's own avatar comes
        // from the UserInfo singleton.
        GlideImageLoader.loadCircleAvatar(context, binding.ivAnchorHead, anchorAvatar)
        GlideImageLoader.loadCircleAvatar(context, binding.ivMyHead, UserInfo.getInstance().avatar)
        // The request and the recycler setup both come after initView, so the header already shows
        // the joined or not-joined state while data loads.
        initView()
        requestFansGroupTask()
        initPrivilegeRecycler()
    }

    private fun initView() {
        // Names longer than 4 characters are cut, so a 6-character name shows its first 4
        // characters followed by "...". A null name leaves the group title as the layout default.
        anchorName?.let {
            var name = it
            if (name.length > 4) {
                name = name.substring(0, 4) + "..."
            }
            binding.tvGroupName.text = "${name}的粉丝团"
        }
        binding.tvJoinFansGroup.text = "加入粉丝团（粉丝灯牌）"
        // The privilege strip starts hidden, and only the pager callbacks reveal it.
        binding.llFansGroupPrivilege.visibility = View.GONE
        if (!joined){
            binding.joinGroup.visibility = View.GONE
            binding.notJoinGroup.visibility = View.VISIBLE
            // The join listener is attached only in the not-joined state, because the joined block
            // has no join button to wire.
            binding.tvJoinFansGroup.setOnClickListener(joinClickListener)
        }else{
            binding.joinGroup.visibility = View.VISIBLE
            binding.notJoinGroup.visibility = View.GONE
        }

        binding.ivFaq.setOnClickListener { onFaqClick(it) }
        binding.tvGroupMember.setOnClickListener { onMemberClick(it) }
    }

    private fun initPrivilegeRecycler() {
        privilegeAdapter = FansGroupPrivilegeAdapter()
        binding.obtainPrivilegeRcv.layoutManager = LinearLayoutManager(context)
        binding.obtainPrivilegeRcv.adapter = privilegeAdapter
    }

    /**
     * Fills the header from the server data and then builds the pager with that data's task list.
     */
    private fun bindGroupInfo(bean: FansGroupTaskResponse.DataBean){
        memberNum = bean.memberNum
        binding.tvGroupMember.text = "成员：${bean.memberNum}人"
        binding.tvGroupTime.text = "已入团：${bean.joinDays}天"
        binding.tvFansGroupCurrentLv.text = "Lv." + bean.level
        var progress = 0
        // A nextLevelRomantic of 0 marks the top level, which shows a full bar and no next level.
        // It also avoids dividing by zero below.
        if (bean.nextLevelRomantic == 0) {
            progress=100
            binding.tvFansGroupNextLvTip.text = "已满级"
            binding.tvFansGroupNextLv.text = ""
        } else {
            binding.tvFansGroupNextLv.text = "Lv." + (bean.level + 1)
            // Progress is the share of the level already earned. For example, with nextRomantic
            // 150 of nextLevelRomantic 200, 150/200*100 = 75, so the bar shows 25. With 195 of 200
            // the result is 2, which is raised to 6 so some bar stays visible.
            progress = 100 - (bean.nextRomantic/bean.nextLevelRomantic.toFloat()*100).toInt()
            if (progress < 6){
                progress = 6
            }
            binding.tvFansGroupNextLvTip.text = "距离升级还差 " + bean.nextRomantic + "浪漫值"
        }
        binding.pbFansGroup.progress = progress
        initFragments(bean)
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so it can be shown after state is saved. It
     * first sets DialogFragment's private mDismissed and mShownByMe fields by reflection, as
     * show() would. If a field is missing or inaccessible, the error is printed and the add still
     * goes ahead.
     */
    fun showFragment(manager: FragmentManager, tag: String?) {
        // Mark the dialog as shown so it can be added with a state-loss tolerant commit
        try {
            val mDismissedFiled = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedFiled.isAccessible = true
            mDismissedFiled[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val mShownByMeFiled = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeFiled.isAccessible = true
            mShownByMeFiled[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * type is fixed at 3 and 52 is passed through to NetUtils unchanged; the parameters are sent
     * under the "requestParam" key.
     */
    private fun requestFansGroupTask(){
        val requestParams = ArrayMap<String, Any?>()
        requestParams["anchorUserId"] = anchorUserId
        requestParams["liveId"] = liveId
        requestParams["type"] = 3
        requestParams["userId"] = UserInfo.getInstance().userId
        NetUtils.requestLiveStatus(
            this,
            52,
            "requestParam",
            requestParams,
            FansGroupTaskResponse::class.java,
            object : HttpCallback<FansGroupTaskResponse>() {
                override fun onSuccess(data: FansGroupTaskResponse) {
                    // If responseBean is null, neither bindGroupInfo nor initFragments runs, so
                    // the pager stays empty.
                    data.responseBean?.let { bindGroupInfo(it.taskDot) }
                }

                override fun onFailure(errorCode: Int, message: String) {
                    ToastUtil.toastShortMessage(message)
                    // On failure the pager is still built, with a null task list, so the dialog is
                    // not left without tabs.
                    initFragments(null)
                }
            })
    }

    private fun showMemberListDialog() {
        // Returns early when the member dialog is already on screen, so repeated taps do not stack
        // copies.
        if (memberDialog?.dialog?.isShowing == true) {
            return
        }
        l1Ml1MmMMl_2.mM1Mm {
            memberDialog = AudienceFansMemberDialog()
            memberDialog?.anchorName = anchorName
            memberDialog?.liveId = liveId
            memberDialog?.memberNum = memberNum
            memberDialog?.anchorUserId = anchorUserId
            // Card clicks in the member dialog are forwarded to this dialog's onUserCardListener.
            memberDialog?.setOnUserCardListener { first, second, third, fourth ->
                onUserCardListener(first, second, third, fourth)
            }
            // Uses childFragmentManager, so the member dialog is tied to this dialog's lifecycle.
            memberDialog?.show(childFragmentManager, "memberList")
        }
    }

    /**
     * Does nothing once the manager is destroyed. Otherwise it removes any earlier instance of
     * this fragment before calling super.show, and any exception from the transactions is printed
     * and dropped.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed){
            return
        }
        try {
            val ft = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initFragments(bean: FansGroupTaskResponse.DataBean?) {
        l1Ml1MmMMl_2.mM1Mm {
            // Both the success and failure paths can reach here, and this guard keeps the pager
            // from being built more than once.
            if (fragments.size > 0) {
                return@mM1Mm
            }
            val taskFragment = FansGroupTaskFragment.newInstance(anchorUserId, liveId, bean?.taskList)
            // Choosing a task hands its value to onTaskListener and then closes this dialog.
            taskFragment.setOnTaskListener {
                onTaskListener.invoke(it)
                dismiss()
            }
            val privilegeFragment = FansGroupPrivilegeFragment.newInstance(anchorUserId)
            // Each time the privilege fragment reports its list, the adapter is refilled. The
            // strip is shown only when the list is non-empty and page 1 is current.
            privilegeFragment.setOnPrivilegeListener {
                privilegeAdapter?.setList(it)
                val hasPrivilege = it.isNotEmpty()
                if (hasPrivilege && currentPage == 1) {
                    binding.llFansGroupPrivilege.visibility = View.VISIBLE
                } else {
                    binding.llFansGroupPrivilege.visibility = View.GONE
                }
            }
            fragments.clear()
            fragments.add(taskFragment)
            fragments.add(privilegeFragment)
            val titles = arrayOf("任务", "权益")
            val adapter = LazyFragmentPagerAdapter(
               childFragmentManager, fragments
            )
            binding.fansViewPager.adapter = adapter
            // The titles array lines up by index with fragments, so tab 0 is the task page and tab
            // 1 is the privilege page.
            binding.tabLayout.setupTabs(binding.fansViewPager, titles)
            binding.tabLayout.setIndicatorColors(
                Color.parseColor("#FF7FA5"),
                Color.parseColor("#00FFD3E0")
            )
            binding.fansViewPager.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        currentPage = position
                        // Leaving for page 0 always hides the strip. On page 1 the strip is only
                        // shown when the adapter has data, so an empty list leaves it as it was.
                        if (position == 0) {
                            binding.llFansGroupPrivilege.visibility = View.GONE
                        } else {
                            val checkData = privilegeAdapter?.data
                            val hasPrivilege = privilegeAdapter != null && checkData != null && checkData.isNotEmpty()
                            if (hasPrivilege) {
                                binding.llFansGroupPrivilege.visibility = View.VISIBLE
                            }
                        }
                        updateTabTextSize(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
        }

    }

    /**
     * The selected tab gets 16sp text and every other tab gets 15sp. The loop runs over
     * fragments.size, so it covers exactly the two tabs set up above.
     */
    private fun updateTabTextSize(selectPos: Int) {
        for (i in 0 until fragments.size) {
            val tabView = binding.tabLayout.getTitleView(i)
            if (selectPos == i) {
                tabView.textSize = 16f
            } else {
                tabView.textSize = 15f
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        // Calls super only while fragmentManager is non-null, that is, while the dialog is
        // attached; otherwise the call does nothing.
        if (fragmentManager != null) super.dismissAllowingStateLoss()
    }
}
