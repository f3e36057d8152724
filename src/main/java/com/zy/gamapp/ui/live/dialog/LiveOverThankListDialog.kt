/*
 * Shows a bottom sheet listing the audience from a LiveThankResponse, where the user picks up to
 * thankCnt people to thank and then posts their ids. The caller must call setData, setLiveId and
 * setListener before the popup is shown. onCreate builds the adapter in setupList and then fills
 * it in loadResponse. checkedCount tracks the checked rows and is kept in step by checkAll,
 * uncheckAll and the row click handler, while allChecked mirrors the select-all toggle. On a
 * successful send the listener runs and the popup closes.
 */
package com.zy.gamapp.ui.live.dialog

import android.content.Context
import android.util.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.ViewClickListener
import com.zy.gamapp.databinding.DialogLiveOverThankListBinding
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.responseBean.BaseResponse
import com.zy.gamapp.ui.home.details.NewUserDetailActivity
import com.zy.gamapp.ui.live.adapter.LiveOverThankAdapter
import com.zy.gamapp.ui.live.bean.LiveThankResponse

/**
 * 感谢列表（本场直播结束）
 */
class LiveOverThankListDialog(context: Context) : BottomPopupView(context) {
    lateinit var bind: DialogLiveOverThankListBinding
    private var adapter: LiveOverThankAdapter? = null
    private var data: LiveThankResponse? = null
    /**
     * This is lateinit, so it must be set through setListener before a send succeeds, because
     * onSuccess invokes it.
     */
    private lateinit var listener: () -> Unit
    private var liveId: String? = null

    //可以感谢的数量
    private var thankCount = 0

    //选中的数量
    private var checkedCount = 0

    //是否全部选中
    private var allChecked = false

    override fun onCreate() {
        super.onCreate()
        bind = DialogLiveOverThankListBinding.bind(popupImplView)
        // setupList must run first, because loadResponse fills the adapter that setupList creates.
        setupList()
        data?.let { loadResponse(it) }
        bind.btnThank.setOnClickListener(ViewClickListener {
            sendThanks()
        })
        bind.checkAll.setOnClickListener {
            // Each tap flips the toggle and picks the matching bulk action. A manual check or
            // uncheck also updates allChecked, so the next tap stays consistent.
            allChecked = !allChecked
            if (allChecked) {
                checkAll()
            } else {
                uncheckAll()
            }
        }
        bind.tvCheckNumber.text = "本场感谢机会(${checkedCount}/$thankCount)"
    }

    /**
     * Walks the rows in order and checks every row that is neither sent nor already checked,
     * stopping when checkedCount reaches thankCount. For example, with thankCount 3 and one row
     * already checked, the next two eligible rows are checked and the loop stops. The label and
     * icon change even on the early return.
     */
    private fun checkAll() {
        if (checkedCount >= thankCount) {
            return
        }
        adapter?.let { adapter ->
            val count = adapter.data.size
            for (i in 0 until count) {
                if (checkedCount == thankCount) {
                    break
                }
                val audience = adapter.data[i]
                if (audience.isSend || audience.isCheck) {
                    continue
                }
                adapter.getItem(i).isCheck = true
                checkedCount++
            }
            adapter.notifyDataSetChanged()
            bind.tvCheckNumber.text = "本场感谢机会(${checkedCount}/$thankCount)"
        }
        bind.tvCheck.text = "取消全选"
        bind.ivCheck.setImageResource(R.mipmap.zentetec_ic_hobby_selected)
    }

    /**
     * Clears isCheck only on unsent rows and resets the counter to zero.
     */
    private fun uncheckAll() {
        adapter?.let { adapter ->
            val count = adapter.data.size
            for (i in 0 until count) {
                val audience = adapter.data[i]
                if (audience.isSend || !audience.isCheck) {
                    continue
                }
                adapter.getItem(i).isCheck = false
            }
            checkedCount = 0
            adapter.notifyDataSetChanged()
            bind.tvCheckNumber.text = "本场感谢机会(0/$thankCount)"
        }
        bind.tvCheck.text = "全选"
        bind.ivCheck.setImageResource(R.mipmap.zentetec_ic_hobby_unselected)
    }

