/*
 * Hosts PartyGiftFragment in a FragmentActivity against StandInServer and records each
 * GiftActionListener callback as a string in calls, so every test can assert the exact sequence.
 * setUp starts and resets the server, sets its encrypt key from the module device id, and seeds
 * twelve type-14 gifts, one gift of type 1, two gift numbers, and the users 7001 and 8001. show
 * builds a new host and commits the fragment for anchor 8001 at once. Requests complete
 * asynchronously, so waitUntil sleeps and idles the main looper until a condition holds.
 */
package com.zy.gamapp.ui.voiceroom.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.StandInServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.model.responseBean.GiftListBean
import com.zy.gamapp.network.HttpManager
import com.zy.gamlib.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PartyGiftFragmentTest {
    /**
     * Null until show builds the host; the safe call in tearDown skips destroy for a test that
     * never called show.
     */
    private var host: ActivityController<FragmentActivity>? = null
    private val calls = mutableListOf<String>()

    private val listener = object : PartyGiftFragment.GiftActionListener {
        override fun updateSelection(gift: GiftListBean?, num: Int) { calls.add("select ${gift?.title} x$num") }
        override fun changeCloseNum(gift: GiftListBean?, num: Int, closeRate: Double) { calls.add("close ${gift?.title} x$num") }
        override fun dismiss() { calls.add("dismiss") }
        override fun sendGift(gift: GiftListBean?, num: Int) { calls.add("send ${gift?.title} x$num") }
    }

    @Before
    fun setUp() {
        StandInServer.start()
        StandInServer.reset()
        // Evaluated only so that the instance initialises; the value is discarded.
        HttpManager.instance
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId())
        UserInfo.getInstance().setUserId("7001")
        val store = StandInServer.store()
        // Gifts 1 to 12 cost 1 to 12 diamonds. The first test expects pages of 10 and 2, so a page
        // holds ten gifts.
        for (i in 1..12) {
            store.put("gifts", "$i", JsonObject().apply {
                addProperty("id", i); addProperty("title", "Rose$i"); addProperty("diamond", i)
                addProperty("giftType", 14); addProperty("comboTriggerCount", 10)
                add("giftNumberIdList", JsonArray().apply { add(1); add(2) })
            })
        }
        // Gift 99 has type 1 and is left out of the type-14 pages, which is why they total 12.
        store.put("gifts", "99", JsonObject().apply { addProperty("id", 99); addProperty("title", "LiveOnly"); addProperty("giftType", 1) })
        // The two gift-number entries, 1 and 10, become the two rows of the count picker.
        store.put("giftNumbers", "1", JsonObject().apply { addProperty("number", "1") })
        store.put("giftNumbers", "2", JsonObject().apply { addProperty("number", "10") })
        // The current user 7001 has a balance of 500, which is shown in tvBalance.
        store.put("users", "7001", JsonObject().apply { addProperty("diamond", 500) })
        // Anchor 8001 must exist for the load to succeed; the retry test removes it to make the
        // first load fail.
        store.put("users", "8001", JsonObject())
    }

    @After
    fun tearDown() {
        host?.destroy()
        UserInfo.getInstance().setUserId("")
    }

    private fun show(sendSize: Int): PartyGiftFragment {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // A sendSize of 0 hides the bottom bar, as the second test shows.
        val fragment = PartyGiftFragment.newInstance(null, "8001", sendSize)
        fragment.setGiftActionListener(listener)
        // commitNow creates the fragment's view before show returns.
        host!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun waitUntil(done: () -> Boolean) {
        // After ten seconds the loop gives up without failing, so callers assert the outcome
        // themselves.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each page view is a RecyclerView of gifts, indexed by page.
     */
    private fun page(fragment: PartyGiftFragment, i: Int) = fragment.pageViews[i] as RecyclerView

    @Test
    fun opensOnThePartyGiftsAndSelectsTheFirst() {
        val fragment = show(1)
        waitUntil { calls.isNotEmpty() }

        // The request recorded by the server carries the gift query: type 14 and anchor 8001.
        assertEquals(14, StandInServer.last(6).body.getAsJsonObject("gift").get("giftType").asInt)
        assertEquals("8001", StandInServer.last(6).body.getAsJsonObject("gift").get("anchorId").asString)
        assertEquals(2, fragment.view!!.findViewById<ViewPager>(R.id.giftViewPager).adapter!!.count)
        assertEquals(10, page(fragment, 0).adapter!!.itemCount)
        assertEquals(2, page(fragment, 1).adapter!!.itemCount)
        assertEquals("500", fragment.view!!.findViewById<TextView>(R.id.tvBalance).text.toString())
        // Loading makes exactly one callback: it selects the first gift at a count of 1.
        assertEquals(listOf("select Rose1 x1"), calls)
    }

    @Test
    fun withNothingToSendTheBottomBarIsHidden() {
        val fragment = show(0)
        assertEquals(View.GONE, fragment.view!!.findViewById<View>(R.id.rlBottom).visibility)
    }

    @Test
    fun aPickedCountIsSentAndAnotherGiftStartsAgainAtOne() {
        val fragment = show(1)
        waitUntil { calls.isNotEmpty() }
        val count = fragment.view!!.findViewById<TextView>(R.id.tvGiftNum)

        // Opens the count picker dialog, and idling lets its list lay out.
        count.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val numbers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvGiftNumber)
        assertEquals(2, numbers.adapter!!.itemCount)
        // The second row is the number 10, which becomes the fragment's count.
        numbers.getChildAt(1).performClick()
        assertEquals("10", count.text.toString())

        // Sending reports the close count and then the send, both for Rose1 at 10.
        fragment.view!!.findViewById<View>(R.id.tvSendGift).performClick()
        // Picking another gift resets the count to 1 and reports the new selection.
        page(fragment, 0).getChildAt(1).performClick()
        assertEquals("1", count.text.toString())
        assertEquals(listOf("select Rose1 x1", "close Rose1 x10", "send Rose1 x10", "select Rose2 x1"), calls)
    }

    @Test
    fun aFirstLoadRefusedForAnUnknownAnchorOffersARetryThatLoadsAgain() {
        // Without anchor 8001 the first load is refused, so the retry view appears and no pages
        // are built.
        StandInServer.store().table("users").remove("8001")
        val fragment = show(1)
        val retry = fragment.view!!.findViewById<View>(R.id.tvRequest)
        waitUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, retry.visibility)
        assertTrue(fragment.pageViews.isEmpty())

        // The anchor is added back, so the retry can load the pages and hide the error layout.
        StandInServer.store().put("users", "8001", JsonObject())
        retry.performClick()
        waitUntil { calls.isNotEmpty() }
        assertEquals(View.GONE, fragment.view!!.findViewById<View>(R.id.rlError).visibility)
        assertEquals(2, fragment.pageViews.size)
    }
}
