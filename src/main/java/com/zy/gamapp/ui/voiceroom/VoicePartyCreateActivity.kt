/*
 * Screen for setting up and opening a voice party room. It first shows the name and cover passed
 * in the intent, then initData asks the view model for the stored party info and swaps in the
 * name, cover and bulletin, preferring the values under audit. The info dialog writes edits back
 * into this activity's fields; choosing a new cover runs a storage permission request, the crop
 * picker, compression, a cloud upload and then updatePartyInfo, and the header shows the cover
 * only after that succeeds. The create button sends roomType to createParty and enters the live
 * room, loading a native library first when the party uses channel 1.
 */
package com.zy.gamapp.ui.voiceroom

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.zego.roomengine.ZegoSoLoader
import com.yalantis.ucrop.UCrop
import com.zy.gamapp.R
import com.zy.gamapp.base.BaseMvvmActivity
import com.zy.gamapp.base.LifecycleResponseCallback
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.databinding.ActivityVoicePartyCreateBinding
import com.zy.gamapp.dialogs.BaseXpopup
import com.zy.gamapp.family.Router
import com.zy.gamapp.helper.DialogHelper
import com.zy.gamapp.m.GlobalGamRepository
import com.zy.gamapp.network.H5UrlHelper
import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.ui.mine.web.WebActivity
import com.zy.gamapp.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.gamapp.ui.voiceroom.dialog.VoicePartyInfoDialog
import com.zy.gamapp.ui.voiceroom.dialog.VoicePartyTypeDialog
import com.zy.gamapp.ui.voiceroom.fragment.RoomManagerBottomSheetFragment
import com.zy.gamapp.utils.GlideKtxUtils
import com.zy.gamapp.utils.ImageCompressor
import com.zy.gamapp.utils.PermissionUtils2
import com.zy.gamapp.utils.PointReporter
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.launchOnActivityScope
import com.zy.gamlib.base.ktx.launchOnIoContext
import app.analytics.CosUploader
import photo.PhotoPickerHelper
import me.jessyan.autosize.utils.AutoSizeUtils
import java.io.File
import kotlin.jvm.JvmStatic

