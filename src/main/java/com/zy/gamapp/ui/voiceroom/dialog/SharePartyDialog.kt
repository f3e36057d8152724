/*
 * A bottom dialog for sharing a voice room, set up by the caller through addMenu, setShowFriends
 * and the public title, description, image and url fields before it is shown, since onCreate reads
 * them once. When friends are enabled, a horizontal row shows up to ten recent one-to-one IM
 * conversations; tapping them toggles ids in selectedUserIds, which swaps the menu row for the
 * description and send button. Send posts MessageEvent 106 on EventBus carrying shareType 1 and
 * the selected ids, and the family menu posts the same event code with shareType 2 and the family
 * id. Other menu tags copy the link, share to WeChat or open a separate friend picker.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.FamilyCache
import app.pay3.WxApiHelper
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationUtils
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.BottomDialog
import com.zy.gamapp.databinding.DialogSharePartyBinding
import com.zy.gamapp.family.ShareUserListsBottomSheetDialogFragment
import com.zy.gamapp.ui.live.adapter.ShareFriendAdapter
import com.zy.gamapp.ui.live.adapter.ShareLiveMenuAdapter
import com.zy.gamapp.ui.live.bean.ShareFriendBean
import com.zy.gamapp.ui.live.bean.ShareMenu
import com.zy.gamapp.utils.CommonUtils2
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 语音房分享弹窗
 */
class SharePartyDialog(context: Context) : BottomDialog(context) {

    /**
     * Nullable copy of the constructor context; showFriendPicker casts it to AppCompatActivity, so
     * that path needs the dialog built with an activity context.
     */
    private var context: Context? = context

    lateinit var binding: DialogSharePartyBinding
    private var friendAdapter: ShareFriendAdapter? = null
    private var menuAdapter: ShareLiveMenuAdapter? = null

    /**
     * Read only in onCreate, so setShowFriends must be called before the dialog is first created
     * to add the friend row.
     */
    private var showFriends: Boolean = false
    /**
     * Ids ticked in the friend row, in tap order; this same list object is placed into shareParams
     * when Send is pressed.
     */
    private var selectedUserIds: ArrayList<String> = arrayListOf()

    // 房间名字
    var anchorName: String? = null

    // 菜单列表
    private var menus: ArrayList<ShareMenu> = arrayListOf()

    // 分享类型配置
    var momentsTitle: String? = null
    var momentsDesc: String? = null
    var wechatTitle: String? = null
    var wechatDesc: String? = null
    var qqTitle: String? = null
    var qqDesc: String? = null

    /**
     * When null, both WeChat branches fall back to the default-webpage calls that take no
     * thumbnail.
     */
    var shareImage: Bitmap? = null
    var shareUrl: String? = null

    /**
     * Reused payload map for EventBus; it is cleared before each post so keys from one share type,
     * such as toUserIdList, never appear in an event of the other type.
     */
    private var shareParams = ArrayMap<String, Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSharePartyBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The conversation request is only made when the row is visible, so a dialog without
        // friends makes no IM call.
        if (showFriends) {
            binding.msgRcv.visibility = View.VISIBLE
            initFriendList() // 初始化数据和适配器
            loadRecentConversations()     // 加载近期会话
        } else {
            binding.msgRcv.visibility = View.GONE
        }

