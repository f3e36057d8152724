/*
 * Shows a bottom sheet of wish-gift slots in a horizontal list and loads the anchor's wish from
 * the server. An anchor can pick a gift and thank-you text for each slot and then publish them
 * back. settingType picks which header controls are visible and is passed to WishGiftAdapter,
 * which draws the slots. onWishLoaded can move an anchor into mode 3, and it pads the list to
 * three slots in modes 1 and 2. Slot edits live only in the adapter's records until publishWish
 * collects every slot with a non-zero giftId. Child popups are kept in fields so repeated taps
 * reuse the open one and dismissChildDialogs can close them.
 */
package com.zy.gamapp.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupStatus
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.CountDownTimerHelper
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogLiveWishGiftBinding
import com.zy.gamapp.dialogs.BaseXpopup
import com.zy.gamapp.dialogs.TextInputDialog
import com.zy.gamapp.model.responseBean.GiftListBean
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.responseBean.BaseResponse
import com.zy.gamapp.ui.live.adapter.WishGiftAdapter
import live.LiveRoomRouter

/**
 * onCreate reads anchor, settingType and anchorUserid, so the host must set them before onCreate
 * runs; changing them later does not redraw the header.
 */
class LiveWishGiftDialog(context: Context) : BottomPopupView(context) {

    companion object {
        /**
         * Gives code outside the class access to the private clearWishGift, which empties the
         * slot's gift fields but keeps its id and thank text.
         */
        @JvmStatic
        fun resetWishItem(dialog: LiveWishGiftDialog, position: Int) = dialog.clearWishGift(position)

        /**
         * Gives outside code access to the private updateThankContent; the value is stored through
         * toString, so a null argument becomes the text "null".
         */
        @JvmStatic
        fun updateThankContentAt(dialog: LiveWishGiftDialog, position: Int, thankContent: Any?) =
            dialog.updateThankContent(position, thankContent)
    }

    /**
     * onGiftSelected and onWishPublished are followed by this popup dismissing itself;
     * onDonorSelected comes from the donor list and leaves this popup open.
     */
    interface WishCallBack {
        /**
         * 点击礼物分发回调
         */
        fun onGiftSelected(giftListBean : GiftListBean?, settingType:Int)

        /**
         * 点击助力用户回调
         */
        fun onDonorSelected(nickName:String,userId:String)

        /**
         * 发布心愿回调
         */
        fun onWishPublished(delete:Boolean)
    }

    /**
     * Bound in onCreate from popupImplView; every visibility helper and the countdown callbacks
     * use it, so none of them may run earlier.
     */
    private lateinit var binding: DialogLiveWishGiftBinding

    /**
     * 回调接口
     */
     var callBack: WishCallBack? = null

    /**
     * 是否是主播
     */
     var anchor: Boolean = false

    /**
     * 心愿设置状态：0 观看状态，1 创建心愿，2 编辑心愿，3 主播查看已有心愿
     */
     var settingType: Int = 0

    /**
     * 记录当前心愿列表
     */
     private var wishRecords: List<LiveWishGiftResponse.LiveWishGiftRecordDto>? = null

    /**
     * 心愿适配器
     */
     private var wishAdapter: WishGiftAdapter? = null

    /**
     * 礼物选择面板
     */
     private var giftPanelDialog: LiveWishGiftPanelDialog? = null

    /**
     * 文本编辑框
     */
     private var textInputDialog: TextInputDialog? = null

    /**
     * 助力用户列表弹窗
     */
     private var donorListDialog: LiveRoomDonorListDialog? = null

    /**
     * 规则弹窗
     */
    private var rulerDialog: LiveWishRulerDialog? = null

    /**
     * 删除确认弹窗
     */
   private var deleteConfirmPopup: BaseXpopup? = null

