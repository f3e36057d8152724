package com.zy.gamapp.family

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.zy.gamapp.helper.DialogHelper
import com.zy.gamapp.ui.mine.web.WebActivity
import com.zy.gamapp.ui.voiceroom.TalkLiveRoomActivity
import org.greenrobot.eventbus.EventBus

/** Where the app's jumps lead: the voice party room, web pages, app screens and dialogs named by a jump type. */
object Router {

    /** A voice party room is open somewhere in the task. */
    fun isInTalkLiveRoom(): Boolean = ActivityUtils.isActivityExistsInStack(TalkLiveRoomActivity::class.java)

    fun isJoinTalkLiveRoom(): Boolean = isInTalkLiveRoom()

    /** No voice party room is open, or the one open is closing. */
    fun isTalkLiveRoomFinish(): Boolean = ActivityUtils.getActivityList()
        .none { it is TalkLiveRoomActivity && !it.isFinishing }

    @JvmOverloads
    fun routeToTalkLiveRoom(partyId: Long, from: Int = 0) = routeToTalkLiveRoom("", false, partyId, from, null)

    fun routeTalkLiveRoom(roomId: String?, isAnchor: Boolean, partyId: Long, from: Int) =
        routeToTalkLiveRoom(roomId, isAnchor, partyId, from, "")

    fun routeToTalkLiveRoom(roomId: String?, isAnchor: Boolean, partyId: Long, from: Int, shareUserId: String?) {
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        val intent = Intent(context, TalkLiveRoomActivity::class.java)
            .putExtra(TalkLiveRoomActivity.ROOM_ID_KEY, roomId ?: "")
            .putExtra(TalkLiveRoomActivity.ROOM_ANCHOR_KEY, isAnchor)
            .putExtra(TalkLiveRoomActivity.PARTY_ID_KEY, partyId)
            .putExtra(TalkLiveRoomActivity.FROM_KEY, from)
            .putExtra(TalkLiveRoomActivity.SHARE_USER_KEY, shareUserId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The party room's native libraries ship with the app here, so the room opens at once. */
    fun loadingSo(activity: Activity, block: () -> Unit) {
        activity.runOnUiThread { block() }
    }

    fun jumpToUserProfile(userId: Long) {
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        context.startActivity(
            DialogHelper.screen(context, "com.zy.gamapp.ui.home.details.TXNewUserDetailActivity")
                .putExtra("targetUserId", userId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Jump types: 1 web page, 2 app screen (url is its class name), 3 dialog, 4 home page (url is its index). */
    fun appJump(context: Context?, jumpType: Int?, url: String?) {
        val ctx = context ?: ActivityUtils.getTopActivity() ?: return
        val target = url ?: return
        when (jumpType) {
            1 -> if (target.startsWith("http")) WebActivity.start(ctx, target, "")
            2 -> ctx.startActivity(DialogHelper.screen(ctx, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            3 -> when (target) {
                "recharge_dialog" -> DialogHelper.getInstance().showRechargeDialog(ctx, "OTHER", 0)
                "buy_vip_dialog" -> DialogHelper.getInstance().showBuyVipDialog(ctx, "")
            }
            4 -> target.toIntOrNull()?.takeIf { it != 0 }?.let { EventBus.getDefault().post(MessageEvent(it)) }
        }
    }

    @JvmOverloads
    fun dailyTaskJump(jumpType: Int, taskId: String?, url: String?, extra: String = "") {
        appJump(ActivityUtils.getTopActivity(), jumpType, url)
    }
}
