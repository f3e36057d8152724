/*
 * Shows a bottom-sheet popularity board for one room with three periods (hour, day and week), each
 * in a current and a previous version, so six list fragments in all. The tabs pick the period and
 * the two title views pick current or previous. Both paths swap the visible child fragment through
 * switchFragment and record the choice in currentMode, which each title click reads to find its
 * counterpart. A main-thread handler reruns updateCountdown every second to show the time left in
 * the hour, and is cleared on dismiss and on view teardown. The opener must set roomId and call
 * onItemClick, since row taps go back through that listener.
 */
package com.zy.gamapp.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ScreenUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogPopularityPannelBinding
import com.zy.gamapp.model.TabEntity
import com.zy.gamapp.network.H5UrlHelper
import com.zy.gamapp.ui.live.fragment.PopularityFragment
import com.zy.gamapp.ui.mine.web.WebActivity
import com.zy.gamlib.base.ktx.setVisibleOrGone
import java.util.Calendar
import me.jessyan.autosize.utils.AutoSizeUtils

class PopularityListDialog : DialogFragment() {
    private lateinit var binding: DialogPopularityPannelBinding
    /**
     * Created in initTabsAndFragments. Only the hour list is added at the start; the rest are
     * added to the container the first time switchFragment shows them, and afterwards they are
     * hidden rather than removed.
     */
    private var hourFragment: PopularityFragment? = null
    private var dayFragment: PopularityFragment? = null
    private var weekFragment: PopularityFragment? = null
    /**
     * The fragment now shown in R.id.container. switchFragment hides it before showing another and
     * does nothing when asked for this same one.
     */
    private var currentFragment: Fragment? = null

    private var transaction: FragmentTransaction? = null
    /**
     * Read when the fragments are built in onViewCreated, so it has to be set before the dialog is
     * shown. Each row tap also passes its value at the moment of the tap.
     */
    var roomId: String? = null
    var title: String? = null

    private var handler = Handler(Looper.getMainLooper())
    /**
     * Holds the PopularityFragment mode of the list on screen. Title clicks branch on it to find
     * the matching current or previous list, so every switch must update it.
     */
    private var currentMode = 1

    /**
     * Kept as one instance so that removeCallbacks finds the same Runnable that post and
     * postDelayed queued.
     */
    private val updateCountdownTask = Runnable {
        updateCountdown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
        // roomId and the row click listener are set by the opener and are not saved, so a copy
        // restored by the system closes instead of showing a board without them.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPopularityPannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the tabs and all six fragments and commits the hour list, so it must run before
        // any listener below can call switchFragment.
        initTabsAndFragments()

        binding.ivBack.setOnClickListener { dismiss() }

        binding.tvNowTitle.setOnClickListener {
            binding.tvNowTitle.setTextColor(Color.parseColor("#D9000000"))
            binding.tvLastTitle.setTextColor(Color.parseColor("#66000000"))

            // Only a previous-period mode has a branch here. If the current list is already shown,
            // nothing matches and the click only recolors the titles.
            when (currentMode) {
                // The hour view shows the live countdown in tvClock. Day and week hide it and show
                // a fixed closing-time label in tvDayEnd instead.
                PopularityFragment.lastHourMode() -> {
                    hourFragment?.let { switchFragment(it) }
                    currentMode = PopularityFragment.hourMode()
                    binding.tvClock.setVisibleOrGone(true)
                    binding.tvDayEnd.setVisibleOrGone(false)
                }
                PopularityFragment.lastDayMode() -> {
                    dayFragment?.let { switchFragment(it) }
                    currentMode = PopularityFragment.dayMode()
                    binding.tvClock.setVisibleOrGone(false)
                    binding.tvDayEnd.setVisibleOrGone(true)
                    binding.tvDayEnd.text = "每日0点结榜"
                }
                PopularityFragment.lastWeekMode() -> {
                    weekFragment?.let { switchFragment(it) }
                    currentMode = PopularityFragment.weekMode()
                    binding.tvClock.setVisibleOrGone(false)
                    binding.tvDayEnd.setVisibleOrGone(true)
                    binding.tvDayEnd.text = "每周一0点结榜"
                }
            }
        }

        binding.tvLastTitle.setOnClickListener {
            binding.tvLastTitle.setTextColor(Color.parseColor("#D9000000"))
            binding.tvNowTitle.setTextColor(Color.parseColor("#66000000"))

            // Mirrors the branch above: each current-period mode maps to its previous one, and
            // every previous list shows the closed label instead of the clock.
            when (currentMode) {
                PopularityFragment.hourMode() -> {
                    lastHourFragment?.let { switchFragment(it) }
                    currentMode = PopularityFragment.lastHourMode()
                    binding.tvClock.setVisibleOrGone(false)
                    binding.tvDayEnd.setVisibleOrGone(true)
                    binding.tvDayEnd.text = "已结榜"
                }
                PopularityFragment.dayMode() -> {
                    lastDayFragment?.let { switchFragment(it) }
                    currentMode = PopularityFragment.lastDayMode()
                    binding.tvClock.setVisibleOrGone(false)
                    binding.tvDayEnd.setVisibleOrGone(true)
                    binding.tvDayEnd.text = "已结榜"
                }
                PopularityFragment.weekMode() -> {
                    lastWeekFragment?.let { switchFragment(it) }
                    currentMode = PopularityFragment.lastWeekMode()
                    binding.tvClock.setVisibleOrGone(false)
                    binding.tvDayEnd.setVisibleOrGone(true)
                    binding.tvDayEnd.text = "已结榜"
                }
            }
        }

        binding.ivFaq.setOnClickListener {

            // Opens the rules page in WebActivity with a URL built by H5UrlHelper and a fixed
            // title.
            WebActivity.start(requireContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.liveListRules), "规则说明")

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 设置对话框的位置和大小
        val window = dialog!!.window!!
        // Anchors the window at the bottom edge with no offset, at full screen width and a height
        // of 600 dp converted to pixels.
        val lp = window.attributes
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM // 底部
        window.attributes = lp
        window.setLayout(
            ScreenUtils.getScreenWidth(),
            AutoSizeUtils.dp2px(context, 600f)
        ) // 调整大小

        // Starts the countdown loop. updateCountdown posts itself again on each run, so this one
        // post keeps it going until the callbacks are removed.
        handler.post(updateCountdownTask);
    }

