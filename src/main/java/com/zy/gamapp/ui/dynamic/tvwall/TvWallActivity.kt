/*
 * Shows the TV wall screen: it requests three data sets from the view model, and its observers
 * send the CP wall record to loveIntentionView and TvWallStore, the event list to the adapter, and
 * loop data to tvLoopView. The loop data is polled. Each loadTvLoop result, whether success or
 * server failure, schedules a "home_tv" timer, and the timer's end calls loadTvLoop again with the
 * view's timestampStr. The chain runs until onDestroy removes that timer. The first successful
 * result builds the banner and later ones append to it.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.svga.PulseAnimator
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper
import com.zy.gamapp.base.BaseMvvmActivity
import com.zy.gamapp.base.click
import com.zy.gamapp.base.dpToPx
import com.zy.gamapp.databinding.ActivityTvWallBinding
import com.zy.gamapp.model.responseBean.TvLoopResponse
import com.zy.gamapp.network.H5UrlHelper
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity
import com.zy.gamapp.utils.ThreadUtils
import com.zy.gamlib.base.ktx.getActivityViewModel
import com.zy.gamlib.base.utils.Keep
import com.zy.gamlib.base.view.LinearBottomSpaceItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
* 恋爱告白墙
* */
@Keep
class TvWallActivity : BaseMvvmActivity<ActivityTvWallBinding, TvWallViewModel>() {

    var adapter: TvWallEventsRVAdapter? = null
    override val viewModel: TvWallViewModel by lazy { getActivityViewModel<TvWallViewModel>() }
    /**
     * Stays true until the first successful loop response and chooses between setupBanner and
     * appendItems.
     */
    private var isFirstLoad = true

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()  // 透明状态栏
            .statusBarDarkFont(true) //true表示状态栏文字和图标颜色为黑色
            .init()
    }

    override fun initData() {
        // Pairs with the unregister in onDestroy; onMessageEvent only receives events while
        // registered.
        EventBus.getDefault().register(this)
        viewModel.loadCpWallList()
        viewModel.loadTvEvents()
        // 初始化加载TV轮播数据
        viewModel.loadTvLoop("")
    }

    override fun initObserve() {
        binding.ivTvWallBack.click { finish() }
        binding.ivGoMoreLove.click {
            LoveIntentionWallActivity.start(this)
        }
        binding.ivPublishTvWall.click {
            PublishTvWallDialogFragment.newInstance()
                .show(supportFragmentManager, "PublishTvWallDialogFragment")
        }

        viewModel.cpWallList.observe(this) { it ->
            TvWallStore.cpWallBean = it
            // Only the first on-TV record is shown. Its bgType is overwritten with -1 before the
            // view gets it, and this mutates the same object just stored in TvWallStore.
            it.onTvCpRecords?.firstOrNull()?.let { bean ->
                bean.bgType = -1
            }
            binding.loveIntentionView.setEvent(it.onTvCpRecords?.firstOrNull(), true)
        }

        viewModel.tvEvents.observe(this) { it ->
            adapter?.let { adt ->
                adt.setData(it.onTvRecords ?: emptyList())
            }
        }
        binding.ivRule.click {
            TranslucentWebActivity.start(
                this,
                H5UrlHelper.buildUrlWithChannel(H5UrlHelper.televisionV1),
                "",
                0.9f,
                "TvWall"
            )
        }
        viewModel.tvLoop.observe(this) {
            // The first element is a status string, and the second is cast to TvLoopResponse only
            // on "onSuccess". Any other status schedules no timer, so polling stops there.
            when(it.first) {
                "onSuccess" -> {
                    val loopResponse = it.second as TvLoopResponse
                    // 开始轮循
                    getLoopDataListSuccess(loopResponse.giftTvList, isFirstLoad)
                    // Cleared after the first success so later responses append to the banner
                    // instead of rebuilding it.
                    isFirstLoad = false
                    loopTv()
                }
                "onServerFailure" -> loopTv()//即使失败了也会一直请求数据
            }
        }
    }

    override fun initView() {
        binding.rvEvents.layoutManager = LinearLayoutManager(this)
        adapter = TvWallEventsRVAdapter()
        binding.rvEvents.adapter = adapter

        binding.rvEvents.addItemDecoration(
            LinearBottomSpaceItemDecoration(dpToPx(80))
        )

        PulseAnimator.startPulse(binding.ivPublishTvWall)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        TvWallStore.cpWallBean = null
        PulseAnimator.stopPulse(binding.ivPublishTvWall)
        // Cancels the pending timer so the polling chain started by addHomeTvTimer is not
        // triggered again.
        TimerDispatchHelper.getInstance().removeTimer("home_tv")
        binding.tvLoopView.stopLockTimer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            // Only type 180 is handled, by reloading the event list; other types are ignored.
            180 -> {
                viewModel.loadTvEvents()
            }
        }
    }

    companion object {
        const val TAG = "TvWallActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, TvWallActivity::class.java))
        }
    }

    /**
     * The parameter shadows the field, so the caller's value decides setup versus append.
     */
    fun getLoopDataListSuccess(dataList: List<TvLoopResponse.GiftTvListBean>?, isFirstLoad: Boolean) {
            if (isFirstLoad) {
                binding.tvLoopView.setupBanner(this, dataList)
            } else {
                binding.tvLoopView.appendItems(dataList)
            }
        }

    fun loopTv() {
        ThreadUtils.runOnUiThread { addHomeTvTimer(this) }
    }

    private fun addHomeTvTimer(ac: TvWallActivity) {
            // The timer is keyed "home_tv", the same key onDestroy removes. At its end it passes
            // the loop view's current timestampStr, whereas the initial load in initData passes an
            // empty string.
            TimerDispatchHelper.getInstance()
                .addTimer("home_tv", 60,
                    object : TimerDispatchHelper.OnTimerDispatchListener {
                        override fun onExecution(s: String, i: Int) {}
                        override fun onTimeEnd(s: String) {
                            if (s == "home_tv") {
                                ac.viewModel.loadTvLoop(ac.binding.tvLoopView.timestampStr)
                            }
                        }
                    })
        }
}
