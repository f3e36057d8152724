/*
 * Hosts a screen with two visitor-list pages under tabs, and marks one fixed one-to-one
 * conversation as read when its data is set up. initData builds a ChatInfo only to take its ID,
 * and the SDK result is only logged by VisitorsReadCallback. initView sets up the toolbar, the
 * pager with its tab titles, and the edit-profile button. Two public methods let other code show
 * or hide the complete-profile layout, or hide the tabs and lock the pager.
 */
package com.zy.gamapp.ui.mine.wholookme

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import com.zy.gamapp.base.BaseMvvmActivity
import com.zy.gamapp.base.setFragments
import com.zy.gamapp.base.setOnSingleClick
import com.zy.gamapp.databinding.ActivityFemaleVisitorsBinding
import com.zy.gamapp.ui.home.editprofile.NewEditProfileActivity
import com.zy.gamlib.base.ktx.fadeOut
import com.zy.gamlib.base.mvvm.vm.CommonViewModel

class FemaleVisitorsActivity : BaseMvvmActivity<ActivityFemaleVisitorsBinding, CommonViewModel>() {
    override val viewModel: CommonViewModel by viewModels()

    override fun initData() {
        super.initData()
        val chatInfo = ChatInfo()
        chatInfo.setId("-2")
        chatInfo.setChatName("谁看过我")
        chatInfo.setTopChat(false)
        chatInfo.setType(V2TIMConversation.V2TIM_C2C)
        // The ID sent to the SDK is "c2c_" plus the chat ID, so here it is "c2c_-2". Name, top
        // flag and type are set on chatInfo but are not read in this method.
        ConversationManagerKit.getInstance().markConversationAsRead("c2c_" + chatInfo.getId(), VisitorsReadCallback())
    }

    override fun initView() {
        super.initView()

        setSupportActionBar(binding.toolBar)
        title = ""
        binding.toolBar.title = ""
        binding.toolBar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Page order must match the titles in the mediator below: index 0 is created with 1 and
        // index 1 with 5.
        val fragments = listOf(
            VisitorsFragment.createFragment(1),
            VisitorsFragment.createFragment(5)
        )
        binding.viewPager.setFragments(supportFragmentManager, lifecycle, fragments)
        // attach() builds one tab per pager page, so it runs after the fragments are set. Any
        // position past 1 would get an empty title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val title = when (position) {
                0 -> "30天访客"
                1 -> "频繁访问"
                else -> ""
            }
            tab.text = title
        }.attach()
        binding.rtvEditProfile.setOnSingleClick {
            // The "PreviewActivity" string is passed as the source to the edit-profile screen, and
            // no launch options bundle is given.
            ContextCompat.startActivity(
                this@FemaleVisitorsActivity,
                NewEditProfileActivity.createSourceIntent(this@FemaleVisitorsActivity, "PreviewActivity"),
                null
            )
        }
    }

    /**
     * Both outcomes are only logged. A failure does not retry and is not shown to the user.
     */
    internal class VisitorsReadCallback : V2TIMCallback {
        override fun onError(code: Int, desc: String) {
            TUIKitLog.e("VisitorsActivity", "processHistoryMsgs setReadMessage failed, code = " + code + ", desc = " + desc)
        }

        override fun onSuccess() {
            TUIKitLog.d("VisitorsActivity", "processHistoryMsgs setReadMessage success")
        }
    }

    fun setCompleteProfileVisible(isVisible: Boolean) {
        binding.completeProfileLayout.isVisible = isVisible
    }

    /**
     * Swiping is turned off together with the fade. Nothing in this class turns it back on, so the
     * pager stays on its current page.
     */
    fun fadeOutTabContainer() {
        binding.tabContainer.fadeOut(0, 300L)
        binding.viewPager.setUserInputEnabled(false)

    }
}