    /**
     * Sets up the three period tabs and creates the six fragments with roomId and their mode. It
     * then wires their row taps to itemClickListener and commits the hour list as the first one
     * shown.
     */
    private fun initTabsAndFragments() {
        val tabs = arrayListOf<CustomTabEntity>()
        tabs.add(TabEntity("小时榜"))
        tabs.add(TabEntity("日榜"))
        tabs.add(TabEntity("周榜"))
        binding.tabLayout.setTabData(tabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Positions follow the order of the tabs added above: 0 is hour, 1 is day and 2 is
            // week. Each choice lands on the current-period list and resets the titles to that
            // period's labels, whichever previous list was showing.
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> {
                        // currentMode changes only when the fragment exists, which it does once
                        // initTabsAndFragments has run.
                        hourFragment?.let { switchFragment(it); currentMode = PopularityFragment.hourMode() }
                        binding.tvNowTitle.setTextColor(Color.parseColor("#D9000000"))
                        binding.tvLastTitle.setTextColor(Color.parseColor("#66000000"))
                        binding.tvClock.setVisibleOrGone(true)
                        binding.tvDayEnd.setVisibleOrGone(false)
                        binding.tvNowTitle.setText("本小时")
                        binding.tvLastTitle.setText("上小时")
                    }
                    1 -> {
                        dayFragment?.let { switchFragment(it); currentMode = PopularityFragment.dayMode() }
                        binding.tvNowTitle.setTextColor(Color.parseColor("#D9000000"))
                        binding.tvLastTitle.setTextColor(Color.parseColor("#66000000"))
                        binding.tvClock.setVisibleOrGone(false)
                        binding.tvDayEnd.setVisibleOrGone(true)
                        binding.tvDayEnd.text = "每日0点结榜"
                        binding.tvNowTitle.setText("今日")
                        binding.tvLastTitle.setText("昨日")
                    }
                    2 -> {
                        weekFragment?.let { switchFragment(it); currentMode = PopularityFragment.weekMode() }
                        binding.tvNowTitle.setTextColor(Color.parseColor("#D9000000"))
                        binding.tvLastTitle.setTextColor(Color.parseColor("#66000000"))
                        binding.tvClock.setVisibleOrGone(false)
                        binding.tvDayEnd.setVisibleOrGone(true)
                        binding.tvDayEnd.text = "每周一0点结榜"
                        binding.tvNowTitle.setText("本周")
                        binding.tvLastTitle.setText("上周")
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })


        hourFragment = PopularityFragment.newInstance(roomId, PopularityFragment.hourMode())
        // A null member is ignored. Otherwise the room id, live id, nick and user id go to the
        // opener's listener, with the ids turned into strings.
        hourFragment?.setOnMemberClick {
            it?.let {
                itemClickListener.invoke(
                    roomId, it.liveId.toString(), it.nick, it.userId.toString()
                )
            }
        }

        lastHourFragment = PopularityFragment.newInstance(roomId, PopularityFragment.lastHourMode())
        lastHourFragment?.setOnMemberClick {
            it?.let {
                itemClickListener.invoke(
                    roomId, it.liveId.toString(), it.nick, it.userId.toString()
                )
            }
        }

        dayFragment = PopularityFragment.newInstance(roomId, PopularityFragment.dayMode())
        dayFragment?.setOnMemberClick {
            it?.let {
                itemClickListener.invoke(roomId, it.liveId.toString(), it.nick, it.userId.toString() )
            }
        }

        lastDayFragment = PopularityFragment.newInstance(roomId, PopularityFragment.lastDayMode())
        lastDayFragment?.setOnMemberClick {
            it?.let {
                itemClickListener.invoke(roomId, it.liveId.toString(), it.nick, it.userId.toString() )
            }
        }

        weekFragment = PopularityFragment.newInstance(roomId, PopularityFragment.weekMode())
        weekFragment?.setOnMemberClick {
            it?.let {
                itemClickListener.invoke(roomId, it.liveId.toString(), it.nick, it.userId.toString() )
            }
        }

        lastWeekFragment = PopularityFragment.newInstance(roomId, PopularityFragment.lastWeekMode())
        lastWeekFragment?.setOnMemberClick {
            it?.let {
                itemClickListener.invoke(roomId, it.liveId.toString(), it.nick, it.userId.toString() )
            }
        }

        // 立即显示小时榜
        transaction = childFragmentManager.beginTransaction().apply {
            // The first list is added and committed at once. switchFragment later finds it already
            // added and only shows or hides it.
            add(R.id.container, hourFragment!!).show(hourFragment!!).commit()
            currentFragment = hourFragment
        }
    }

