/*
 * Popup that lists recent voice party rooms and lets the user exit, minimize, follow or unfollow
 * the party, or join a listed room. The host calls setListener and sets anchorUserId, partyId and
 * like before the popup is created. onCreate then binds the views, draws the follow state, builds
 * the list and starts the load through the view model. Exit, minimize and join report to the
 * Callback and then dismiss. Follow stays open: the server's answer flips like, redraws the label
 * and notifies the Callback.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.config.CallConfig
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.LifecycleResponseCallback
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.base.hide
import com.zy.gamapp.base.setClick
import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.ui.voiceroom.VoicePartyViewModel
import com.zy.gamapp.ui.voiceroom.adapter.VoiceListAdapter
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyResponse
import com.zy.gamapp.utils.CommonUtils2

/**
 * Popup listing recent voice party rooms, with exit, minimize and follow actions.
 */
class RecentVoicePartyDialog(
    context: Context
) : BasePopupView(context), ViewModelStoreOwner {

    /**
     * Created on first access. getViewModelStore builds a new store on every call, so this lazy
     * delegate is what keeps one view model for the popup's whole life.
     */
    val viewModel: VoicePartyViewModel by lazy {
        ViewModelProvider(this).get(VoicePartyViewModel::class.java)
    }

    private var exitText: TextView? = null
    private var exitIcon: ImageView? = null
    private var minimizeText: TextView? = null
    private var minimizeIcon: ImageView? = null
    private var followText: TextView? = null
    private var followIcon: ImageView? = null
    private var adapter: VoiceListAdapter? = null
    var moreRoomTv: TextView? = null
    private var roomList: RecyclerView? = null

    private var listener: Callback? = null

    /**
     * anchorUserId and partyId are sent with every follow request. like is read by initView inside
     * onCreate, so it must be set before the popup is created to show the right label.
     */
    var anchorUserId: Long = 0
    var partyId: Long = 0
    var like = false

    fun setListener(callback: Callback) {
        listener = callback
    }

    override fun onCreate() {
        super.onCreate()
        exitText = findViewById(R.id.tvExit)
        exitIcon = findViewById(R.id.ivExit)
        minimizeText = findViewById(R.id.tvMinimize)
        minimizeIcon = findViewById(R.id.ivMinimize)
        followText = findViewById(R.id.tvFollow)
        followIcon = findViewById(R.id.ivFollow)
        roomList = findViewById(R.id.rcvRoom)
        moreRoomTv = findViewById(R.id.moreRoomTv)
        initView()
        setupRecyclerView()
        // The adapter is built before the load starts so that results have a list to land in.
        // setList on a null adapter would drop them without notice.
        loadVoiceParties()

        // Exit and minimize, by text or by icon, notify the listener first and then dismiss.
        exitText?.setClick {
            listener?.onExit()
            dismiss()
        }
        exitIcon?.setClick {
            listener?.onExit()
            dismiss()
        }
        minimizeText?.setClick {
            listener?.onMinimize()
            dismiss()
        }
        minimizeIcon?.setClick {
            listener?.onMinimize()
            dismiss()
        }
        // 1 follows the party, 2 unfollows it
        followText?.setClick { toggleFollow(if (like) 2 else 1) }
        followIcon?.setClick { toggleFollow(if (like) 2 else 1) }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun getInnerLayoutId(): Int = R.layout.dialog_recent_party_room0

    override fun getImplLayoutId(): Int = R.layout.dialog_recent_party_room0

    override fun getViewModelStore(): ViewModelStore {
        return ViewModelStore()
    }

    /**
     * Runs both at creation and after each confirmed follow change, so the label and icon always
     * match like.
     */
    private fun initView() {
        if (like) {
            followText?.text = "已关注"
            followIcon?.setImageResource(R.mipmap.zentetec_ic_recent_party_like)
        } else {
            followText?.text = "关注派对"
            followIcon?.setImageResource(R.mipmap.zentetec_ic_recent_party_unlike)
        }
    }

    private fun setupRecyclerView() {
        adapter = VoiceListAdapter()
        roomList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        roomList?.adapter = adapter
        // The integer resource is a percentage, for example 60 becomes 0.6f, which is then
        // converted to a hex alpha string for the adapter.
        val alpha = context.resources.getInteger(R.integer.party_room_alpha) / 100f
        adapter?.setAlphaHex(CommonUtils2.alphaToHex(alpha))
        adapter?.setTitleColor("#FFFFFF")
        adapter?.setSubtitleColor("#888888")
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            // The checks run in order: an active call shows a toast and stops, then checkCanEnter
            // may refuse, and only an item with a non-empty roomId leads to a join.
            if (CallConfig.isCalling) {
                ToastUtil.toastShortMessage("通话中,请稍后再试")
                return@setOnItemClickListener
            }
            if (!CommonUtils2.checkCanEnter(context)) {
                return@setOnItemClickListener
            }
            if (item != null && !TextUtils.isEmpty(item.roomId)) {
                // The second argument is true when the signed-in user id equals the stringified
                // partyOwner, for example userId "1001" and partyOwner 1001.
                listener?.onJoinRoom(item.roomId!!, UserInfo.getInstance().userId == item.partyOwner.toString(), item.id)
                dismiss()
            }
        }
    }

    private fun loadVoiceParties() {
        viewModel.loadRecentVoiceParties(object : ResponseCallback<VoicePartyResponse?>() {
            override fun onSuccessful(response: GamResponse<VoicePartyResponse?>) {
                // A resultCode of 0 means success. Any other code shows the server's resultInfo
                // and leaves the list unchanged.
                if (response.resultCode == 0) {
                    showVoiceParties(response.data)
                } else {
                    ToastUtil.toastShortMessage(response.resultInfo)
                }
            }
        })
    }

    private fun showVoiceParties(response: VoicePartyResponse?) {
        adapter?.setList(response?.voicePartyInfos)
        // The "more" label is hidden when the list is null or empty and shown otherwise.
        if (response?.voicePartyInfos.isNullOrEmpty()) {
            moreRoomTv?.hide()
        } else {
            moreRoomTv?.visibility = View.VISIBLE
        }
    }

    /**
     * like changes only after the server confirms, so repeated taps before a reply send the same
     * state again.
     */
    private fun toggleFollow(state: Int) {
        viewModel.followVoiceParty(
            anchorUserId,
            partyId,
            state,
            object : LifecycleResponseCallback<Empty?>(this) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onSuccessful(response: GamResponse<Empty?>) {
                    if (response.resultCode == 0) {
                        // Any state other than 1 is treated as an unfollow.
                        if (state == 1) {
                            like = true
                            ToastUtil.toastShortMessage("关注成功")
                        } else {
                            like = false
                            ToastUtil.toastShortMessage("取消关注")
                        }
                        initView()
                        listener?.onFollowChanged(like)
                    } else {
                        ToastUtil.toastShortMessage(response.resultInfo)
                    }
                }
            }
        )
    }

    /**
     * The host receives join, follow change, exit and minimize events through this interface.
     */
    interface Callback {
        fun onJoinRoom(roomId: String, shouldDismissDialog: Boolean, partyId: Long)
        fun onFollowChanged(followed: Boolean)
        fun onExit()
        fun onMinimize()
    }

}