    private fun setupList() {
        adapter = LiveOverThankAdapter()
        bind.rcvAudience.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        bind.rcvAudience.adapter = adapter
        adapter?.let { adapter ->
            adapter.setOnItemChildClickListener { _, view, position ->
                val item = adapter.getItem(position)
                if (view.id == R.id.ivCheck) {
                    if (item.isSend) {
                        ToastUtil.toastLongMessage("今日已经感谢过了")
                        return@setOnItemChildClickListener
                    }
                    // A new check is refused once the quota is full, but unchecking is still
                    // allowed.
                    if (!item.isCheck && checkedCount == thankCount) {
                        ToastUtil.toastLongMessage("本场直播仅有${thankCount}次感谢机会")
                        return@setOnItemChildClickListener
                    }
                    if (item.isCheck) {
                        adapter.getItem(position).isCheck = false
                        adapter.notifyItemChanged(position, "check")
                        checkedCount--
                        bind.tvCheck.text = "全选"
                        // Unchecking any row drops the select-all state.
                        allChecked = false
                        bind.ivCheck.setImageResource(R.mipmap.zentetec_ic_hobby_unselected)
                    } else {
                        adapter.getItem(position).isCheck = true
                        adapter.notifyItemChanged(position, "check")
                        checkedCount++
                        if (checkedCount == thankCount) {
                            bind.tvCheck.text = "取消全选"
                            allChecked = true
                            bind.ivCheck.setImageResource(R.mipmap.zentetec_ic_hobby_selected)
                        }
                    }
                    bind.tvCheckNumber.text = "本场感谢机会(${checkedCount}/$thankCount)"
                } else if (view.id == R.id.ivHead) {
                    if (item.isHideMyself) {
                        ToastUtils.showShort("无法查看神秘人身份信息！")
                    } else {
                        val jumpUserId = item.userId
                        // The user id is a string here and is parsed to Long for the launch.
                        NewUserDetailActivity.launch(context, jumpUserId.toLong())
                    }
                }
            }
        }
    }

    private fun loadResponse(response: LiveThankResponse) {
        thankCount = response.thankCnt
        // With no thank chances, the select-all control is hidden.
        if (thankCount == 0) {
            bind.checkAll.visibility = GONE
        }
        if (response.list.isNullOrEmpty()) {
            adapter?.setEmptyView(R.layout.item_list_null)
        } else {
            adapter?.setList(response.list)
            val size = response.list.size
            var sendCount = 0
            // Counts the rows that arrive already checked into checkedCount, and counts unsent
            // rows in sendCount. Once unsent rows exceed thankCount, select-all is hidden and the
            // loop stops, so checked rows after that point go uncounted. For example, with
            // thankCount 2, the third unsent row makes sendCount 3 and hides the control.
            for (i in 0 until size) {
                if (!response.list[i].isSend) {
                    sendCount++
                }
                if (response.list[i].isCheck) {
                    checkedCount++
                }
                if (sendCount > thankCount) {
                    bind.checkAll.visibility = GONE
                    break
                }
            }
        }
        bind.tvCheckNumber.text = "本场感谢机会(${checkedCount}/$thankCount)"
    }

    override fun dismiss() {
        super.dismiss()
    }

    private fun sendThanks() {
        adapter?.let { adapter ->
            val count = adapter.data.size
            // Joins the ids of every checked row with commas, whatever its isSend flag. For
            // example, rows 5 and 8 give "5,8,", and the trailing comma is then cut.
            var userIds = ""
            for (i in 0 until count) {
                val audience = adapter.data[i]
                if (audience.isCheck) {
                    userIds += audience.userId + ","
                }
            }
            if (userIds.endsWith(",")) {
                userIds = userIds.substring(0, userIds.length - 1)
            }
            val paramsMap: MutableMap<String, String?> = ArrayMap()
            paramsMap["liveId"] = liveId
            paramsMap["userIds"] = userIds
            // Posts liveId and userIds. On success it shows a toast, notifies the listener and
            // closes the popup. On failure it shows the returned message and stays open.
            NetUtils.requestLiveResponse(this, 42,
                "requestParam", paramsMap,
                object : HttpCallback<BaseResponse<*>?>() {
                    override fun onSuccess(baseResponse: BaseResponse<*>?) {
                        ToastUtil.toastLongMessage("私信感谢已发送")
                        listener.invoke()
                        dismiss()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.toastLongMessage(msg)
                    }
                })
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_over_thank_list
    }

    /**
     * The response is read only in onCreate, so this must be called before the popup is shown.
     */
    fun setData(response: LiveThankResponse?) {
        data = response
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setLiveId(liveId: String) {
        this.liveId = liveId
    }
}