    /**
     * 当前主播id
     */
     var anchorUserid:String? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_wish_gift
    }

    /**
     * 初始化
     */
    override fun onCreate() {
        super.onCreate()
        binding = DialogLiveWishGiftBinding.bind(popupImplView)
        //根据设置状态切换各控件的显示
        when (settingType) {
            // Any value other than 1, 2 or 3, including the default 0, falls to hideWishButtons.
            1 -> showWishCreation()
            2 -> showWishActive()
            3 -> showAnchorManagement()
            else -> hideWishButtons()
        }
        initListener()
        // The load starts before initRecyclerView creates the adapter; onWishLoaded reaches the
        // adapter only through wishAdapter?., so the rows appear only if the response arrives
        // after initRecyclerView has run.
        loadWishList()
        initRecyclerView()
    }

    /**
     * 心愿创建界面
     */
    private fun showWishCreation() {
        // Mode 1 shows publish and description; INVISIBLE keeps the countdown's space in the
        // layout while it is hidden.
        binding.apply {
            tvSetting.visibility = View.GONE
            textView1.visibility = View.GONE
            countdownTv.visibility = View.INVISIBLE
            tvPublish.visibility = View.VISIBLE
            tvDescription.visibility = View.VISIBLE
        }
    }

    /**
     * 默认状态
     */
    private fun hideWishButtons() {
        // Default mode shows only the countdown.
        binding.apply {
            tvSetting.visibility = View.GONE
            textView1.visibility = View.GONE
            countdownTv.visibility = View.VISIBLE
            tvPublish.visibility = View.GONE
            tvDescription.visibility = View.GONE
        }
    }

    /**
     * 心愿编辑状态
     */
    private fun showWishActive() {
        // Mode 2 shows the countdown and the publish button.
        binding.apply {
            tvSetting.visibility = View.GONE
            textView1.visibility = View.GONE
            countdownTv.visibility = View.VISIBLE
            tvPublish.visibility = View.VISIBLE
            tvDescription.visibility = View.GONE
        }
    }

    /**
     * 主播管理状态
     */
    private fun showAnchorManagement() {
        // Mode 3 shows the setting controls and the countdown without publish; tapping tvSetting
        // moves on to mode 2.
        binding.apply {
            tvSetting.visibility = View.VISIBLE
            textView1.visibility = View.VISIBLE
            countdownTv.visibility = View.VISIBLE
            tvPublish.visibility = View.GONE
            tvDescription.visibility = View.GONE
        }
    }

    /**
     * 发布心愿请求
     */
    private fun publishWish() {
        // Sends every filled slot in adapter order; an empty list is still sent and is treated
        // below as closing the wish.
        val requestData = ArrayMap<String,Any?>()
        val giftList = ArrayList<ArrayMap<String,Any?>>()

        wishAdapter?.let { adapter ->
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                // giftId 0 marks an empty or cleared slot. Example: slots with gifts 5, 0 and 9
                // send two entries.
                if (item.giftId != 0) {
                    val giftItem = ArrayMap<String,Any?>().apply {
                        put("giftId", item.giftId)
                        put("initNum", item.initNum)
                        put("thankContent",item.thankContent)
                        // Only records that already carry a server id send it, as a string; new
                        // slots send no id.
                        if (item.id != 0L){
                            put("id", item.id.toString())
                        }
                    }
                    giftList.add(giftItem)
                }
            }
        }

        requestData.apply {
            // Uses the logged-in user's id, not the anchorUserid field used for loading.
            put("anchorUserId", UserInfo.getInstance().userId)
            put("liveWishGiftList", giftList)
        }

        NetUtils.requestLiveResponse(
            this,
            31,
            "liveReq",
            requestData,
            object : HttpCallback<BaseResponse<*>>() {
                override fun onFailure(errCode: Int, errMsg: String) {
                    when (errCode) {
                        // Only 1011 opens a popup; 1012 and every other code just toast the server
                        // message, and the dialog stays open.
                        1011 -> {
                            // 礼物已失效，显示提示弹窗
                            showInfoPopup(errMsg,"礼物已失效")
                        }
                        1012 -> {
                            ToastUtil.toastLongMessage(errMsg)
                        }
                        else -> {
                            ToastUtil.toastLongMessage(errMsg)
                        }
                    }
                }

                override fun onSuccess(response: BaseResponse<*>?) {
                    // With nothing sent, the toast depends on whether loading had returned a
                    // published wish record.
                    if (giftList.isEmpty()){
                        if (wishRecords.isNullOrEmpty()){
                            ToastUtil.toastLongMessage("未发布心愿")
                        }else{
                            ToastUtil.toastLongMessage("已关闭所有心愿")
                        }
                        callBack?.onWishPublished(true)
                    }else{
                        // When the response data has numTip true, the daily publish limit is
                        // reached, and the wish is also locked through LiveRoomRouter.
                        val numTip = JsonUtils.getBoolean(response?.data, "numTip")
                        if (numTip) {
                            showInfoPopup("发布次数已达上限，今日心愿将被锁定", "发布心愿")
                            LiveRoomRouter.setWishLocked(true)
                        }
                        ToastUtil.toastLongMessage("已发布心愿")
                        callBack?.onWishPublished(false)
                    }
                    // Reached only on success.
                    dismiss()
                }
            }
        )
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        binding.apply {
            //点击规则按钮
            ivFaq.setOnClickListener {
                showRuler()
            }

            //点击发布心愿按钮
            tvPublish.setOnClickListener {
                publishWish()
            }

            //点击设置按钮
            tvSetting.setOnClickListener {
                // Moves from mode 3 to mode 2 and tells the adapter before padding, so the new
                // empty slots are drawn as editable.
                settingType = 2
                wishAdapter?.setSettingType(2)
                wishAdapter?.setAnchor(anchor)
                val currentSize = wishAdapter?.data?.size ?:0
                // Pads to three slots. Example: 1 record adds 2 empty ones; 3 or more adds none.
                for (i in currentSize until 3){
                    wishAdapter?.addData(LiveWishGiftResponse.LiveWishGiftRecordDto())
                }
                wishAdapter?.notifyDataSetChanged()
                showWishActive()
            }
        }
    }

    /**
     * 加载心愿列表
     */
    private fun loadWishList() {
        val requestData = ArrayMap<String,Any?>()
        // Loads for the host-set anchorUserid, which stays null unless assigned.
        requestData["anchorUserId"] = anchorUserid
        NetUtils.requestLiveStatus(
            this,
            33,
            "liveReq",
            requestData,
            LiveWishGiftResponse::class.java,
            object : HttpCallback<LiveWishGiftResponse?>() {
                override fun onSuccess(data: LiveWishGiftResponse?) {
                    // A null response is dropped without any message.
                    data?.let { wishResponse ->
                        onWishLoaded(wishResponse.responseBean)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastUtil.toastLongMessage(msg)
                }
            }
        )
    }

    /**
     * 显示某一条心愿的礼物选择面板
     */
    private fun showGiftPanel(position: Int,content:String?) {
        // Fast repeated taps are ignored so only one panel opens.
        if (DoubleClickUtils.isFastDoubleClick()){
            return
        }
        giftPanelDialog = LiveWishGiftPanelDialog()
        // The panel's userId argument is ignored; content is the slot's existing thank text, so it
        // carries over to the new gift.
        giftPanelDialog!!.giftSendListener = (object : LiveWishGiftPanelDialog.GiftSendListener {
            override fun onGiftSent(
                selectedGift: GiftListBean?,
                giftCount: Int,
                userId: Int
            ) {
                addGiftToWish(selectedGift,giftCount,position,content)
            }
        })
        giftPanelDialog?.let {
            // Requires the popup's context to be an AppCompatActivity; any other context makes
            // this cast throw.
            val activity = context as AppCompatActivity
            it.show(activity.supportFragmentManager, "show_gift_panel")
        }
    }

    /**
     * 选择礼物将礼物暂存，发布心愿后将提交
     */
    private fun addGiftToWish(selectedGift:GiftListBean?,giftCount:Int,position:Int,content:String?) {
        // No selection leaves the slot unchanged.
        selectedGift?: return
        wishAdapter?.let { adapter ->
            val size = adapter.data.size
            for (i in 0 until size) {
                // The check covers every slot, including the one being replaced. Example: slot 0
                // holding gift 7 cannot pick gift 7 again.
                if (adapter.data[i].giftId == selectedGift.id) {
                    ToastUtil.toastShortMessage("不能设置相同的心愿")
                    return
                }
            }

            // Builds a fresh record for the slot instead of editing the old one, with usedNum
            // reset to 0.
            val dto = LiveWishGiftResponse.LiveWishGiftRecordDto().apply {
                giftId = selectedGift.id
                giftDiamond = selectedGift.diamond
                giftTitle = selectedGift.title
                giftStaticImgUrl = selectedGift.staticImgUrl
                userId = UserInfo.getInstance().userId
                initNum = giftCount
                usedNum = 0
                thankContent = content
            }
            adapter.setData(position,dto)
        }
    }

    /**
     * 点击规则
     */
    private fun showRuler() {
        // Returns while a rules popup is already showing.
        if (rulerDialog?.isShow == true) return
        rulerDialog = LiveWishRulerDialog(context)
        XPopup.Builder(context)
            .lm11mM1(false)
            .mMlM1(Color.BLACK)
            .asCustom(rulerDialog)
            .show()
    }

    /**
     * 点击心愿卡片上的礼物直接进行助力
     */
    private fun onGiftSelected(item: LiveWishGiftResponse.LiveWishGiftRecordDto,position:Int) {
        // 构建GiftListBean
        val giftBean = GiftListBean().apply {
            // Only these four fields are copied into the bean passed on.
            id = item.giftId
            diamond = item.giftDiamond
            title = item.giftTitle
            staticImgUrl = item.giftStaticImgUrl
        }
        // The second argument reaches the callback's settingType parameter; the only caller passes
        // 1.
        callBack?.onGiftSelected(giftBean,position)
        dismiss()
    }

    /**
     * 展示助力用户列表
     */
    private fun showDonorList(wishGiftId:String,donorNumber:Int,complete:Boolean){
        // Nothing opens for a wish with no donors or while a donor list is already showing.
        if (donorNumber == 0){
            return
        }
        if (donorListDialog?.isShow == true){
            return
        }
        donorListDialog = LiveRoomDonorListDialog(context)
        donorListDialog!!.wishGiftId = wishGiftId
        donorListDialog!!.donorNumber = donorNumber
        donorListDialog!!.isComplete = complete
        donorListDialog!!.listener = {
            nickName,userId ->
            callBack?.onDonorSelected(nickName,userId)
        }
        XPopup.Builder(context)
            .lm11mM1(false)
            .mMlM1(Color.BLACK)
            .asCustom(donorListDialog)
            .show()

    }

    /**
     * 显示删除弹窗，二次确认
     */
    private fun showDeleteConfirm(item: LiveWishGiftResponse.LiveWishGiftRecordDto,position: Int) {
        if (deleteConfirmPopup?.isShow == true){
            return
        }
        deleteConfirmPopup = BaseXpopup(context)
        // The content holds a <br> line break, so BaseXpopup is expected to render it as markup.
        deleteConfirmPopup!!.content = "删除后，助力进度将清零<br>确定删除吗？"
        deleteConfirmPopup!!.title = "删除" + item.giftTitle
        deleteConfirmPopup!!.cancelText = "取消"
        deleteConfirmPopup!!.confirmText ="确定"
        deleteConfirmPopup!!.setContentColor(Color.parseColor("#A6000000"))
        deleteConfirmPopup!!.setContentGravity(Gravity.CENTER_HORIZONTAL)
        // Confirm clears the slot only on this screen. The server changes when the wish is next
        // published.
        deleteConfirmPopup!!.setOnBtnClickListener(WishGiftDismissListener(this, position))
        // Unlike the other child popups, no extra builder options are set here.
        XPopup.Builder(context).mMlM1(Color.BLACK).asCustom(deleteConfirmPopup).show()
    }

    /**
     * 清空某一条心愿中的礼物
     */
    private fun clearWishGift(position: Int) {
        // Edits the adapter's record in place, so the list and publishWish see the change at once.
        wishAdapter?.let { adapter ->
            val item = adapter.getItem(position)
            item.apply {
                // giftId 0 makes publishWish skip the slot; id and thankContent are left as they
                // were.
                giftId = 0
                giftDiamond = 0
                giftTitle = ""
                giftStaticImgUrl = ""
                userId = UserInfo.getInstance().userId
                initNum = 0
                usedNum = 0
            }
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * 显示感谢语输入框
     */
    private fun showThankInput(position: Int, content: String?) {
        if (textInputDialog?.isShow == true) return
        textInputDialog = TextInputDialog(context)
        // The input is capped at 5 characters through maxLength.
        textInputDialog?.maxLength = 5
        textInputDialog?.content = content
        // The result callback gets this popup and the slot position.
        textInputDialog?.setClickCallBack(WishGiftResultCallback(this, position))
        XPopup.Builder(context)
            .mMlM1(Color.BLACK)
            .Mmmm(true)
            .llmM(true)
            .asCustom(textInputDialog)
            .show()
    }

    /**
     * 更新感谢语内容
     */
    private fun updateThankContent(position: Int, thankContent: Any?) {
        // A missing adapter makes this a no-op; a position outside the list makes get throw.
        val item = wishAdapter?.data?.get(position)
        item?.thankContent = thankContent.toString()
        wishAdapter?.notifyItemChanged(position)
    }

    /**
     * 简单文本弹窗
     */
    private fun showInfoPopup(text: String, title: String) {
        // Not kept in a field, so dismissChildDialogs does not close it.
        val popup = BaseXpopup(context)
        popup.content = text
        popup.title = title
        popup.cancelText = "知道了"
        popup.setContentColor(Color.parseColor("#A6000000"))
        popup.setContentGravity(Gravity.CENTER_HORIZONTAL)
        XPopup.Builder(context)
            .mMlM1(Color.BLACK)
            .asCustom(popup)
            .show()
    }

    /**
     * 加载心愿回调
     */
    private fun onWishLoaded(wishGiftResponse: LiveWishGiftResponse?) {
        wishGiftResponse?.let {response ->
            // 处理心愿发布状态
            if (response.wishGiftSetFlag == 1) {
                // 心愿已发布，隐藏发布按钮
                binding.tvPublish.visibility = View.GONE
            }

            // The size of the shown list, used below to work out how many empty slots to add.
            var recordListSize = 0
            // 设置心愿记录数据
            if (response.wishRecord != null && response.wishRecord.liveWishGiftRecordList != null) {
                // 如果是主播，切换到管理状态
                if (anchor) {
                    // An anchor with a published wish switches to management mode, which also
                    // stops the padding below.
                    settingType = 3
                    showAnchorManagement()
                    wishAdapter?.setSettingType(settingType)
                }

                // Only a published record sets wishRecords, which publishWish uses to choose its
                // toast.
                wishRecords = response.wishRecord.liveWishGiftRecordList
                wishAdapter?.setList(response.wishRecord.liveWishGiftRecordList)
                recordListSize = response.wishRecord.liveWishGiftRecordList.size
                wishAdapter?.notifyDataSetChanged()
            } else if (response.initWishRecord != null && response.initWishRecord.liveWishGiftRecordList != null) {
                // Falls back to initWishRecord when there is no published record, without changing
                // the mode.
                wishAdapter?.setList(response.initWishRecord.liveWishGiftRecordList)
                recordListSize = response.initWishRecord.liveWishGiftRecordList.size
            }

            // 创建或编辑时补齐空位至三个
            if (settingType == 1 || settingType == 2){
                // Example: an initWishRecord of 1 item in mode 1 adds 2 empty slots.
                for (i in recordListSize until 3){
                    wishAdapter?.addData(LiveWishGiftResponse.LiveWishGiftRecordDto())
                }
            }

            // 启动倒计时
            if (settingType != 1){
                // Every mode except creation starts the countdown.
                startCountdown(response)
            }
        }
    }

    /**
     * 启动倒计时
     */
    private fun startCountdown(response: LiveWishGiftResponse) {
        // Without a published record there is no countdown, and the text stays as laid out.
        response.wishRecord?: return
        // distanceTime is taken in seconds. Example: 90 becomes 90000 ms, updating the text once
        // per second.
        CountDownTimerHelper.getCountDownTimer()
            .setCountDownInterval(1000)
            .setMillisInFuture(response.wishRecord.distanceTime * 1000)
            .setTickDelegate { millisUntilFinished ->
                binding.countdownTv.text = "距离心愿结束还剩 " + DateTimeUtil.getDatePoor(millisUntilFinished)
            }
            .setFinishDelegate {
                // Shown when the countdown reaches its end.
                binding.countdownTv.text = "心愿礼物已完成"
            }
            .start()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // Gets the current anchor and settingType. Later mode changes are pushed by the tvSetting
        // listener and onWishLoaded.
        wishAdapter = WishGiftAdapter()

        //将anchor和settingType传递给适配器
        wishAdapter?.setAnchor(anchor)
        wishAdapter?.setSettingType(settingType)

        // Slots scroll horizontally.
        binding.rcvWish.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvWish.adapter = wishAdapter
        wishAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btnDonor -> {
                    // Gifting straight from a card always passes 1.
                    onGiftSelected(adapter.getItem(position) as LiveWishGiftResponse.LiveWishGiftRecordDto,1)
                }
                R.id.flAdd -> {
                    // Opens the gift panel for this slot, keeping its current thank text.
                    showGiftPanel(position,wishAdapter!!.getItem(position).thankContent)
                }
                R.id.itemView -> {
                    // The donor list opens only in view mode and anchor management mode.
                    if (settingType == 3 || settingType == 0){
                        // Integer division: used 3 of 5 gives 0, so the wish is not complete; 5 of
                        // 5 or 6 of 5 gives at least 1, so it is complete.
                        val complete = wishAdapter!!.getItem(position).usedNum / wishAdapter!!.getItem(position).initNum >= 1
                        showDonorList(wishAdapter!!.getItem(position).id.toString(),wishAdapter!!.getItem(position).peopleCnt,complete)
                    }
                }
                R.id.ivDelete -> {
                    showDeleteConfirm(adapter.getItem(position) as LiveWishGiftResponse.LiveWishGiftRecordDto,position)
                }
                R.id.tvTitle , R.id.tvAddTitle -> {
                    // Editing an existing title starts from its text; the add title starts blank.
                    val content : String? = if (view.id == R.id.tvTitle){
                        wishAdapter!!.getItem(position).thankContent
                    }else{
                        ""
                    }
                    showThankInput(position,content)
                }
                else -> {
                    // Clicks on other child views only log.
                    LogUtils.v("不满足条件")
                }
            }
        }
    }

    /**
     * 关闭所有由本弹窗打开的子弹窗
     */
    fun dismissChildDialogs() {
        // The gift panel is checked through its dialog's isShowing; the other popups are checked
        // through isShow.
        giftPanelDialog?.let {
            if (it.dialog?.isShowing == true) {
                it.dismiss()
            }
        }
        donorListDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
        rulerDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
        deleteConfirmPopup?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
        textInputDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Sets the status to Dismiss right after super.dismiss.
        popupStatus = PopupStatus.Dismiss
    }
}
