/*
 * Shows a bottom popup listing the donors of one wish gift, loaded ten per request. onCreate binds
 * the layout, sets the header count and buttons, builds the adapter with its load-more, refresh
 * and item-click hooks, then loads page 1. Each response goes to handleDonorList, which replaces
 * the list on the first page and appends on later ones, while onPageFailed undoes the page
 * counter. wishGiftId, donorNumber, isComplete and listener must be set before the popup is
 * created, since onCreate reads them and an unset lateinit listener throws on the first item
 * click.
 */
package com.zy.gamapp.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.util.ArrayMap
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogLiveRoomDonorBinding
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.ui.live.adapter.LiveDonorAdapter

class LiveRoomDonorListDialog(context: Context) : BottomPopupView(context) {

    private var rulerDialog: LiveWishRulerDialog? = null
    lateinit var bind: DialogLiveRoomDonorBinding
    private var adapter: LiveDonorAdapter? = null
    var wishGiftId: String? = null
    var pageCount = 1
    var isComplete = false
    var donorNumber = 0
    lateinit var listener: (userName: String, userId: String) -> Unit


    /**
     * The parameter shadows the field, and the callbacks capture it, so onPageFailed receives the
     * page actually requested even if the field has moved on.
     */
    fun initData(pageCount: Int) {
        val param = ArrayMap<String, Any?>()
        param["wishGiftId"] = wishGiftId
        param["curPage"] = pageCount
        param["pageSize"] = 10
        NetUtils.requestLiveStatus(
            this,
            34,
            "liveReq",
            param,
            LiveWishGiftResponse::class.java,
            object : HttpCallback<LiveWishGiftResponse>() {
                override fun onSuccess(data: LiveWishGiftResponse) {
                    handleDonorList(data.responseBean)
                    // Also called after load-more pages, where it simply has no refresh to stop.
                    bind.smartRefreshLayout.finishRefresh()
                }

                override fun onFailure(errorCode: Int, message: String?) {
                    ToastUtil.toastLongMessage(message)
                    onPageFailed(pageCount)
                }

                override fun onServerFailure(code: Int, msg: String?) {
                    onPageFailed(pageCount)
                }

            })

    }

    /**
     * A first-page failure only stops the spinner; for later pages the counter is stepped back
     * only if no newer request advanced it, e.g. page 3 fails while pageCount is 3, so it becomes
     * 2 and the next load-more asks for 3 again.
     */
    private fun onPageFailed(failedPage: Int) {
        if (failedPage == 1) {
            bind.smartRefreshLayout.finishRefresh()
        } else {
            if (pageCount == failedPage) {
                pageCount = failedPage - 1
            }
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }

    fun initView() {
        bind.tvDonorNumber.text = "感谢${donorNumber}位观众助力"

        bind.ivFaq.setOnClickListener {
            showRulerDialog()
        }

        bind.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun handleDonorList(donorList: LiveWishGiftResponse?) {

        // Branches on the field, not on the page this response belongs to.
        if (pageCount == 1) {
            if (donorList?.userList.isNullOrEmpty()) {
                val emptyView = LayoutInflater.from(context)
                    .inflate(R.layout.item_list_null, null)
                val textView = emptyView.findViewById<TextView>(R.id.null_tv)
                textView.text = "暂时没有观众帮你助力哦~"
                textView.setTextColor(Color.WHITE)
                // Clearing the old rows first lets the empty view appear after a refresh.
                adapter?.setList(null)
                adapter?.setEmptyView(emptyView)
            } else {
                adapter?.setList(donorList!!.userList)
            }
        } else {
            if (donorList?.userList.isNullOrEmpty()) {
                // An empty later page is taken as the end of the data and stops further load-more
                // calls.
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                donorList?.userList?.also {
                    adapter?.addData(it)
                }
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    private fun showRulerDialog() {
        // Prevents stacking a second rules popup; otherwise a new instance is built each time.
        if (rulerDialog?.isShow == true) return
        rulerDialog = LiveWishRulerDialog(context)
        XPopup.Builder(context)
            .mMlM1(-0x1000000)
            .asCustom(rulerDialog)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        bind = DialogLiveRoomDonorBinding.bind(popupImplView)
        initView()
        setupViews()
        // Reset so a reused popup always starts again from the first page.
        pageCount = 1
        initData(pageCount)
    }

    private fun setupViews() {
        adapter = LiveDonorAdapter()
        // Read only once here, so later changes to isComplete do not reach the adapter.
        adapter?.setComplete(isComplete)
        bind.rcvDonor.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        bind.rcvDonor.adapter = adapter

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // Pre-increment, so the request is for the page after the last one loaded.
            initData(++pageCount)
        }

        bind.smartRefreshLayout.setOnRefreshListener {
            pageCount = 1
            initData(pageCount)
        }
        adapter?.setOnItemChildClickListener { mapter, view, position ->
            val bean = mapter.getItem(position) as LiveWishGiftResponse.WishDonor
            listener(bean.nickName, bean.userId)
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_room_donor
    }

}