    /**
     * The previous-period lists are created alongside the current ones and are reached only
     * through the title clicks.
     */
    private var lastHourFragment: PopularityFragment? = null
    private var lastDayFragment: PopularityFragment? = null
    private var lastWeekFragment: PopularityFragment? = null

    override fun dismiss() {
        super.dismiss()
        // Both calls clear the countdown. removeCallbacksAndMessages(null) also drops anything
        // else queued on this dialog's own handler.
        handler.removeCallbacks(updateCountdownTask)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // Clearing here stops the countdown from touching binding once the view is destroyed, even
        // when teardown does not pass through dismiss.
        super.onDestroyView()
        handler.removeCallbacks(updateCountdownTask)
        handler.removeCallbacksAndMessages(null)
    }

    private fun updateCountdown() {
        // Rescheduled before the text is computed, so the loop keeps a one-second pace.
        handler.postDelayed(updateCountdownTask, 1000)// 定时更新

        val calendar = Calendar.getInstance()
        val minutes = calendar.get(Calendar.MINUTE)
        val seconds = calendar.get(Calendar.SECOND)
        val millis = calendar.get(Calendar.MILLISECOND)

        // Minutes left in the current hour, counting the running minute as partly used.
        var remaining = 59 - minutes
        // Seconds left in the running minute, one fewer once the current second has started.
        // Example at 14:23:10.500: minutes 23 and seconds 10 give remaining 36 and remainSeconds
        // 60 - 10 - 1 = 49, shown as "36:49后结榜".
        val remainSeconds: Int = 60 - seconds - (if (millis > 0) 1 else 0)
        if (remainSeconds < 0) {
            remaining -= 1
        }
        // Both parts are zero-padded to two digits.
        binding.tvClock.text = String.format("%02d:%02d", remaining, if (remainSeconds >= 0) remainSeconds else 59) + "后结榜"
    }

    /**
     * Set through onItemClick. It has to be set before any row is tapped, because reading an unset
     * lateinit property throws.
     */
    private lateinit var itemClickListener: (String?, String, String?, String) -> Unit

    fun onItemClick(listener: (String?, String, String?, String) -> Unit) {
        itemClickListener = listener
    }
    /**
     * Begins a new transaction on each call, and a request for the fragment already shown commits
     * nothing. A fragment is added the first time it is shown and is only shown or hidden after
     * that, so its list stays alive between switches.
     */
    private fun switchFragment(targetFragment: Fragment) {
        transaction = childFragmentManager.beginTransaction()
        if (currentFragment != targetFragment) {
            currentFragment?.let { transaction!!.hide(it) }
            if (!targetFragment.isAdded) {
                transaction!!.add(R.id.container, targetFragment).show(targetFragment).commit()
            } else {
                transaction!!.show(targetFragment).commit()
            }
            currentFragment = targetFragment
        }
    }
}
