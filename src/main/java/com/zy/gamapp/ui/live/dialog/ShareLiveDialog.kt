/*
 * Builds a bottom sheet for sharing a live room or party, optionally with a picture, to WeChat
 * chats or Moments, recent private chats, the user's family, a picked user list, the moments feed
 * or the clipboard. Callers set the public share fields, sceneType, showFriendList and
 * targetUserId, and add entries through addMenu before the first show, because onCreate reads them
 * once to build the views. Ticking contacts in the horizontal friend list fills selectedUserIds,
 * and refreshSendView then swaps the menu for a send button. The send button and the family entry
 * both fill the shared shareParams map and post it on the event bus, with one of two event codes
 * picked by whether picturePath is set.
 */
package com.zy.gamapp.ui.live.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.LocationHelper
import app.analytics.UploadScheduler
import app.family.FamilyCache
import app.pay3.WxApiHelper
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationUtils
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.BottomDialog
import com.zy.gamapp.databinding.DialogShareLiveBinding
import com.zy.gamapp.family.ShareUserListsBottomSheetDialogFragment
import com.zy.gamapp.interfaces.SceneType
import com.zy.gamapp.ui.live.adapter.ShareFriendAdapter
import com.zy.gamapp.ui.live.adapter.ShareLiveMenuAdapter
import com.zy.gamapp.ui.live.bean.ShareFriendBean
import com.zy.gamapp.ui.live.bean.ShareMenu
import com.zy.gamapp.utils.CommonUtils2
import event.EventBusHelper

class ShareLiveDialog(context: Context) : BottomDialog(context) {
    /**
     * Ids of the contacts ticked in the friend list, in tap order. Its size switches the adapter's
     * select mode and decides which views refreshSendView shows.
     */
    private val selectedUserIds = ArrayList<String>()
    /**
     * One map is reused by the send button and the family entry. Each of them clears it first, so
     * a posted event holds this same instance, which the next share clears and refills.
     */
    private val shareParams = ArrayMap<String, Any>()
    /**
     * Kept for the friend and menu list layout managers and for showShareUserList, which casts it
     * to AppCompatActivity, so the dialog must be built with an activity context.
     */
    private val hostContext: Context = context
    /**
     * Assigned only in onCreate, so initFriendList, initMenuList and refreshSendView must not run
     * before it.
     */
    lateinit var binding: DialogShareLiveBinding
    /**
     * PARTY picks the party wording in onCreate; every other value gets the live-room wording.
     */
    var sceneType = SceneType.LIVE

    // 分享内容
    var shareTitle: String? = null
    /**
     * Title and description are passed only by the wechat_moments_item branch.
     */
    var momentsTitle: String?= null
    var momentsDescription: String? = null // 微信朋友圈
    /**
     * Title and description are passed only by the wechat_item branch.
     */
    var wechatTitle: String? = null // 标题
    var wechatDescription: String? = null // 微信

    /**
     * Sent by both WeChat branches and copied as-is by link_item.
     */
    var shareLink: String? = null  // 分享链接
    var anchorName: String? = null  // 主播名称
    var coverUrl: String? = null   // 封面URL
    /**
     * When non-empty, send and family shares post event 160 with this path, and dynamic_item
     * uploads it. When null or empty they post event 106, and dynamic_item uploads nothing.
     */
    var picturePath: String? = null   // 动态
    /**
     * When non-null, both WeChat branches call the bitmap variant; otherwise they call the default
     * webpage calls.
     */
    var shareBitmap: Bitmap? = null

    // 是否显示聊天列表
    var showFriendList: Boolean = false
    /**
     * Created only when showFriendList is true, so the friend paths go through null-safe calls or
     * run only after initFriendList.
     */
    private var friendAdapter: ShareFriendAdapter? = null

    // 菜单项列表
    private var menuItems = ArrayList<ShareMenu>()

