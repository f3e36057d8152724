/*
 * Keeps the data for the user shown on a profile screen and drives that screen's guard dialog,
 * remark-name dialog and friend-relation messages. After init binds the activity, the two show
 * methods open XPopup dialogs whose callbacks call either FriendHelper or the UserDetailPresenter
 * given to setPresenter. FriendHelper results come back through handleMessage, which stores the
 * Handler for later FriendHelper calls. For each result code it then shows a toast, refreshes the
 * info view and posts an EventBus event, or starts the next friend call. The user id, remark name,
 * guardian, guard head URL and blacklist flag are set from outside and are read only when a dialog
 * or callback runs.
 */
package app.ui

import android.graphics.Color
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.dialogs.GuardBidDialog
import com.zy.gamapp.dialogs.RemarkNameDialog
import com.zy.gamapp.helper.FriendHelper
import com.zy.gamapp.model.responseBean.UserDetailResponse
import com.zy.gamapp.ui.chat.chat.ChatActivity
import com.zy.gamapp.utils.CommonUtils2
import com.zy.gamapp.utils.PointReporter
import com.zy.gamapp.widgets.UserDetailInfoView
import org.greenrobot.eventbus.EventBus

/**
 * UserProfilePresenter
 *
 * @description 管理用户资料相关的状态与弹窗、备注等操作
 */
class UserProfilePresenter {

    // ==========================================
    // 1. Handler 消息分发
    // ==========================================
    fun handleMessage(msg: Message, handler: Handler) {
        // The handler is kept so that showRemarkDialog can pass it to FriendHelper.checkFriend,
        // and it stays null until the first message arrives.
        this.handler = handler
        when (msg.what) {
            // Each of these codes must carry its text as a String in msg.obj, since any other type
            // makes the cast throw ClassCastException.
            FriendHelper.CHECK_ERROR, FriendHelper.ADD_ERROR, FriendHelper.MODIFY_REMARK_ERROR, FriendHelper.DELETE_ERROR -> {
                // 直接提示消息内容
                ToastUtil.toastShortMessage(msg.obj as String)
            }
            // msg.obj holds the new remark name; the info view is updated only if setInfoView was
            // called, but the event and the toast are always sent.
            FriendHelper.ADD_SUCCESS, FriendHelper.MODIFY_REMARK_SUCCESS -> {
                // 备注成功：刷新展示并广播新备注名
                val name = msg.obj as String
                infoView?.setUserName(name)
                EventBus.getDefault().post(MessageEvent(31, name))
                ToastUtil.toastShortMessage("备注成功")
            }
            FriendHelper.DELETE_SUCCESS -> {
                // After a delete succeeds, the remark is cleared through the presenter with an
                // empty name, and nothing happens if clearPresenter has run.
                presenter?.setRemark(activity, "$userId", "")
            }
            FriendHelper.IS_FRIEND -> {
                // 备注名输入结果处理
                val name = msg.obj as String
                // A blank name such as "   " deletes the friend instead of modifying the remark,
                // so emptying the remark of a friend removes the friend relation.
                if (name.trim().isNotEmpty()) {
                    FriendHelper.modifyRemark("$userId", name, handler)
                } else {
                    FriendHelper.deleteFriend("$userId", handler)
                }
            }
            FriendHelper.NOT_FRIEND -> {
                val name = msg.obj as String
                // For a non-friend, only a non-blank name adds the friend with that remark, and a
                // blank name is ignored.
                if (name.trim().isNotEmpty()) {
                    FriendHelper.addFriend("$userId", name, handler)
                }
            }
        }
    }

    // UserDetailInfoView 引用，用于刷新备注名展示
    private var infoView: UserDetailInfoView? = null

    // ==========================================
    // 2. 活跃状态与生命周期绑定
    // ==========================================
    private lateinit var activity: AppCompatActivity
    private lateinit var binding: ViewBinding
    private var handler: Handler? = null
    private var guardDialog: GuardBidDialog? = null

    // ==========================================
    // 3. 持有当前的数据配置
    // ==========================================
    private var userId: Long? = null
    private var remarkName: String? = null
    private var guardian: UserDetailResponse.Guardian? = null
    private var guardHeadUrl: String? = null
    private var inBlackList: Boolean = false

