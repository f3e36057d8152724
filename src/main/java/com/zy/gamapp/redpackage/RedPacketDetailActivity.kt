/*
 * Shows the detail screen for one red packet: the packet arrives as JSON in the launching intent,
 * fills a header, and then pages of claim records are fetched through the view model and added to
 * a RecyclerView. onCreate parses the intent extra first, initView builds the header and adapter
 * from that parsed body, and initData sends the first request. The first successful page also
 * rebinds the header from server data, and later pages only append records. The page counter
 * advances only after a full page, and errors on the first page go to the state layout while later
 * ones mark load-more as failed.
 */
package com.zy.gamapp.redpackage

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.zy.gamapp.R
import com.zy.gamapp.base.BaseMvvmActivity
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.base.toLogString
import com.zy.gamapp.databinding.RlActRedpacketDetailBinding
import com.zy.gamapp.databinding.RlItemRedpacketDetailHeaderBinding
import com.zy.gamapp.family.Record
import com.zy.gamapp.family.RedPacket0
import com.zy.gamapp.family.RedpackDetail
import com.zy.gamapp.family.Router
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.utils.GlideKtxUtils
import com.zy.gamlib.base.ktx.onClick
import com.zy.gamlib.base.ktx.withImageSize30

import kotlin.properties.Delegates

class RedPacketDetailActivity : BaseMvvmActivity<RlActRedpacketDetailBinding, RedPacketViewModel>() {
    companion object {
        /**
         * Page length the server is assumed to return; a shorter page means no more records exist.
         */
        const val PAGE_SIZE = 20
        val TAG = RedPacketDetailActivity::class.java.simpleName
    }

    /**
     * Throws if read before initView copies the id from redPacketInfo, so requestDetail must not
     * run earlier.
     */
    private var redPacketId: Int by Delegates.notNull()

    private lateinit var redPacketInfo: RedPacketMsgBody
    private var familyId: Int = 0
    private lateinit var header: RlItemRedpacketDetailHeaderBinding
    private var headerView: View? = null
    private var headerHeight = 0
    private var recyclerView: RecyclerView? = null
    private var statisticsText: TextView? = null
    private lateinit var adapter: BaseQuickAdapter<Record, BaseViewHolder>

    private var isGroup: Boolean = true
    /**
     * One-based page index sent with each request; only appendRecords advances it.
     */
    private var page = 1

    private val redPacketViewModel: RedPacketViewModel by viewModels()

