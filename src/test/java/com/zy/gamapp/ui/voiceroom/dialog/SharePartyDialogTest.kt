/*
 * Drives the party share dialog on a live AppCompatActivity under Robolectric. One test picks a
 * recent chat partner and checks the share is posted on EventBus. The other taps the menu entries
 * for a missing app and for copying the link. setUp registers the test instance on the default
 * EventBus, so onShare collects every MessageEvent posted while a test runs; tearDown unregisters
 * it before taking the activity down. open fills the dialog's fields before show, and row lays a
 * list out so that a view holder exists to click.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.zy.gamapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The party's share sheet (no screen opens it: shown here as a party room would set it up). */
@RunWith(RobolectricTestRunner::class)
class SharePartyDialogTest {
    /**
     * JUnit makes a new instance for each test method, so each test builds its own activity here,
     * and tearDown destroys it.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    /**
     * Filled by onShare. The first test calls single() on it, which fails on zero events or on
     * several, so this also checks that the send posted exactly once.
     */
    private val shared = mutableListOf<MessageEvent>()

    @Subscribe
    fun onShare(event: MessageEvent) {
        shared.add(event)
    }

    @Before
    fun setUp() {
        // utilcode must be initialised before the dialog runs, because the toast view and the
        // debounced-click guard used below come from that library.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        controller.pause().stop().destroy()
    }

    private fun open(showFriends: Boolean) = SharePartyDialog(controller.get()).apply {
        anchorName = "夜歌"
        shareUrl = "https://party.invalid/501"
        setShowFriends(showFriends)
        // The menu order fixes the adapter positions the second test clicks: 0 copies the link and
        // 1 is the app entry.
        addMenu(R.drawable.ld_icon, "复制链接", "link_item").addMenu(R.drawable.ld_icon, "微信", "wechat_item")
        show()
    }

    private fun row(list: RecyclerView, position: Int): View {
        // RecyclerView creates view holders only after measure and layout. An exact 2000 by 400 px
        // box gives the clicked positions room to be laid out; without it
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 400)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aRecentChatFriendPickedGetsTheShareSent() {
        V2TIMManager.getInstance().login("7020", "sig", null) // a new user: empty conversation list
        V2TIMManager.getMessageManager().receiveC2CTextMessage("7021", "hi")
        V2TIMManager.getMessageManager().receiveC2CTextMessage("guest", "hi") // no user number: not a share target
        val dialog = open(showFriends = true)
        val friends = dialog.binding.msgRcv
        // Of the two incoming conversations only 7021 becomes a row, at adapter position 0.
        assertEquals(1, friends.adapter!!.itemCount)

        row(friends, 0).performClick()
        // Picking a friend hides the menu list and replaces the description with the invitation
        // text, which is built from anchorName.
        assertEquals(View.GONE, dialog.binding.menuRcv.visibility)
        assertEquals("分享 夜歌 的直播间，邀请伙伴一起来玩吧~", dialog.binding.tvDescription.text.toString())
        ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled").apply { isAccessible = true }.setBoolean(null, true) // utilcode's shared tap guard, as an earlier test's looper left it
        dialog.binding.btnSend.performClick()
        assertEquals(106, shared.single().type)
        // The map is copied into a HashMap so equality compares entries only, whatever Map type
        // the event carries: share type 1 and a list holding just the picked id.
        assertEquals(mapOf("shareType" to 1, "toUserIdList" to listOf("7021")), HashMap(shared.single().objValue as Map<*, *>))
        // A successful send closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theLinkIsCopiedButWeChatWithNoAppOnlyAsksForIt() {
        val dialog = open(showFriends = false)
        // With showFriends false the friend list is gone, and only the menu remains.
        assertEquals(View.GONE, dialog.binding.msgRcv.visibility)
        row(dialog.binding.menuRcv, 1).performClick()
        // The toast is posted to the main looper, so the looper is idled before the toast is read.
        ShadowLooper.idleMainLooper()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(android.R.id.message) // utilcode's own toast view
        assertEquals("请安装微信", toast.text.toString())
        // When the app is missing the dialog stays open, unlike after the link copy below.
        assertTrue(dialog.isShowing)

        row(dialog.binding.menuRcv, 0).performClick()
        ShadowLooper.idleMainLooper()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds exactly the shareUrl that open set.
        assertEquals("https://party.invalid/501", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }
}
