/*
 * Exposure settings screen. onCreate asks ExposurePresenter to load privacy settings, and two
 * ProfileActionPresenter callbacks fill the screen. onPrivacySettingLoaded sets the starting
 * toggle states and only then attaches listeners. onCallSettingLoaded stores the call-setting
 * JSON, the price list and the current price. User actions go to static companion handlers. Most
 * of them set a flag on the presenter and call saveCallSetting. The special-offer switch and the
 * price dialog instead edit the stored JSON in place and send it with updateCallSetting.
 */
package com.zy.gamapp.ui.chat.conversation

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.chat.presenter.ProfileActionPresenter
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.BaseActivity
import com.zy.gamapp.databinding.ActivityExposureBinding
import com.zy.gamlib.base.view.DeleteDialog
import com.zy.gamapp.dialogs.VideoPriceDialog
import com.zy.gamapp.model.responseBean.PrivacySettingResponse
import presenter.ExposurePresenter
import org.json.JSONObject

class ExposureActivity() : BaseActivity<ActivityExposureBinding, ExposurePresenter>(), ProfileActionPresenter {
    /**
     * Per-minute price, 0 until onCallSettingLoaded; passed to the price dialog as the preselected
     * value.
     */
    private var videoOfferCost = 0
    /**
     * Read by applyVideoOfferCost. It is safe only because it is set together with
     * videoOfferCallList, which showVideoPriceDialog checks first.
     */
    private lateinit var callSettingObject: JSONObject
    private lateinit var videoOfferCallList: List<JSONObject>

    override fun getLayoutId(): Int {
        return R.layout.activity_exposure
    }

    override fun initPresenter() {
        // Creates the presenter only the first time.
        if (presenter == null) {
            presenter = ExposurePresenter()
            presenter?.onAttach(this)
        }
    }

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter.onAttach(this)
    presenter.loadPrivacySetting(this)
    binding.toolBar.toolbarTitle.text = "曝光设置"

