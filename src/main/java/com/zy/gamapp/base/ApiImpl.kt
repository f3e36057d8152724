/*
 * Implements PlatformBridge so a shared module can reach app features. Each bridge call is turned
 * into one of the app's own dialogs, activities, event reports, network helper calls or user data
 * lookups. Most methods hand off in one step to a singleton helper, repository or reporter. The
 * microphone request pairs an explanation dialog with a permission request, and that request's
 * results come back through the nested MicPermissionCallback. The public hasPendingMicRequest flag
 * is the only mutable state the class holds, and within this class only that callback writes it.
 */
package com.zy.gamapp.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.PlatformBridge
import app.livechat.RechargeParameters
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zy.gamapp.R
import com.zy.gamapp.dialogs.BaseXpopup
import com.zy.gamapp.family.Router
import com.zy.gamapp.helper.DialogHelper
import com.zy.gamapp.m.GamRepository
import com.zy.gamapp.network.H5UrlHelper
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.pvp.ChatViewModel
import com.zy.gamapp.redpackage.RedPacketDetailActivity
import com.zy.gamapp.redpackage.RedPacketStatusDialog
import com.zy.gamapp.redpackage.StyleRedPacketDialog
import com.zy.gamapp.ui.emoticon.EmoticonSearchBottomSheetFragment
import com.zy.gamapp.ui.mine.report.ReportActivity
import com.zy.gamapp.ui.mine.web.WebActivity
import com.zy.gamapp.utils.PermissionUtils2
import com.zy.gamapp.utils.PointReporter
import com.zy.gamlib.base.constant.getCurrentUserExt
import config.AppConfig2
import org.greenrobot.eventbus.EventBus

class ApiImpl : PlatformBridge {
    /**
     * The callbacks below set this back to false when a request ends in success, an explanation
     * result or the settings dialog's callback; a plain failure leaves it unchanged.
     */
    var hasPendingMicRequest = false
    /**
     * Handles the results of one microphone request. It holds the ApiImpl so it can clear that
     * instance's pending flag, and the activity it needs to show the settings dialog.
     */
    class MicPermissionCallback(
        private val activity: AppCompatActivity,
        private val impl: ApiImpl,
        private val success: () -> Unit,
    ) : PermissionUtils2.PermissionCallback {
        override fun onRequestSuccess() {
            // The success action runs before the flag is cleared, so code inside it still sees the
            // flag's earlier value.
            success()
            impl.hasPendingMicRequest = false
        }

        override fun onExplainResult(deniedList: List<String>) {
            impl.hasPendingMicRequest = false
        }

        override fun onRequestFail() {
            // Only shows a toast asking for microphone permission; the pending flag is not reset
            // here.
            ToastUtils.showShort("上麦交流，需要您先允许麦克风权限")
        }

        override fun onForwardToSettings(deniedList: MutableList<String>) {
            // Starts with a space so that each appended name stays space-separated. Only
            // RECORD_AUDIO adds a name; every other denied permission is skipped.
            var permissionNames = " "
            deniedList.forEach { per ->
                if (per == Manifest.permission.RECORD_AUDIO) {
                    permissionNames += "麦克风 "
                }
            }
            // This predicate trims leading and trailing characters up to the space code point. For
            // example, a denied list of RECORD_AUDIO and CAMERA builds " 麦克风 " and trims to the
            // single name, while an empty list trims to an empty string.
            val trim = permissionNames.trim { it <= ' ' }
            // Join the remaining permission names with the Chinese enumeration comma
            val rippedStr = if (trim.contains(" ")) trim.replace(" ".toRegex(), "、") else trim
            // The flag is cleared only from this dialog's callback, not when the dialog opens.
            DialogHelper.getInstance().showPermissionDialog(activity, rippedStr) {
                impl.hasPendingMicRequest = false
            }
        }
    }


    /**
     * Reads the required diamond amount from RechargeParameters and opens the recharge dialog with
     * it under the LIVE tag.
     */
    override fun showPrivacyDialog(requireActivity: FragmentActivity) {
        val def = RechargeParameters.takeRequiredDiamond()
        DialogHelper.getInstance().showRechargeDialog(requireActivity, "LIVE", def)
    }