    /**
     * Runs after onCreate has parsed redPacketInfo, which it reads right away for the family and
     * packet ids.
     */
    override fun initView() {
        LogUtils.e("redPacketInfo:" + toLogString(redPacketInfo))
        familyId = redPacketInfo.familyId
        redPacketId = redPacketInfo.id
        binding.back.onClick { onBackPressed() }

        header = RlItemRedpacketDetailHeaderBinding.inflate(layoutInflater)
        val root = header.root
        // Measuring with UNSPECIFIED specs gives the header's natural height before it is attached
        // to any parent.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        headerHeight = root.measuredHeight

        headerView = root

        header.payUnit.text = "钻石"

        recyclerView = findViewById(R.id.rl_red_packet_detail_snatched_list)
        adapter = RedPacketDetailAdapter().apply {
            // The header is added as the adapter's header view, so it scrolls with the records
            // instead of staying fixed above them.
            addHeaderView(headerView!!)
            loadMoreModule.isEnableLoadMore = true
            // Load-more reuses requestDetail, which reads the current page value, so each
            // scroll-triggered call fetches the next unread page.
            loadMoreModule.setOnLoadMoreListener { requestDetail() }
        }

        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter

        emptyHook()

        bindRedPacketHeader(redPacketInfo)

        adapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.rl_red_packet_detail_snatched_list_item_avatar -> {
                    // An avatar opens the user's profile only when the record is not marked
                    // hideMyself.
                    if (!adapter.data[i].hideMyself) {
                        Router.jumpToUserProfile(adapter.data[i].userId)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Fills the header from the intent body before any server data arrives. bindPacket later
     * replaces the message with server data.
     */
    private fun bindRedPacketHeader(body: RedPacketMsgBody){
        LogUtils.d(TAG, "setCheckRedPacketResult ${toLogString(body)}")
        if (body.isMystery) {
            header.userName.setText("神秘人的红包")
            GlideKtxUtils.loadImage(this, R.drawable.zentetec_ic_mystery, header.avatar)
        } else {
            header.userName.text = getString(R.string.rl_red_packet_nick_suffix, body.redPacketCreatorName
                ?: "")
            GlideKtxUtils.loadImage(this, body.redPacketCreatorAvatar.withImageSize30()
                ?: "", header.avatar)
        }

        header.message.text = if (body.message.isNullOrEmpty()) {
            getString(R.string.rl_red_packet_words_default)
        } else {
            body.message
        }

        // Branch order matters: a remainingCount of 0 matches the first branch even when
        // totalCount is also 0. For example, totalCount 10 with remainingCount 4 falls to the
        // range branch and reports 6 claimed.
        when(body.remainingCount) {
            0 -> {
                if(isGroup) {
                    statisticsText?.text = getString(R.string.rl_red_packet_detail_statistics_not_snatch_group, body.totalCount, body.amount.toString())
                } else {
                    statisticsText?.text = getString(R.string.rl_red_packet_detail_statistics_not_snatch, body.totalCount, body.amount.toString())
                    showEmpty()
                }
            }
            body.totalCount -> {
                if(isGroup) {
                    statisticsText?.text = getString(R.string.rl_red_packet_detail_statistics_all_snatched_group, body.totalCount, body.amount.toString())
                } else {
                    statisticsText?.text = getString(R.string.rl_red_packet_detail_statistics_all_snatched, body.totalCount, body.amount.toString())
                }
            }
            in 0..body.totalCount -> {
                statisticsText?.text = getString(R.string.rl_red_packet_detail_statistics_snatching, body.totalCount, body.amount.toString(), body.totalCount - body.remainingCount)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Shows the amount cached in the intent body until the first response overwrites it in
        // bindPacket.
        header.money.text = redPacketInfo.snatchedAmount.toString()
        requestDetail()
    }

    private fun requestDetail() {
        viewModel.getRedPacketDetail(redPacketId, page, object : ResponseCallback<RedpackDetail>(this) {
            override fun onSuccessful(response: GamResponse<RedpackDetail>) {
                // A resultCode of 0 marks success; any other code is handled like a transport
                // failure, split by page.
                if (response.resultCode == 0) {
                    if (page == 1) {
                        // Only the first page refreshes the header. The !! throws if a successful
                        // response has no detail.
                        bindPacket(response.data?.redPacketDetail!!)
                    }
                    appendRecords(response.data?.redPacketDetail!!.records)
                } else {
                    if (page == 1) {
                        showErrorMessage(response.resultInfo ?: "")
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            }

            override fun onFailure(errCode: Int, errMsg: String) {
                super.onFailure(errCode, errMsg)
                // A first-page failure replaces the whole screen with an error, while a later
                // failure keeps the loaded rows and lets load-more retry.
                if (page == 1) {
                    showErrorMessage(errMsg)
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        })
    }

    private fun bindPacket(packet: RedPacket0) {
        // If the current user has a record, its amount is shown and written back into
        // redPacketInfo. Otherwise the status picks the text: 3, 1 and 2 each have a message, and
        // any other status leaves the money area unchanged.
        packet.myRecord?.also {
            redPacketInfo.snatchedAmount = it.amount
            header.money.text = it.amount.toString()
        } ?: run {
            if (packet.status == 3) {
                showDiamondMessage("已过期")
            } else if (packet.status == 1) {
                showDiamondMessage("未领取")
            } else if (packet.status == 2) {
                showDiamondMessage("手慢了，该红包已抢完")
            }
        }

        // The expire action appears only for the current user's own packet with a status other
        // than 2 or 3.
        if(packet.status != 2 && packet.status != 3 && packet.userId == UserInfo.getInstance().userId){
            //非抢完和过期， 且为自己的红包
            header.expireAction.visibility = View.VISIBLE
        }

        // Example: totalCount 10, remainingCount 4, amount 500 and balance 200 give claimed 6/10
        // and 300/500 diamonds.
        header.statisticsTV.text = "已领取" + (packet.totalCount - packet.remainingCount) + "/" + packet.totalCount + "个，总共" + (packet.amount - packet.balance) + "/" + packet.amount + "钻石"

        header.message.text = if (packet.message.isNullOrEmpty()) {
            getString(R.string.rl_red_packet_words_default)
        } else {
            packet.message
        }

        header.line.visibility = View.VISIBLE
        header.statisticsTV.visibility = View.VISIBLE
    }

    /**
     * Swaps the numeric amount area for a larger text line by showing the spacer and hiding
     * moneyContainer.
     */
    private fun showDiamondMessage(msg: String) {
        header.moneyDiamond.text = msg
        header.moneyDiamond.textSize = 24f
        header.space.visibility = View.VISIBLE
        header.moneyContainer.visibility = View.GONE
    }

    /**
     * A null list is ignored, so load-more stays in its current state.
     */
    private fun appendRecords(records: List<Record>?) {
        records ?: return
        if (records.isEmpty() && page == 1) {
            showEmpty()
        }

        // Removes existing rows equal to incoming records (by Record's equality) so a page fetched
        // twice does not duplicate entries.
        if (adapter.data.removeAll(records)) {
            adapter.notifyDataSetChanged()
        }
        adapter.addData(records)

        // Example: 20 records on page 1 mark loading complete, turn on auto-load and move to page
        // 2. 7 records end loading, and the true argument is passed to loadMoreEnd.
        if (records.size < PAGE_SIZE) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            if (page == 1) {
                adapter.loadMoreModule.isAutoLoadMore = true
            }
            page ++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate because redPacketInfo is lateinit and read during view
        // setup; the !! throws if parsing yields null.
        redPacketInfo = GsonUtils.fromJson(intent.getStringExtra("redpacketinfo"), RedPacketMsgBody::class.java)!!
        super.onCreate(savedInstanceState)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        // Configures a red status bar with light text and a black navigation bar through
        // ImmersionBar, fitted to the system windows.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .autoNavigationBarDarkModeEnable(true)
            .navigationBarColor(R.color.base_black)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.base_red_ff4333).init()
    }

    private fun emptyHook() {}

    /**
     * Hands the base class the instance created by the viewModels delegate, so both names refer to
     * one view model.
     */
    override val viewModel: RedPacketViewModel
        get() = redPacketViewModel

    private fun showEmpty() {
        // showEmpty and showErrorMessage each make a single call on binding.stateLayout, with the
        // error text passed through.
        binding.stateLayout.l1Mm1Mmml()
    }

    private fun showErrorMessage(msg: String) {
        binding.stateLayout.MmMlmml1m1(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
