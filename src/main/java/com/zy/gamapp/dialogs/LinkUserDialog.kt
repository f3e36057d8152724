/*
 * A bottom pop-up that lists viewers for linking. It has an applicant tab and a mic tab over one
 * RecyclerView, plus a settings panel with three switches. setData turns a LinkUserResponse into
 * the two tab lists and keeps the response for the switch states. setLink makes the dialog open on
 * the mic tab. Both must be called before onCreate, which reads them once. Row taps go out through
 * clickCallBack and close the dialog, while mic-icon taps and switch changes go through
 * linkClickCallBack.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogLinkUserBinding
import com.zy.gamapp.ui.live.bean.LinkUser
import com.zy.gamapp.ui.live.bean.LinkUserResponse

class LinkUserDialog(context: Context) :
    BaseBottomPopWindow<DialogLinkUserBinding, LinkUser?>(context) {
    var linkUserAdapter: LinkUserAdapter? = null
    /**
     * Rows for the mic tab: connected users, then invitable users, each block under its own
     * header. Stays null until setData runs.
     */
    var micList: MutableList<LinkUser>? = null
    /**
     * Rows for the applicant tab, built the same way. This tab is shown first when the dialog
     * opens.
     */
    var applyList: MutableList<LinkUser>? = null
    /**
     * The response kept after buildUserLists. It is read only for the initial switch states.
     */
    private var data: LinkUserResponse? = null
    private var link: Boolean = false
    var linkClickCallBack: LinkClickCallBack? = null
    val titleTextSize: Float = 16f       // 标题放大一点
    val subtitleTextSize: Float = 14f
    private val titleColor: Int = Color.parseColor("#000000") // 主标题颜色（深灰黑）
    private val subtitleColor: Int = Color.parseColor("#99333333") // 副标题颜色（浅灰）
    override fun getImplLayoutId(): Int = R.layout.dialog_link_user

    override fun onCreate() {
        super.onCreate()
        dataBinding.tvTitle1.setOnClickListener { this.selectApplyTab(it) }
        dataBinding.tvTitle2.setOnClickListener { this.selectMicTab(it) }
        dataBinding.ivSetting.setOnClickListener { this.showSettingPanel(it) }
        dataBinding.ivBack.setOnClickListener { this.showLinkPanel(it) }
        dataBinding.rcvLink.setLayoutManager(LinearLayoutManager(context))
        linkUserAdapter = LinkUserAdapter()
        dataBinding.rcvLink.setAdapter(linkUserAdapter)
        linkUserAdapter?.setList(applyList)
        linkUserAdapter?.setOnItemChildClickListener { adapter,
                                                       view,
                                                       position ->
            this.onItemChildClick(
                adapter,
                view,
                position
            )
        }
        // The switches are set before their listeners are attached, so these initial values do not
        // trigger onSettingsChanged. A missing response or missing anchor info leaves all three
        // switches off.
        dataBinding.swFansLink.isChecked = (data?.userAnchorInfo?.micOnlyFans == 1)
        dataBinding.swInviteLink.isChecked = (data?.userAnchorInfo?.micOnlyInvite == 1)
        dataBinding.swLink.isChecked = (data?.userAnchorInfo?.micViewDisable == 1)
        dataBinding.swFansLink.setOnCheckedChangeListener { buttonView,
                                                            isChecked ->
            this.onFansLinkChecked(
                buttonView,
                isChecked
            )
        }
        dataBinding.swInviteLink.setOnCheckedChangeListener { buttonView,
                                                               isChecked ->
            this.onInviteLinkChecked(
                buttonView,
                isChecked
            )
        }
        dataBinding.swLink.setOnCheckedChangeListener { buttonView,
                                                         isChecked ->
            this.onLinkChecked(
                buttonView,
                isChecked
            )
        }
        // performClick runs through selectMicTab, so the tab highlight and the list swap match a
        // user tap.
        if (link) {
            dataBinding.tvTitle2.performClick()
        }
    }

    fun onFansLinkChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        notifySettingsChanged()
    }

    fun onLinkChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        notifySettingsChanged()
    }

    fun onInviteLinkChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        notifySettingsChanged()
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = linkUserAdapter?.getItem(position)
        // A mic-icon tap toggles the state and keeps the dialog open. Any other registered child,
        // or a null item, falls through to the code below.
        if (item != null && view.id == R.id.ivLinkMute) {
            // Toggles 1 to 3. Any other value, including 3, becomes 1.
            if (item.micState == 1) {
                item.micState = 3
            } else {
                item.micState = 1
            }
            // The callback gets the negation of isMicEnabled, read after micState has already been
            // toggled.
            linkClickCallBack?.onMicStateChanged(!item.isMicEnabled(), item)
            // Rebinds all rows so the mic icon drawable follows the new state.
            adapter.notifyDataSetChanged()
            return
        }
        // Sends the tapped user, or null if the position had no item, then closes the dialog.
        clickCallBack?.onResult(item)
        dismiss()
    }

    private fun selectApplyTab(view: View) {
        highlightTab(dataBinding.tvTitle1, dataBinding.tvTitle2)
        linkUserAdapter?.setList(applyList)
    }

    private fun selectMicTab(view: View) {
        highlightTab(dataBinding.tvTitle2, dataBinding.tvTitle1)
        linkUserAdapter?.setList(micList)
    }

    private fun showSettingPanel(view: View) {
        dataBinding.groupSetting.visibility = View.VISIBLE
        dataBinding.groupLink.visibility = View.GONE
    }

    private fun showLinkPanel(view: View) {
        dataBinding.groupSetting.visibility = View.GONE
        dataBinding.groupLink.visibility = View.VISIBLE
    }

    /**
     * Each switch maps to 1 when checked and 0 otherwise. All three values are sent on any single
     * change; for example, with only invite on, the call is (0, 1, 0).
     */
    private fun notifySettingsChanged() {
        linkClickCallBack?.onSettingsChanged(
            if (dataBinding.swFansLink.isChecked) 1 else 0,
            if (dataBinding.swInviteLink.isChecked) 1 else 0,
            if (dataBinding.swLink.isChecked) 1 else 0
        )
    }

    /**
     * The active tab gets the larger bold title style, and the other tab gets the smaller normal
     * subtitle style.
     */
    private fun highlightTab(activeTab: TextView, inactiveTab: TextView) {
        // 设置字体大小
        activeTab.textSize = titleTextSize
        inactiveTab.textSize = subtitleTextSize

        // 设置字体样式
        activeTab.setTypeface(null, Typeface.BOLD)      // 激活项加粗
        inactiveTab.setTypeface(null, Typeface.NORMAL)  // 未激活项不加粗

        // 设置颜色
        activeTab.setTextColor(titleColor)
        inactiveTab.setTextColor(subtitleColor)
    }

    /**
     * Rebuilds both lists from scratch and writes each user's type, which changes the response
     * objects themselves. An empty or null block adds no header. Example: 2 applicants, 1 mic user
     * and 3 invitable users give applyList as header, 2 type-2, invite header, 3 type-3 (7 rows).
     * micList becomes header, 1 type-4, invite header, 3 type-3 (6 rows). The invite header and
     * invite users are the same objects in both lists.
     */
    fun buildUserLists(responseBean: LinkUserResponse?): LinkUserResponse? {
        val applyUserList = responseBean?.applyUserList
        val inviteUserList = responseBean?.inviteUserList
        val micUserList = responseBean?.micUserList

        // 初始化申请列表
        applyList = ArrayList()

        // 初始化连麦列表
        micList = ArrayList()


        // 处理申请列表
        if (!applyUserList.isNullOrEmpty()) {
            val applyCountHeader = LinkUser()
            applyCountHeader.type = 1
            applyCountHeader.showContent = "已申请的观众(" + applyUserList.size + ")"
            applyList!!.add(0, applyCountHeader)
            for (user in applyUserList) {
                user.type = 2
                applyList!!.add(user)
            }
        }
        if (!micUserList.isNullOrEmpty()) {
            val micListCountHeader = LinkUser()
            micListCountHeader.type = 1
            // Unlike the other two headers, this one carries no count.
            micListCountHeader.showContent = "连麦观众"
            micList!!.add(0, micListCountHeader)
            for (user in micUserList) {
                user.type = 4
                micList!!.add(user)
            }
        }

        // 处理邀请列表
        if (!inviteUserList.isNullOrEmpty()) {
            val inviteCountHeader = LinkUser()
            inviteCountHeader.type = 1
            inviteCountHeader.showContent = "可邀请观众(" + inviteUserList.size + ")"
            applyList!!.add(inviteCountHeader)
            micList!!.add(inviteCountHeader)
            for (user in inviteUserList) {
                user.type = 3
                applyList!!.add(user)
                micList!!.add(user)
            }
        }
        return responseBean
    }

    fun getData(): LinkUserResponse? {
        return data
    }

    /**
     * The lists are rebuilt here, but the adapter is filled only in onCreate and on tab taps.
     */
    fun setData(data: LinkUserResponse?) {
        this.data = buildUserLists(data)
    }

    fun getLink(): Boolean {
        return link
    }

    fun setLink(link: Boolean) {
        this.link = link
    }
}