    override fun requestMicPermission(
        activity: AppCompatActivity,
        success: () -> Unit
    ) {
        // The explanation dialog is shown before the system request starts; clearCache dismisses
        // this kind of dialog through the same helper.
        DialogHelper.getInstance().showPermissionDesDialog(
            activity,
            "麦克风权限说明",
            "上麦交流，需要您先允许麦克风权限。",
            PermissionUtils2.RECORD_AUDIO_PERMISSIONS
        )
        PermissionUtils2.requestPermissions(
            activity,
            MicPermissionCallback(activity, this, success),
            *PermissionUtils2.RECORD_AUDIO_PERMISSIONS
        )
    }

    override fun showRedPacketDialog(
        appCompatActivity: AppCompatActivity,
        redPacketMsgBody0: Any,
        messageInfo0: Any,
        position: Int,
        block: () -> Unit
    ) {
        // Callers must pass a RedPacketMsgBody and a MessageInfo; any other type makes these casts
        // throw ClassCastException.
        val msgBody = redPacketMsgBody0 as RedPacketMsgBody
        val messageInfo1 = messageInfo0 as MessageInfo
        // A packet with a cover gets the styled dialog and any other packet gets the status
        // dialog. Both dialogs receive only the message info, and both run block as their dismiss
        // action.
        if (msgBody.redPacketCover != null) {
            val styleRedPacketDialog = StyleRedPacketDialog(
                appCompatActivity,
                messageInfo = messageInfo1
            )
            styleRedPacketDialog.show()
            styleRedPacketDialog.setOnDismiss(block)
        } else {
            val redPacketStatusDialog =
                RedPacketStatusDialog(
                    appCompatActivity,
                    messageInfo1
                )
            redPacketStatusDialog.show()
            redPacketStatusDialog.setOnDismiss(block)
        }
    }

    override fun showToast(requireActivity: FragmentActivity, msgBody: String) {
        // Starts RedPacketDetailActivity and passes msgBody as the redpacketinfo extra.
        requireActivity.startActivity(
            Intent(
                requireActivity,
                RedPacketDetailActivity::class.java
            ).putExtra("redpacketinfo", msgBody)
        )
    }

    override fun showConfirmDialog(
        activity: AppCompatActivity,
        title: CharSequence,
        content: CharSequence,
        block: () -> Unit
    ) {
        val baseXpopup = BaseXpopup(activity)
        baseXpopup.setContent(content.toString())
        baseXpopup.setTitle(title)
        baseXpopup.setCancelText("取消")
        baseXpopup.setCancelButtonBackground(R.drawable.zentetec_bg_cancel_btn3)
        baseXpopup.cancelTextColor = Color.parseColor("#333333")
        baseXpopup.setConfirmText("确认")
        baseXpopup.disableTitleBold()
        // block runs from the popup's button listener.
        baseXpopup.setOnBtnClickListener {
            block()
        }
        // Builds the popup with its two boolean options set to false and a black color option,
        // then shows the custom view.
        XPopup.Builder(activity).mmMllM(false).m1mlM1(false).mMlM1(Color.BLACK)
            .asCustom(baseXpopup).show()
    }

    override fun showUpdateDialog(
        requireActivity: AppCompatActivity,
        targetUserId: String?,
        sceneId: String,
        source: String
    ) {
        // Opens the report screen for the target user with REPORT_TYPE_3; a null targetUserId is
        // passed through unchanged.
        requireActivity.startActivity(
            ReportActivity.createIntent(
                requireActivity,
                targetUserId,
                ReportActivity.REPORT_TYPE_3,
                sceneId,
                source
            )
        )
    }

    override fun clearLoginState() {
        // If no activity is on top, nothing happens; otherwise the helper logs out from that
        // activity.
        val act = ActivityUtils.getTopActivity()
        act?.let { DialogHelper.getInstance().logout(it) }
    }