    /**
     * initMenuList hands menuItems to this adapter once, so entries added by addMenu after
     * onCreate do not appear.
     */
    private var menuAdapter: ShareLiveMenuAdapter? = null

    // 目标用户ID
    var targetUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogShareLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化聊天列表
        if (showFriendList) {
            // The list is shown, wired and then filled asynchronously by loadRecentConversations;
            // when hidden, friendAdapter stays null.
            binding.msgRcv.visibility = View.VISIBLE
            initFriendList()
            loadRecentConversations()
        } else {
            binding.msgRcv.visibility = View.GONE
        }

        // 初始化菜单列表
        initMenuList()

        // 关闭按钮点击事件
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnSend.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(500) {
            override fun onDebouncingClick(view: View) {
                // Clearing first stops a familyId left by an earlier family share from riding
                // along with this direct share.
                shareParams.clear()
                shareParams.put("shareType", 1)
                // The live selection list goes into the map, not a copy.
                shareParams.put("toUserIdList", selectedUserIds)
                if (picturePath.isNullOrEmpty()) {
                    EventBusHelper.getInstance().post(MessageEvent(106, shareParams))
                } else {
                    // With a picture the payload gains activityType, the path and a fixed caption,
                    // and it is posted as event 160 instead of 106.
                    shareParams.put("activityType", 157)
                    shareParams.put("picturePath", picturePath)
                    shareParams.put("content", "今日份收获！一条大鱼~")
                    EventBusHelper.getInstance().post(MessageEvent(160, shareParams))
                }
                dismiss()
            }
        })

        // 根据场景类型显示不同内容
        if (sceneType == SceneType.PARTY) {
            // A null anchorName keeps the layout's own text. For example, with anchorName "A" and
            // PARTY the text becomes "分享 A，邀请伙伴一起来玩吧~".
            anchorName?.let {
                binding.tvDescription.text = "分享 ${it}，邀请伙伴一起来玩吧~"
            }
        } else {
            anchorName?.let {
                binding.tvDescription.text = "分享 ${it} 的直播间，邀请伙伴一起来玩吧~"
            }
        }
    }

    /**
     * 初始化聊天列表
     */
    fun initFriendList() {
        friendAdapter = ShareFriendAdapter()
        binding.msgRcv.layoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
        binding.msgRcv.adapter = friendAdapter
        // Each tap toggles the row and its id. Example: tap X gives [X], size 1, so select mode
        // turns on; tap Y gives [X, Y] with no mode change; untapping both gives size 0, so select
        // mode turns off.
        friendAdapter?.setOnItemClickListener { adapter, view, position ->
            if (friendAdapter!!.getItem(position).isSelect) {
                friendAdapter!!.getItem(position).isSelect = false
                selectedUserIds.remove(friendAdapter!!.getItem(position).userId)
                friendAdapter!!.notifyItemChanged(position, "check")
            } else {
                friendAdapter!!.getItem(position).isSelect = true
                selectedUserIds.add(friendAdapter!!.getItem(position).userId)
                friendAdapter!!.notifyItemChanged(position, "check")
            }
            if (selectedUserIds.size == 1) {
                friendAdapter!!.setSelectMode(true)
            }
            if (selectedUserIds.size == 0) {
                friendAdapter!!.setSelectMode(false)
            }
            // Runs on every toggle, so the send button appears exactly while at least one contact
            // is ticked.
            refreshSendView()
        }
    }

    /**
     * 加载最近聊天记录
     */
    fun loadRecentConversations() {
        // Asks for the first page (offset 0) of at most 30 conversations. onError is empty, so on
        // failure the list stays as it was.
        V2TIMManager.getConversationManager().getConversationList(
            0L,
            30,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onError(i: Int, s: String) {
                }

                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                    val shareFriendBeans = ArrayList<ShareFriendBean>()
                    if (v2TIMConversationResult != null) {
                        val conversationList = ConversationUtils.convertV2TIMConversationList(
                            v2TIMConversationResult.conversationList
                        )
                        if (conversationList != null) {
                            for (item in conversationList) {
                                // 仅单聊，排除自己；目标用户包含自己时不添加
                                if (!item.isGroup && CommonUtils2.parseIntSafe(item.id) > 0 && !item.id.contains(UserInfo.getInstance().userId) && (targetUserId.isNullOrEmpty() || targetUserId?.contains(UserInfo.getInstance().userId) != true)) {
                                    shareFriendBeans.add(ShareFriendBean(item.id, item.title, item.iconUrlList, false))
                                }
                                // The check runs after each add, so the list stops at 10 entries
                                // even when more of the 30 conversations qualify.
                                if (shareFriendBeans.size >= 10) {
                                    // 最多加载10个聊天
                                    break
                                }
                            }
                        }
                    }
                    // Also called with an empty list, which clears any earlier rows.
                    friendAdapter?.setList(shareFriendBeans)
                }
            }
        )
    }


    /**
     * 显示分享用户列表
     */
    fun showShareUserList() {
        // Opens a separate sheet with share type 1 and the current picturePath. friend_item does
        // not dismiss, so this dialog stays open behind it.
        ShareUserListsBottomSheetDialogFragment(hostContext as AppCompatActivity).apply {
            setShareType(1)
            setTitle("分享至")
            this.setDynamicPhotoPath(picturePath)
            show()
        }
    }

    /**
     * 初始化菜单列表
     */
    fun initMenuList( ) {
        // The menu is shown exactly as addMenu filled menuItems. A tag that matches no branch
        // below does nothing on tap.
        menuAdapter = ShareLiveMenuAdapter()
        binding.menuRcv.layoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
        binding.menuRcv.adapter = menuAdapter

        menuAdapter?.setOnItemClickListener { adapter, view, position ->

            when (menuAdapter!!.getItem(position).tag) {
                "wechat_item" -> {
                    // Without WeChat installed the branch shows a toast and returns before
                    // dismiss, so the sheet stays open.
                    if (!WxApiHelper.getInstance().isWxInstalled()) {
                        ToastUtils.showShort("请安装微信")
                        return@setOnItemClickListener
                    }
                    if (shareBitmap != null)
                        WxApiHelper.getInstance().shareWebpageToSession(
                        wechatTitle,
                        wechatDescription,
                        shareLink,
                        shareBitmap
                    ) else
                    WxApiHelper.getInstance().shareDefaultWebpageToSession(
                        wechatTitle,
                        wechatDescription,
                        shareLink
                    )

                    dismiss()
                }

                "wechat_moments_item" -> {
                    if (!WxApiHelper.getInstance().isWxInstalled()) {
                        ToastUtils.showShort("请安装微信")
                        return@setOnItemClickListener
                    }
                    if (shareBitmap != null)
                    WxApiHelper.getInstance().shareWebpageToTimeline(
                        momentsTitle,
                        momentsDescription,
                        shareLink,
                        shareBitmap
                    ) else
                    WxApiHelper.getInstance()
                        .shareDefaultWebpageToTimeline(
                            momentsTitle,
                            momentsDescription,
                            shareLink
                        )

                    dismiss()
                }

                "qq_item" -> {
                    // 待开发
               TODO("待开发")
                }

                "qq_zone_item" -> {
                    // 待开发
                    TODO("待开发")
                }

                "dynamic_item" -> {
                    // Dismisses even when shareToDynamic returns early because no picture is set.
                    shareToDynamic()
                    dismiss()
                }

                "family_item" -> {
                    // Fast repeat taps are dropped before any family check.
                    if (DoubleClickUtils.isFastDoubleClick()) return@setOnItemClickListener
                    // The share stops with a toast unless the user both has a family and has a
                    // cached family wrap.
                    if (FamilyCache.hasFamily().not() || FamilyCache.currentFamilyWrap == null) {
                        ToastUtil.toastShortMessage("暂未加入家族")
                        return@setOnItemClickListener
                    }
                    shareParams.clear()
                    shareParams.put("shareType", 2)
                    shareParams.put(
                        "familyId",
                        if (FamilyCache.hasFamily()) FamilyCache.currentFamilyWrap?.family?.id else null
                    )
                    if(picturePath.isNullOrEmpty()) {
                        // Same event codes and picture keys as the send button, with shareType 2
                        // and a familyId in place of the user list.
                        EventBusHelper.getInstance().post(MessageEvent(106, shareParams))
                    } else {
                        shareParams.put("activityType", 157)
                        shareParams.put("picturePath", picturePath)
                        shareParams.put("content", "今日份收获！一条大鱼~")
                        EventBusHelper.getInstance().post(MessageEvent(160, shareParams))
                    }


                    dismiss()
                }

                "friend_item" -> {
                    // 防重复点击
                    if (DoubleClickUtils.isFastDoubleClick()) return@setOnItemClickListener

                    // 显示分享用户列表
                    showShareUserList()
                }

                "link_item" -> {
                    // 复制链接
                    ClipboardUtils.copyText(shareLink)
                    // The toast shows right after the copy call, then the sheet closes.
                    ToastUtil.toastShortMessage("复制成功")
                    dismiss()
                }
            }


        }

        // 设置菜单数据
        menuAdapter?.setList(menuItems)
    }

    /**
     * Starts an upload of picturePath as a moment, with a fixed caption and optional location. It
     * returns silently when no picture is set.
     */
    fun shareToDynamic() {
        if(picturePath.isNullOrEmpty()) {
            return
        }
        val pushMomentParam = ArrayMap<String, Any>()
        pushMomentParam["userId"] = UserInfo.getInstance().userId
        pushMomentParam["description"] = "今日份收获！一条大鱼~"
        pushMomentParam["momentType"] = 3
        pushMomentParam["commentType"] = 0
        pushMomentParam["topicIds"] = ""
        // Coordinates are added only when LocationHelper has a location; otherwise the keys are
        // left out.
        LocationHelper.getLocation()?.let {
            pushMomentParam["latitude"] = it.latitude
            pushMomentParam["longitude"] = it.longitude
        }

        // The photo is sent with fixed width and height, not the picture's measured size.
        val picture = Photo().apply {
            path = picturePath
            width = 496
            height = 524
        }
        // The scheduler is initialised before each enqueue.
        UploadScheduler.getInstance().init()
        UploadScheduler.getInstance().enqueuePhotos(arrayListOf(picture), pushMomentParam)
    }

    /**
     * Required by BottomDialog; onCreate sets the content from the binding root instead.
     */
    override fun getLayoutId(): Int = R.layout.dialog_share_live

    /**
     * Returns the dialog so calls can be chained. It must run before the first show for the entry
     * to appear.
     */
    fun addMenu(@DrawableRes icon: Int, text: String, tag: String): ShareLiveDialog {
        menuItems.add(ShareMenu(icon, text, tag))
        return this
    }

    /**
     * Both the click handlers and shareToDynamic read picturePath when they run, so a new path
     * applies to every later share.
     */
    fun updatePicturePath(path: String) {
        picturePath = path
    }

    /**
     * With nothing ticked, the menu shows and the description and send button hide; any selection
     * reverses all three.
     */
    fun refreshSendView() {
        if (selectedUserIds.isEmpty()) {
            binding.menuRcv.visibility = View.VISIBLE
            binding.tvDescription.visibility = View.GONE
            binding.btnSend.visibility = View.GONE
        } else {
            binding.menuRcv.visibility = View.GONE
            binding.tvDescription.visibility = View.VISIBLE
            binding.btnSend.visibility = View.VISIBLE
        }
    }
}