    binding.toolBar.toolbarBackAll.setOnClickListener { onBackClick(this, it) }
    binding.matcherAidesIv.setOnClickListener { onMatcherAidesClick(this, it) }
}

    override fun onPrivacySettingLoaded(response: PrivacySettingResponse?) {
        // When privacyConf is null this returns before any listener is attached, so the switches
        // stay unbound.
        val confBean = response!!.privacyConf
            ?: return
        response.menuList.forEach { bean ->
            val menuCode = bean.menuCode
            // The high-face row is made visible when any menu code contains closeHighFace; nothing
            // here hides it again.
            if(menuCode.contains("closeHighFace")){
                binding.qualityVideo.visibility = View.VISIBLE
            }
        }
        // Inverse mapping: isNoDisturb true shows the off icon.
        binding.matcherAidesIv.setImageResource(
            if (confBean.isNoDisturb)
                R.drawable.zentetec_ic_toggle_pri_off
            else
                R.drawable.zentetec_ic_toggle_pri_on
        )

        // The checked state is set before the listener is attached, so loading does not trigger a
        // save; the same order holds for each switch below.
        binding.recommendVideoSw.isChecked = confBean.isCoverVideo
        binding.recommendVideoSw.setOnCheckedChangeListener { button, z -> onRecommendVideoChanged(
            this,
            button,
            z
        ) }

        // Inverted: the switch is on when isCloseMatchVideo is false, and onMatcherVideoChanged
        // inverts it back.
        binding.matcherVideoSw.isChecked = !confBean.isCloseMatchVideo
        binding.matcherVideoSw.setOnCheckedChangeListener { button, z -> onMatcherVideoChanged(
            this,
            button,
            z
        ) }

        binding.qualityVideoSw.isChecked = !confBean.isCloseHighFace
        binding.qualityVideoSw.setOnCheckedChangeListener { button, z -> onQualityVideoChanged(
            this,
            button,
            z
        ) }

        binding.itemVideo.setRightTextColor(resources.getColor(R.color.white))
        binding.itemVideo.setOnClickListener { view -> showVideoPriceDialog(this, view) }
    }

    override fun onCallSettingLoaded(
        callSettingObject: JSONObject,
        gratiaEnabled: Boolean,
        videoOfferCallList: MutableList<JSONObject>,
        videoOfferCost: Int
    ) {
        // For example, a cost of 30 shows "30钻石/分钟".
        binding.itemVideo.setRightText("${videoOfferCost}钻石/分钟")
        this.videoOfferCallList = videoOfferCallList
        this.callSettingObject = callSettingObject
        this.videoOfferCost = videoOfferCost
        binding.gratiaVideoSw.setChecked(gratiaEnabled)
        // The listener captures the same JSON object stored in the field, so edits from this
        // switch and from the price dialog pile up on one object.
        binding.gratiaVideoSw.setOnCheckedChangeListener { button, isChecked ->
            onGratiaVideoChanged(
                callSettingObject,
                this,
                button,
                isChecked
            )
        }
    }

    private fun showMatcherAidesWarning() {
        val deleteDialog = DeleteDialog(this)
        deleteDialog.setTitle("温馨提示")
        deleteDialog.setContent("丘比特牵线为您匹配精准交友对象，若关闭将错过有缘人，请谨慎操作")
        deleteDialog.setSureTxt("我知道了")
        XPopup.Builder(this)
            .mMlM1(-0x1000000)
            .asCustom(deleteDialog)
            .show()
    }

    private fun showMatcherAidesConfirm() {
        val deleteDialog = DeleteDialog(this)
        deleteDialog.setTitle("温馨提示")
        deleteDialog.setContent("丘比特牵线为您匹配精准交友对象，若关闭将错过有缘人，请谨慎操作")
        deleteDialog.setSureTxt("确定")
        deleteDialog.setCancelTxt("取消")
        // The callback runs only on confirm; cancelling leaves the feature on.
        deleteDialog.setCallBack { resetMatcherAides(this) }
        XPopup.Builder(this)
            .mMlM1(-0x1000000)
            .asCustom(deleteDialog)
            .show()
    }

    companion object {
        private fun onVideoPriceSelected(activity: ExposureActivity, priceStr: String) {
            applyVideoOfferCost(activity, priceStr)
        }

        private fun onBackClick(activity: ExposureActivity, view: View) {
            activity.finish()
        }

        private fun onQualityVideoChanged(activity: ExposureActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            // Inverted again: switch on sends setCloseHighFace(false).
            activity.presenter.setCloseHighFace(!isChecked)
            activity.presenter.saveCallSetting(activity)
            ToastUtil.toastShortMessage(if(isChecked)"已开启高颜" else "已关闭高颜")
        }

        private fun onMatcherAidesClick(activity: ExposureActivity, view: View) {
            // Turning the feature back on is immediate, but turning it off needs confirmation
            // through showMatcherAidesConfirm and then resetMatcherAides.
            if (activity.presenter.isMatcherAidesDisabled()) {
                activity.presenter.setMatcherAidesDisabled(false)
                ToastUtil.toastShortMessage("丘比特牵线打开")
                activity.binding.matcherAidesIv.setImageResource(R.drawable.zentetec_ic_toggle_pri_on)
                activity.presenter.saveCallSetting(activity)
            } else {
                activity.showMatcherAidesConfirm()
            }
        }

        private fun onGratiaVideoChanged(callSettingObject: JSONObject, activity: ExposureActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            // Mutates the shared call-setting object in place before sending it; the boolean
            // passed here is false, while the price path passes true.
            callSettingObject.put("enableSpecialOffer", isChecked)
            activity.presenter.updateCallSetting(activity, callSettingObject, false)
            ToastUtil.toastShortMessage(if(isChecked)"已开启视频特惠" else "已关闭视频特惠")
        }

        private fun applyVideoOfferCost(activity: ExposureActivity, priceStr: String) {
            // toInt throws NumberFormatException on non-numeric input. For "45", the cost, the
            // JSON videoOfferCost and the label "45钻石/分钟" are all set from 45.
            activity.videoOfferCost = priceStr.toInt()
            activity.callSettingObject.put("videoOfferCost", priceStr.toInt())
            activity.presenter.updateCallSetting(activity, activity.callSettingObject, true)
            activity.binding.itemVideo.setRightText("${priceStr}钻石/分钟")
        }

        private fun onRecommendVideoChanged(activity: ExposureActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            activity.presenter.setRecommendVideo(isChecked)
            ToastUtil.toastShortMessage(if(isChecked)"视频推荐打开" else "视频推荐关闭")
            activity.presenter.saveCallSetting(activity)
        }

        private fun onMatcherVideoChanged(activity: ExposureActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            activity.presenter.setCloseMatchVideo(!isChecked)
            activity.presenter.saveCallSetting(activity)
            ToastUtil.toastShortMessage(if(isChecked)"视频匹配打开" else "视频匹配关闭")
        }

        private fun resetMatcherAides(activity: ExposureActivity) {
            // Order: set the flag, show the warning dialog, switch the icon to off, then save.
            activity.presenter.setMatcherAidesDisabled(true)
            activity.showMatcherAidesWarning()
            activity.binding.matcherAidesIv.setImageResource(R.drawable.zentetec_ic_toggle_pri_off)
            activity.presenter.saveCallSetting(activity)
        }

        private fun showVideoPriceDialog(activity: ExposureActivity, view: View) {
            // Before the call settings load, no dialog is shown.
            if (!activity::videoOfferCallList.isInitialized) return
            val videoOfferCallList = activity.videoOfferCallList
            // An empty price list also shows no dialog.
            if (videoOfferCallList.isEmpty()) return
            val dialog = VideoPriceDialog(activity)
            dialog.setList(videoOfferCallList)
            dialog.setSelectPrice(activity.videoOfferCost)
            dialog.setClickCallBack { onVideoPriceSelected(activity, it) }
            XPopup.Builder(activity)
                .mMlM1(-0x1000000)
                .asCustom(dialog)
                .show()
        }
    }
}