    override fun showEmoticonSearchBottomSheet(
        requireActivity: FragmentActivity,
        text: String,
        block: (String) -> Unit
    ) {
        EmoticonSearchBottomSheetFragment().apply {
            // A null selection reaches the caller as an empty string, and any other selection as
            // its JSON text.
            this.block = { block(it?.toJson() ?: "") }
            keyword = text
        }.show()
    }

    override fun showRatingDialog(requireActivity: FragmentActivity) {
        // Because the provider is scoped to the activity, it returns that activity's shared
        // ChatViewModel and creates it on first use.
        val chatViewModel = ViewModelProvider(requireActivity)[ChatViewModel::class.java]
        chatViewModel.getMyLikeEmoticonList(
            EmoticonPackageCallback(
                requireActivity
            )
        )
    }

    /**
     * Declares no members, so it only fixes the result type to EmoticonPackget and passes the
     * activity to LifecycleResponseCallback.
     */
    class EmoticonPackageCallback(activity: FragmentActivity) :
        LifecycleResponseCallback<EmoticonPackget>(activity)

    override fun setChannel(eventType: String) {
        /**
         * Stores eventType as PointReporter's last status; this method does not send it anywhere.
         */
        PointReporter.lastStatus = eventType
    }

    override fun getDeviceId(): String {
        return AppConfig2.safeKey
    }

    /**
     * Click reports go to recordEvent, while reportEvent below uses recordEventDetail.
     */
    override fun reportClick(eventType: String, map: Map<String, Any>?) {
        PointReporter.recordEvent(eventType, map)
    }

    override fun openScheme(context: Context, url: String, title: String) {
        // The URL goes through H5UrlHelper.buildUrlWithChannel before WebActivity opens it.
        WebActivity.start(context, H5UrlHelper.buildUrlWithChannel(url), title)
    }

    override fun clearCache() {
        DialogHelper.getInstance().dismissPermissionDesDialog()
    }

    override fun isNetworkAvailable(): Boolean {
        return Router.isJoinTalkLiveRoom()
    }

    override fun getUserInfo(): Any {
        return GamRepository.getUserInfo()
    }

    override fun isRoomConversationUnreadShow(block: (Boolean) -> Unit) {
        // The request takes the constant 53 and answers in a callback, and block is called from
        // inside that callback.
        ConversationManagerKit.getInstance()
            .getRoomConversationList(53) {
                // state becomes true if any conversation has unRead above zero. An empty list
                // leaves it false, and the loop visits every item either way.
                var state = false
                for (item in it) {
                    if (item.unRead > 0) {
                        state = true
                    }
                }
                block(state)
            }
    }

    override fun reportEvent(eventType: String, map: Map<String, Any>?) {
        PointReporter.recordEventDetail(eventType, map)
    }

    override fun showPermissionRationale(
        context: Context?,
        permissions: Array<String>?,
        title: String,
        content: String
    ) {
        // A null context shows nothing; a null permissions array is forwarded as it is.
        context?.let {
            DialogHelper.getInstance().showPermissionDesDialog(context, title, content, permissions)
        }
    }

    override fun buildJsonParam(key: String?, value: Any?, code: Int): JsonObject {
        return NetUtils.buildRequestParams(key, value, code)
    }

    override fun reportLocation(latitude: Double, longitude: Double, duration: Int, reason: String) {
        // Posts MessageEvent(128) on the default EventBus.
        EventBus.getDefault().post(MessageEvent(128))
    }

    // Intentionally does nothing
    override fun reportDuration(
        label: Long,
        s: String,
        toJson: String
    ) {

    }

    override fun isLoggedIn(): Boolean {
        // Answers with the current user's hideMyself flag from getCurrentUserExt().
        return getCurrentUserExt().hideMyself
    }

    override fun buildJsonBody(map: Map<String, Any>?, code: Int): JsonObject {
        // Map-based counterpart of buildJsonParam; both pass code through to NetUtils.
        return NetUtils.buildParamsWithMap(map, code)
    }
}