    private var presenter: UserDetailPresenter? = null

    fun setPresenter(presenter: UserDetailPresenter) {
        this.presenter = presenter
    }

    fun clearPresenter() {
        this.presenter = null
    }

    fun setInfoView(infoView: UserDetailInfoView) {
        this.infoView = infoView
    }

    // ==========================================
    // 4. 初始化与销毁
    // ==========================================
    /**
     * 绑定当前活跃的 View 和 Activity
     */
    fun init(activity: AppCompatActivity, binding: ViewBinding) {
        // This must run before either show method, because activity is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        this.activity = activity
        this.binding = binding
    }

    // 目前无需释放的资源
    fun release() {
    }

    /**
     * 构建当前用户的单聊 ChatInfo
     */
    fun buildChatInfo(): ChatInfo = ChatInfo().apply {
        // A null userId gives the id text "null", as the "$userId" templates elsewhere in this
        // class also do, and the chat name is left empty.
        type = 1
        id = userId.toString()
        chatName = ""
    }

    // ==========================================
    // 5. 业务方法
    // ==========================================
    fun showGuardDialog() {
        // A new dialog is built only when none is showing, and nothing opens while guardian is
        // null.
        if (guardDialog?.isShow != true) {
            guardian?.let { guard ->
                guardDialog = GuardBidDialog(activity).apply {
                    guardHeadUrl = this@UserProfilePresenter.guardHeadUrl
                    setData(guard)
                    setCallback(object : GuardBidDialog.Callback {
                        override fun onGuard() {
                            // guardian is read again at click time, so a setGuardian call made
                            // after the dialog opened changes the diamond amount bid; if guardian
                            // or presenter is null, the click does nothing.
                            val c = guardian ?: return
                            val presenter = presenter ?: return
                            presenter.bidGuard(this@UserProfilePresenter.activity, "$userId", c.diamond)
                        }

                        override fun goChat() {
                            // The chat path stops if CommonUtils2.checkCanEnter refuses. A
                            // blacklisted user gets the remove-from-blacklist dialog instead of
                            // the chat, and only the normal path records the click point.
                            if (!CommonUtils2.checkCanEnter(activity)) return
                            if (inBlackList) {
                                val id = userId ?: return
                                presenter?.showRemoveBlackListDialog(activity, id)
                                return
                            }
                            PointReporter.recordSimpleResult("profile_msg_click")
                            ChatActivity.startChat(activity, 1, "$userId", remarkName)
                        }
                    })
                }
                XPopup.Builder(activity)
                        .mMlM1(Color.BLACK)
                        .Mm1Mlm1m1(guardDialog)
                        .show()
            }
        }
    }

    fun showRemarkDialog(remark: String) {
        XPopup.Builder(activity)
                .mMlM1(Color.BLACK)
                .Mmmm(true)
                .Mm1Mlm1m1(RemarkNameDialog(activity).apply {
                    setOldName(remark)
                    setCallback { name ->
                        val newName = name.trim { it <= ' ' }
                        if (remark == newName) return@setCallback
                        // An emptied remark goes through checkFriend with the handler captured by
                        // the last handleMessage.
                        if (newName.isEmpty()) {
                            // 无备注名
                            FriendHelper.checkFriend("$userId", newName, this@UserProfilePresenter.handler)
                        } else {
                            // 设置备注名
                            presenter!!.setRemark(this@UserProfilePresenter.activity, "$userId", newName)
                        }
                    }
                })
                .show()
    }

    // ==========================================
    // Getter / Setter
    // ==========================================
    fun getUserId(): Long? = userId
    fun setUserId(value: Long?) { userId = value }
    fun getRemarkName(): String? = remarkName
    fun setRemarkName(value: String?) { remarkName = value }
    fun getGuardian(): UserDetailResponse.Guardian? = guardian
    fun setGuardian(value: UserDetailResponse.Guardian?) { guardian = value }
    fun getGuardHeadUrl(): String? = guardHeadUrl
    fun setGuardHeadUrl(value: String?) { guardHeadUrl = value }
    fun isInBlackList(): Boolean = inBlackList
    fun setInBlackList(value: Boolean) { inBlackList = value }
}