        initMenuList()

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The 500 ms debounce keeps a quick double tap from posting the send event twice.
        binding.btnSend.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(500L) {
            override fun onDebouncingClick(view: View) {
                // 点击发送按钮
                shareParams.clear()
                shareParams["shareType"] = 1
                shareParams["toUserIdList"] = selectedUserIds
                EventBus.getDefault().post(MessageEvent(106, shareParams))
                dismiss()

            }
        })

        // Only overrides the description text when a name was given; otherwise the layout's own
        // text stays.
        anchorName?.let {
            binding.tvDescription.text = "分享 $it 的直播间，邀请伙伴一起来玩吧~"
        }
    }

    private fun initFriendList() {
        friendAdapter = ShareFriendAdapter()
        binding.msgRcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.msgRcv.adapter = friendAdapter
        // Each tap flips the item's isSelect flag and adds or removes its userId, then rebinds
        // just that row with the "check" payload. Select mode switches only on the edges: going
        // from 0 to 1 selected turns it on, going from 1 to 0 turns it off, and counts of two or
        // more leave it as it is.
        friendAdapter?.let { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                if (adapter.getItem(position).isSelect) {
                    adapter.getItem(position).isSelect = false
                    selectedUserIds.remove(adapter.getItem(position).userId)
                    adapter.notifyItemChanged(position, "check")
                } else {
                    adapter.getItem(position).isSelect = true
                    selectedUserIds.add(adapter.getItem(position).userId)
                    adapter.notifyItemChanged(position, "check")
                }
                if (selectedUserIds.size == 1) {
                    adapter.setSelectMode(true)
                }
                if (selectedUserIds.size == 0) {
                    adapter.setSelectMode(false)
                }
                updateSendVisibility()

            }
        }

    }

    /**
     * Menu clicks are dispatched by the string tag stored in each ShareMenu, so tags passed to
     * addMenu must match these exact values or the tap falls through to the empty else branch.
     */
    private fun initMenuList() {
        menuAdapter = ShareLiveMenuAdapter()
        binding.menuRcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.menuRcv.adapter = menuAdapter

        menuAdapter?.let { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val tag = adapter.getItem(position).tag
                when (tag) {
                    "link_item" -> {
                        //复制链接
                        ClipboardUtils.copyText(shareUrl)
                        ToastUtil.toastShortMessage("复制成功")
                        dismiss()
                    }

                    "wechat_moments_item" -> {
                        //分享到微信朋友圈
                        // 判断是否安装微信
                        if (!WxApiHelper.getInstance().isWxInstalled) {
                            ToastUtils.showShort("请安装微信")
                            return@setOnItemClickListener
                        }
                        // 判断是否有图片
                        if (shareImage != null) {
                            WxApiHelper.getInstance().shareWebpageToTimeline(
                                momentsTitle,
                                momentsDesc,
                                shareUrl,
                                shareImage
                            )
                        } else {
                            WxApiHelper.getInstance().shareDefaultWebpageToTimeline(
                                momentsTitle,
                                momentsDesc,
                                shareUrl
                            )
                        }
                        dismiss()
                    }

                    "family_item" -> {
                        //分享到家族
                        if (DoubleClickUtils.isFastDoubleClick()) return@setOnItemClickListener
                        //判断是否加入家族
                        val familyWrap = if (FamilyCache.hasFamily()) FamilyCache.currentFamilyWrap else null
                        if (familyWrap == null) {
                            ToastUtil.toastShortMessage("暂未加入家族")
                            return@setOnItemClickListener
                        }
                        shareParams.clear()
                        shareParams["shareType"] = 2
                        shareParams["familyId"] =
                            (if (FamilyCache.hasFamily()) FamilyCache.currentFamilyWrap else null)?.family?.id
                        EventBus.getDefault().post(MessageEvent(106, shareParams))

                    }

                    "qq_zone_item" -> {
                        //分享到QQ空间
                        TODO("待开发")
                    }

                    "wechat_item" -> {
                        //分享到微信好友
                        // 判断是否安装微信
                        if (!WxApiHelper.getInstance().isWxInstalled) {
                            ToastUtils.showShort("请安装微信")
                            return@setOnItemClickListener
                        }
                        // 判断是否有图片
                        if (shareImage != null) {
                            WxApiHelper.getInstance().shareWebpageToSession(
                                wechatTitle,
                                wechatDesc,
                                shareUrl,
                                shareImage
                            )
                        } else {
                            WxApiHelper.getInstance().shareDefaultWebpageToSession(
                                wechatTitle,
                                wechatDesc,
                                shareUrl
                            )
                        }
                        dismiss()
                    }

                    "qq_item" -> {
                        //分享到QQ好友
                        TODO("待开发")
                    }
                    "friend_item" -> {
                        //分享到好友
                        if (DoubleClickUtils.isFastDoubleClick()) return@setOnItemClickListener
                        // Opens a separate picker rather than using the in-dialog friend row; this
                        // dialog stays open behind it.
                        showFriendPicker()
                    }
                    else -> {
                        // 未知 tag 的点击处理（可选）
                    }
                }
            }
        }

        // 把传入的 menu 集合交给 adapter 显示
        menuAdapter?.setList(menus)
    }

    /**
     * 展示最近聊天列表
     */
    private fun loadRecentConversations() {
        // Requests the first page of conversations (next-seq 0, count 30) and builds the friend
        // list from it in order.
        V2TIMManager.getConversationManager()
            .getConversationList(0, 30, object : V2TIMValueCallback<V2TIMConversationResult?> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    val selectedUserList = ArrayList<ShareFriendBean>()
                    if (result != null) {
                        val conversationList = ConversationUtils.convertV2TIMConversationList(result.getConversationList())
                        if (conversationList != null) {
                            for (item in conversationList) {
                                // Group conversations are skipped, and so are one-to-one ones
                                // whose id does not parse to a positive number; only those that
                                // pass are turned into unselected ShareFriendBean entries.
                                if (!item.isGroup) {
                                    val userId = CommonUtils2.parseIntSafe(item.id)
                                    if (userId > 0) {
                                        selectedUserList.add(ShareFriendBean(item.id, item.title, item.iconUrlList, false))
                                    }
                                }
                                // The cap is checked after each item, so the loop stops as soon as
                                // the tenth entry is added; for example 30 conversations with 4
                                // groups early on still give exactly 10 entries.
                                if (selectedUserList.size >= 10) {
                                    break
                                }
                            }
                        }
                    }
                    // An empty list is still handed to the adapter when the result or converted
                    // list is null.
                    friendAdapter?.let {
                        it.setList(selectedUserList)
                    }
                }

                // On failure nothing is shown and the friend row keeps whatever the adapter
                // already held.
                override fun onError(code: Int, desc: String) {
                }
            })
    }

    /**
     * While at least one friend is selected, the menu row is hidden and the description and Send
     * button are shown; clearing the last selection restores the menu row and hides both again.
     */
    private fun updateSendVisibility() {
        if (selectedUserIds.isEmpty()) {
            // 隐藏发送按钮
            binding.menuRcv.visibility = View.VISIBLE
            binding.tvDescription.visibility = View.GONE
            binding.btnSend.visibility = View.GONE

        } else {
            // 显示发送按钮
            binding.menuRcv.visibility = View.GONE
            binding.tvDescription.visibility = View.VISIBLE
            binding.btnSend.visibility = View.VISIBLE
        }
    }

    /**
     * The layout id is returned for the base class, while onCreate inflates the view binding and
     * sets it as content itself.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_share_party
    }

    fun showFriendPicker(): Unit {
        val dialog = ShareUserListsBottomSheetDialogFragment(context as AppCompatActivity)
        // Share type 1 here matches the shareType value the Send button posts for friend shares.
        dialog.setShareType(1)
        dialog.setTitle("分享至")
        dialog.show()
    }

    fun setShowFriends(showFriends: Boolean) {
        this.showFriends = showFriends
    }

    /**
     * 添加菜单：只需要传入图标、标题、以及用于点击时区分分享渠道的 tag
     * tag 常用值建议：
     *  - "family_item"
     *  - "friend_item"
     *  - "link_item"
     *  - "wechat_moments_item"
     *  - "qq_zone_item"
     *  - "wechat_item"
     *  - "qq_item"
     */
    fun addMenu(@DrawableRes iconRes: Int, title: String, tag: String): SharePartyDialog {
        // Entries are appended in call order, which becomes their display order when initMenuList
        // hands the list to the adapter in onCreate; returning this allows chained calls.
        menus.add(ShareMenu(iconRes, title, tag))
        return this
    }
}
