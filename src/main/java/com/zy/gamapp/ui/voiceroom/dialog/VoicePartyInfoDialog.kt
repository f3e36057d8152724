/*
 * Shows a bottom sheet for editing a voice room's cover, name, bulletin and visibility type, and
 * sends name and bulletin edits to the server through VoicePartyViewModel. Callers set the public
 * fields coverUrl, roomName, bulletin, inRoom and type before the popup is created, because
 * onCreate reads them to fill the views. Clicks go through onClick to nested input or picker
 * popups. Confirmed name and bulletin values pass local checks, then go to updateRoomInfo, whose
 * success handler writes the value into the field and view and reports it through Callback. The
 * dialog owns its ViewModelStore and clears it when the popup leaves the window.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.databinding.DialogVoiceRoomEditBinding
import com.zy.gamapp.dialogs.InputDialog
import com.zy.gamapp.dialogs.TextInputDialog
import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.ui.voiceroom.VoicePartyViewModel
import com.zy.gamapp.utils.GlideImageLoader
import com.zy.gamapp.utils.GlideKtxUtils

/**
 * Acts as its own ViewModelStoreOwner, so the view model's store is tied to this popup rather than
 * to an activity or fragment.
 */
class VoicePartyInfoDialog(context: Context) :
    BottomPopupView(context), View.OnClickListener, ViewModelStoreOwner {
    /**
     * Created on first access from this dialog's own store, and the lazy delegate keeps returning
     * that instance afterwards.
     */
    val viewModel: VoicePartyViewModel by lazy {
        ViewModelProvider(this).get(VoicePartyViewModel::class.java)
    }

    /**
     * Used as the room id in updateRoomInfo; while it is null, name and bulletin edits are dropped
     * without any request.
     */
    var anchorUserId: String? = null

    private val store = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore {
        return store
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the store when the popup is detached releases the view models held in it.
        store.clear()
    }

    /**
     * Bound in onCreate; loadCover, updateTypeDescription and the input handlers read it, so
     * calling them before the popup is created throws on the lateinit access.
     */
    private lateinit var binding: DialogVoiceRoomEditBinding
    private var roomNameDialog: TextInputDialog? = null
    private var bulletinDialog: InputDialog? = null

    var coverUrl: String? = null
    var roomName: String? = null
    var bulletin: String? = null
    /**
     * When true, onCreate shows the manager row and the type picker reports changes to the
     * callback.
     */
    var inRoom: Boolean = false
    /**
     * A value of 0 selects the first description label; any other value selects the second.
     */
    var type: Int = 0

    private var roomTypeDialog: VoicePartyTypeDialog? = null

    private var callback: Callback? = null

    interface Callback {
        fun onCoverClick()
        fun onRoomNameChanged(roomName: String)
        fun onBulletinChanged(bulletin: String)
        fun onManagerClick()
        fun onTypeChanged(type: Int)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * A new picker is built on each call unless one is already showing, and it is seeded with the
     * current type.
     */
    fun showRoomTypePicker() {
        if (roomTypeDialog?.isShow == true) {
            return
        }

        roomTypeDialog = VoicePartyTypeDialog(context)
        roomTypeDialog?.type = type
        roomTypeDialog?.setListener { type ->
            if (this.type == type) {
                return@setListener
            }
            this.type = type
            updateTypeDescription(type)
            // Outside a room, the new type is kept only in the type field for the caller to read.
            if (this.inRoom) {
                callback?.onTypeChanged(type)
            }
        }

        XPopup.Builder(context)
            .mMlM1(Color.BLACK)
            .asCustom(roomTypeDialog)
            .show()
    }

    fun loadCover(url: String) {
        coverUrl = url
        GlideImageLoader.loadCenterCropRounded(context, coverUrl, binding.ivCover, 8)
    }

    /**
     * A new InputDialog is made on every open, prefilled with the bulletin currently on screen and
     * limited to 100 characters.
     */
    fun showBulletinInput() {
        if (bulletinDialog != null) {
            if (bulletinDialog!!.isShowing) {
                return
            }
        }
        bulletinDialog = InputDialog(context)
        bulletinDialog!!.setMaxLength(100)
        bulletinDialog!!.setTitle("房间公告")
        bulletinDialog!!.setHint("输入您的房间公告")
        bulletinDialog!!.setDisableEmojiFilter(true)
        bulletinDialog!!.setContent(binding.tvBulletin.text.toString())
        bulletinDialog!!.setConfirmListener { text -> this.onBulletinInput(text) }
        bulletinDialog!!.show()
    }

    /**
     * name is the prefilled text; the dialog is limited to 10 characters with emoji filtering on.
     */
    fun showRoomNameInput(name: String?) {
        if (roomNameDialog != null && roomNameDialog!!.isShow) {
            return
        }
        roomNameDialog = TextInputDialog(context)
        roomNameDialog!!.setMaxLength(10)
        roomNameDialog!!.setFilterEmoji(true)
        roomNameDialog!!.setContent(name)
        roomNameDialog!!.setClickCallBack(VoicePartyInfoDialogListener(this))

        XPopup.Builder(context)
            .mMlM1(Color.BLACK)
            .Mmmm(true)
            .llmM(true)
            .asCustom(roomNameDialog)
            .show()
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.ivCover, R.id.tvEditCover -> {
                this.callback?.onCoverClick()
            }

            R.id.tvEditName -> {
                // roomName is refreshed by updateRoomInfo after a successful save, so the prefill
                // shows the latest saved name.
                showRoomNameInput(roomName)
            }

            R.id.tvEditType -> {
                showRoomTypePicker()
            }

            R.id.tvEditManager -> {
                this.callback?.onManagerClick()
            }

            R.id.tvEditBulletin -> {
                showBulletinInput()
            }
        }
    }

    /**
     * Uses the same mapping as onCreate, where only 0 gets the first label.
     */
    fun updateTypeDescription(type: Int) {
        if (type == 0) {
            binding.tvTypeDes.setText("公开可见")
        } else {
            binding.tvTypeDes.setText("仅家族可见")
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_room_edit
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogVoiceRoomEditBinding.bind(getPopupImplView())
        if (type == 0) {
            binding.tvTypeDes.setText("公开可见")
        } else {
            binding.tvTypeDes.setText("仅家族可见")
        }
        // The cover is drawn from whatever coverUrl was set before creation; later changes go
        // through loadCover.
        GlideKtxUtils.loadCornerImg(binding.ivCover, coverUrl, binding.ivCover, 8)
        // A null roomName or an empty bulletin leaves the layout's default text in place.
        if (roomName != null) {
            binding.tvRoomName.setText(roomName)
        }
        if (!bulletin.isNullOrEmpty()) {
            binding.tvBulletin.setText(bulletin)
        }
        if (inRoom) {
            binding.managerView.setVisibility(View.VISIBLE)
        } else {
            binding.managerView.setVisibility(View.GONE)
        }

        binding.ivCover.setOnClickListener(this)
        binding.tvEditCover.setOnClickListener(this)
        binding.tvEditName.setOnClickListener(this)
        binding.tvEditType.setOnClickListener(this)
        binding.tvEditManager.setOnClickListener(this)
        binding.tvEditBulletin.setOnClickListener(this)
    }

    companion object {
        /** The room-name input's confirm, as VoicePartyInfoDialogListener hands it on. */
        @JvmStatic
        fun onRoomNameConfirmed(dialog: VoicePartyInfoDialog, data: Any?) = dialog.onRoomNameInput(data)
    }

    /**
     * Checks run in order, so an unchanged name shows only the first toast; a changed name shorter
     * than 5 characters, such as 4, shows the length toast and sends nothing.
     */
    private fun onRoomNameInput(result: Any?) {
        val newName = result.toString()
        if (this.roomName == newName) {
            ToastUtil.toastShortMessage("房间名称未更改")
            return
        }
        if (newName.length < 5) {
            ToastUtil.toastShortMessage("房间名称至少需要5个字哦")
            return
        }
        anchorUserId?.let { updateRoomInfo("title", it, newName) }
    }

    /**
     * Empty text is dropped, and text equal to the bulletin on screen sends no request.
     */
    private fun onBulletinInput(result: String) {
        if (StringUtils.isEmpty(result)) {
            return
        }
        if (result != binding.tvBulletin.text.toString()) {
            anchorUserId?.let { updateRoomInfo("tip", it, result) }
        }
    }

    // type is "title" for the room name or "tip" for the bulletin
    fun updateRoomInfo(type: String?, roomId: String, value: String) {
        // Local state changes only after the server answers with resultCode 0; any other code
        // shows resultInfo as a toast and leaves fields and views as they were. A type other than
        // "title" or "tip" still sends the request but updates nothing on success.
        viewModel.updatePartyInfo(
            type,
            roomId,
            value,
            object : ResponseCallback<Empty>() {
                override fun onSuccessful(response: GamResponse<Empty>) {
                    if (response.resultCode == 0) {
                        if (type == "title") {
                            roomName = value
                            binding.tvRoomName.setText(roomName)
                            callback?.onRoomNameChanged(value)
                        } else if (type == "tip") {
                            bulletin = value
                            binding.tvBulletin.setText(bulletin)
                            callback?.onBulletinChanged(value)
                        }
                    } else {
                        ToastUtil.toastShortMessage(response.resultInfo)
                    }
                }
            },
        )
    }
}