class VoicePartyCreateActivity : BaseMvvmActivity<ActivityVoicePartyCreateBinding, VoicePartyViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, roomName: String?, roomCover: String?) {
            val intent = Intent(context, VoicePartyCreateActivity::class.java)
            intent.putExtra("roomName", roomName ?: "")
            intent.putExtra("roomCover", roomCover ?: "")
            context.startActivity(intent)
        }
    }

    override val viewModel: VoicePartyViewModel by viewModels()

    /**
     * Stays null until initData succeeds or the info dialog reports a new name; the local of the
     * same name in initView does not set it.
     */
    private var roomName: String? = null
    /**
     * Stays 0 until a createParty response carries data; syncStatus sends whatever value it holds
     * at that moment.
     */
    private var partyId: Long = 0

    /**
     * The type dialog labels 0 as public and 1 as family-only, and createVoiceParty sends this
     * value as the room type.
     */
    private var roomType: Int = 0

    private var coverUrl: String = ""
    private var bulletin: String = ""

    /**
     * Both dialogs are kept so that a tap while one is already showing is ignored instead of
     * opening a second copy.
     */
    private var infoDialog: VoicePartyInfoDialog? = null
    private var typeDialog: VoicePartyTypeDialog? = null

    /**
     * Registered in a field initializer because AndroidX only lets an activity register for
     * results before it is started.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    // The cropped image is read from the UCrop output URI in the returned intent
                    // and resolved to a file before compression.
                    val uri = UCrop.getOutput(it)
                    val originalFile = UriUtils.uri2File(uri)
                    val compressedFile = ImageCompressor.compressForDisplay(this, originalFile)
                    // A failed compression shows a toast and nothing is uploaded, so the current
                    // cover stays unchanged.
                    if (compressedFile == null) {
                        ToastUtil.toastShortMessage("图片解析失败，换一张图片吧")
                    } else {
                        uploadCover(compressedFile)
                    }
                }
            }
        }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .keyboardEnable(true).statusBarDarkFont(false).fitsSystemWindows(false)
            .transparentStatusBar().init()
    }

    override fun initView() {
        val roomName = intent.getStringExtra("roomName")
        val roomCover = intent.getStringExtra("roomCover")

        // Shows the cover from the intent with a corner radius of 6 until initData loads the
        // stored one.
        GlideKtxUtils.loadCornerImg(this, roomCover, binding.ivHead, 6)

        binding.tvName.text = roomName.plus("的房间")

        binding.roomTypeLayout.setOnClickListener {
            showRoomTypeDialog()
        }

        binding.ivFaq.setOnClickListener {
            WebActivity.start(this, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.chatRules), "规则")
        }

        binding.btnCreate.setOnClickListener {
            // Fast repeat taps are dropped so that only one createParty request goes out per burst
            // of clicks.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            PointReporter.recordSimpleResult("createroom_create_click")
            createVoiceParty()
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.ivEdit.setOnClickListener {
            showRoomInfoDialog()
        }

        PointReporter.recordSimpleEvent("createroom_page")
    }

    private fun showRoomInfoDialog() {
        // An info dialog that is already showing is left as it is, and nothing else is done.
        if (infoDialog?.isShow == true) {
            return
        }
        // A new dialog is built each time and seeded from the current fields, so edits from a
        // previous opening carry over.
        infoDialog = VoicePartyInfoDialog(this)
        infoDialog?.type = roomType
        infoDialog?.roomName = roomName
        infoDialog?.coverUrl = coverUrl
        infoDialog?.bulletin = bulletin
        infoDialog?.anchorUserId = UserInfo.getInstance().userId
        infoDialog?.setCallback(object : VoicePartyInfoDialog.Callback {
            override fun onCoverClick() {
                requestStoragePermission()
            }

            // Both the header label and the field are updated, so the next opening of the dialog
            // starts with the new name.
            override fun onRoomNameChanged(roomName: String) {
                binding.tvName.text = roomName
                this@VoicePartyCreateActivity.roomName = roomName
            }

            override fun onTypeChanged(type: Int) {
                this@VoicePartyCreateActivity.roomType = type
            }

            override fun onBulletinChanged(content: String) {
                bulletin = content
            }

            override fun onManagerClick() {
            }
        })
        XPopup.Builder(this).mMlM1(Color.BLACK).lmmm1Mm1(false)
            .asCustom(infoDialog).show()
    }

    private fun showRoomTypeDialog() {
        if (typeDialog?.isShow == true) {
            return
        }

        typeDialog = VoicePartyTypeDialog(this)
        // The current roomType is passed in so the dialog opens with the existing choice selected.
        typeDialog?.type = roomType
        typeDialog?.setListener {
            roomType = it
            // Only 0 and 1 change the label; any other value still updates roomType but leaves the
            // old text showing.
            when (it) {
                1 -> {
                    binding.tvRoomType.text = "仅家族可见"
                }

                0 -> {
                    binding.tvRoomType.text = "公开可见"
                }
            }
        }
        val builder = XPopup.Builder(this).mMlM1(Color.BLACK)
            .asCustom(typeDialog)
        builder.show()
    }

    private fun showManagerSheet() {
        val bottomSheet = RoomManagerBottomSheetFragment()
        bottomSheet.show(supportFragmentManager, "LiveRoomManager")
    }

    /**
     * 存储权限
     */
    private fun requestStoragePermission() {
        // The rationale dialog is shown before the system request, so the user sees the
        // explanation while the prompt is open.
        val requiredPermissions = PermissionUtils2.storagePermissions
        DialogHelper.getInstance().showPermissionDesDialog(this, "存储权限说明",
            "需要开启存储权限，以保证您能正常选择照片和视频。", requiredPermissions)
        PermissionUtils2.requestPermissions(this, object : PermissionUtils2.PermissionCallback {
            override fun onForwardToSettings(deniedList: List<String>) {
                // Starts as a single space; only WRITE_EXTERNAL_STORAGE adds a label, so a list
                // holding only other denied permissions passes just that space to the settings
                // dialog.
                var deniedPermissions = " "
                for (item in deniedList) {
                    if (item == "android.permission.WRITE_EXTERNAL_STORAGE") {
                        deniedPermissions += "存储"
                    }
                }
                val dialogHelper = DialogHelper.getInstance()
                dialogHelper.showPermissionDialog(this@VoicePartyCreateActivity, deniedPermissions)
            }

            override fun onExplainResult(deniedList: List<String>) {

            }

            override fun onRequestFail() {
            }

            // The picker opens only after the permissions are granted; failure and explanation
            // callbacks do nothing.
            override fun onRequestSuccess() {
                openImagePicker()
            }
        }, *requiredPermissions)
    }

    private fun openImagePicker() {
        val ctx: Context = this
        // Passes 1 and 1 and then 200dp converted to pixels for both remaining size arguments,
        // with results coming back through imagePickerLauncher.
        PhotoPickerHelper.getInstance().startCropWithLauncher(this, imagePickerLauncher,
            1, 1,
            AutoSizeUtils.dp2px(ctx, 200F), AutoSizeUtils.dp2px(ctx, 200F))
    }

    /**
     * 更新图片
     */
    private fun uploadCover(file: File?) {
        file?.let {
            CosUploader.getInstance().uploadFile(file, object : CosUploader.CosUploadCallback {
                override fun cosUploadSuccess(accessUrl: String) {
                    // coverUrl takes the new address as soon as the upload finishes, before the
                    // server has accepted it, and updateRoomInfo sets it again on success.
                    coverUrl = accessUrl
                    // The server update runs in the activity's coroutine scope with type "avatar",
                    // which is the only type whose success refreshes the UI.
                    launchOnActivityScope { updateRoomInfo("avatar", UserInfo.getInstance().userId, accessUrl) }
                }

                override fun cosUploadSuccess(urls: List<String>?) {
                }

                override fun cosUploadFail() {
                }
            })
        }
    }

    override fun initData() {
        viewModel.getPartyInfo(
            object : LifecycleResponseCallback<VoiceRoomInfo>(this) {
                override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                    // Only result code 0 with data changes any state; any other response leaves
                    // the intent values on screen.
                    if (response.resultCode == 0) {
                        response.data?.let {
                            // A non-empty value under audit wins over the published one; for
                            // example, an empty auditingTitle with partyTitle "A" gives the name
                            // "A".
                            roomName = if (it.auditingTitle.isNullOrEmpty()) {
                                it.partyTitle
                            } else {
                                it.auditingTitle
                            }
                            coverUrl = if (it.auditingAvatar.isNullOrEmpty()) {
                                it.partyAvatar
                            } else {
                                it.auditingAvatar
                            }
                            bulletin = if (it.auditingTip.isNullOrEmpty()) {
                                it.partyTip
                            } else {
                                it.auditingTip
                            }
                            binding.tvName.text = roomName
                            GlideKtxUtils.loadCornerImg(this@VoicePartyCreateActivity, coverUrl,
                                binding.ivHead, 6)
                            // The background is loaded only when partyBg is non-null, with the
                            // default talk room image as placeholder.
                            it.partyBg?.let { partyBg ->
                                GlideKtxUtils.loadImageWithPlaceholder(this@VoicePartyCreateActivity,
                                    partyBg, binding.ivPartyBg, R.mipmap.zentetec_view_bg_talk_live_room)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Every call in this file uses the default type of 1.
     */
    private fun createVoiceParty(type: Int = 1) {
        // Mystery mode blocks creation locally, before any request is sent.
        if (BaseApplication.instance.privilegeSettings().isMysteryModeEnabled()) {
            ToastUtil.toastShortMessage("贵族神秘人特权开启中，请关闭后在创建房间")
            return
        }
        viewModel.createParty(type, roomType,
            object : LifecycleResponseCallback<VoiceRoomInfo>(this) {
                override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                    if (response.resultCode == 0) {
                        response.data?.let {
                            partyId = it.id
                            // When the party uses channel 1 and the native library is not loaded
                            // yet, routing and finish wait in the loadingSo callback, so the
                            // activity stays open until loading is done.
                            if (it.partyChannel == 1 && !ZegoSoLoader.isLoaded()) {
                                Router.loadingSo(this@VoicePartyCreateActivity) {
                                    Router.routeTalkLiveRoom(it.roomId, true, partyId, 0)
                                    finish()
                                }
                            } else {
                                Router.routeTalkLiveRoom(it.roomId, true, partyId, 0)
                                finish()
                            }
                        }
                    } else if (response.resultCode == 3) {
                        showNoPermissionDialog()
                    } else {
                        // For any other code, returned data with partyStatus 0 is treated as an
                        // existing room and entered the same way as a fresh one; any other status
                        // shows the server message.
                        response.data?.let {
                            partyId = it.id
                            if (it.partyStatus == 0) {
                                if (it.partyChannel == 1 && !ZegoSoLoader.isLoaded()) {
                                    Router.loadingSo(this@VoicePartyCreateActivity) {
                                        Router.routeTalkLiveRoom(it.roomId, true, partyId, 0)
                                        finish()
                                    }
                                } else {
                                    Router.routeTalkLiveRoom(it.roomId, true, partyId, 0)
                                    finish()
                                }
                            } else {
                                ToastUtil.toastShortMessage(response.resultInfo)
                            }
                        }

                        // Without data there is no room to enter, so only the server message is
                        // shown.
                        if (response.data == null) {
                            ToastUtil.toastShortMessage(response.resultInfo)
                        }
                    }
                }
            })
    }

    private fun createRoom(roomId: String, roomName: String, partyId: Long) {
        // A null code falls into the failure branch, the same as any non-zero code.
        VoiceRoomManager().createVoiceRoom(roomId, roomName) { code, desc ->
            if (code != null && code == 0) {
                // Status 0 is reported before routing on success, and status 4 is reported on
                // failure, both with the current partyId and roomType.
                syncStatus(0)
                Router.routeToTalkLiveRoom(roomId, true, partyId, 0, "")
                finish()
            } else {
                syncStatus(4)
                ToastUtil.toastShortMessage(desc)
            }
        }
    }

    private fun showRestoreDialog(roomName: String, partyId: Long, roomTitle: String) {
        val dialog = BaseXpopup(this)
        dialog.setConfirmText("恢复派对")
        dialog.setTitle("温馨提示")
        dialog.setCancelText("重新开播")
        dialog.setOnBtnClickListener(object : BaseXpopup.OnBtnClickListener {
            override fun onConfirm() {
                // Confirming enters the room with the first argument passed as the room id and
                // then closes this screen.
                Router.routeToTalkLiveRoom(roomName, true, partyId, 0, "")
                finish()
            }

            override fun cancel() {
                LogUtils.file("直播", "结束直播房间重新开播关闭直播:partyId:" + partyId)
                // Starting over closes the old party by id, and a new one is created only if the
                // close returns result code 0.
                viewModel.closeParty(partyId, object : LifecycleResponseCallback<VoiceRoomInfo>(
                    this@VoicePartyCreateActivity) {
                    override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                        if (response.resultCode == 0) {
                            createVoiceParty()
                        }
                    }
                })
            }
        })
        dialog.setContent("派对意外中断了，是否恢复上次派对？")
        XPopup.Builder(this).mMlM1(Color.BLACK).mmMllM(false).m1mlM1(false).asCustom(dialog)
            .show()
    }

    private fun showNoPermissionDialog() {
        val dialog = BaseXpopup(this)
        dialog.setConfirmText("好的")
        dialog.setTitle("温馨提示")
        dialog.setCancelText("了解派对")
        dialog.setOnBtnClickListener(object : BaseXpopup.OnBtnClickListener {
            // Confirm has no action of its own, so the only extra path is the cancel button
            // opening the rules page.
            override fun onConfirm() {
            }

            override fun cancel() {
                WebActivity.start(this@VoicePartyCreateActivity,
                    H5UrlHelper.buildUrlWithChannel(H5UrlHelper.chatRules), "规则")
            }
        })
        dialog.setContent("当前没有创建权限，先加入别人的派对玩玩吧")
        XPopup.Builder(this).mMlM1(Color.BLACK).mmMllM(false).m1mlM1(false).asCustom(dialog)
            .show()
    }

    private fun syncStatus(status:Int) {
        // The repository flow is collected with an empty body only so the update request runs; its
        // results are ignored.
        launchOnIoContext {
            GlobalGamRepository.getInstance().updatePartyStatus(partyId, status, roomType).collect { }
        }
    }

    private fun updateRoomInfo(type: String, userId: String, url: String) {
        // Uses a plain ResponseCallback, unlike the lifecycle-bound callbacks elsewhere, so its
        // handler is not tied to this activity's lifecycle.
        viewModel.updatePartyInfo(type, userId, url,
            object : ResponseCallback<Empty>() {
                override fun onSuccessful(response: GamResponse<Empty>) {
                    if (response.resultCode == 0) {
                        // Only the "avatar" type refreshes anything: the field, the open info
                        // dialog through loadCover, and the header image all take the new URL.
                        if (type == "avatar") {
                            coverUrl = url
                            infoDialog?.loadCover(coverUrl)
                            GlideKtxUtils.loadCornerImg(this@VoicePartyCreateActivity, coverUrl,
                                binding.ivHead, 6)
                        }
                    } else {
                        // A non-zero result shows the server message, and the cover already stored
                        // by the upload callback is left as it is.
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(response.resultInfo)
                    }
                }
            })
    }
}
