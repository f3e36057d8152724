/*
 * Shows a red packet cover dialog for a chat message and lets the user open the packet. Calling
 * show() does not display anything right away. It asks the activity-scoped view model for the
 * packet's current status, copies the sender and status into the message body, and calls
 * setRedPacketStatus. That method writes the body into the message's local data and shows the
 * dialog once, unless the packet was already taken, in which case it goes straight to the detail
 * page. Tapping the open button spins it while an open request runs, then either plays an exit
 * animation into the detail page or switches to a status view chosen by the result code. The
 * shared redPacketBody is changed on every path and serialized to JSON for both the message and
 * the detail intent.
 */
package com.zy.gamapp.redpackage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import animation.Rotate3dAnimation
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.base.bindClick
import com.zy.gamapp.base.clicks
import com.zy.gamapp.databinding.ItemRedPacketCoverBannerBinding
import com.zy.gamapp.family.CheckRedPacketStatusResult
import com.zy.gamapp.family.OpenRedPacket
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.ui.chat.chat.ChatActivity
import com.zy.gamapp.ui.chat.chat.ChatSquareActivity
import com.zy.gamapp.utils.GlideKtxUtils
import com.zy.gamapp.R

/**
 * 红包封面弹窗
 */
class StyleRedPacketDialog(
    private val activity: ComponentActivity,
    val messageInfo: MessageInfo
) : AppCompatDialog(activity), View.OnClickListener {
    /**
     * A non-null body must be a RedPacketMsgBody. A null body falls back to a fresh default one.
     */
    private val redPacketBody: RedPacketMsgBody =
        if (messageInfo.body != null) messageInfo.body as RedPacketMsgBody else RedPacketMsgBody()

    /**
     * UI
     */
    private val binding = ItemRedPacketCoverBannerBinding.inflate(activity.layoutInflater)

    /**
     * 数据ViewModel
     */
    private val viewModel = ViewModelProvider(activity).get(RedPacketViewModel::class.java)

    /**
     * 是否已经显示
     */
    private var hasShown = false

    /**
     * 红包状态写入消息后的回调
     */
    private var onDismiss: (() -> Unit)? = null

    /**
     * 开红包动画监听
     */
    class AnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }

    fun getOnDismiss(): (() -> Unit)? = onDismiss

    /**
     * 是否神秘人
     */
    private var mystery: Boolean = false
    /**
     * Same effect as setMysteryState. The flag is read by fillSenderInfo, so it must be set before
     * refreshContent runs in onCreate or after a status check.
     */
    fun setMystery(mystery: Boolean) {
        this.mystery = mystery
    }

    fun setOnDismiss(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }


    /**
     * Resetting this to false lets the next setRedPacketStatus call show the dialog and play the
     * entrance animation again.
     */
    fun setHasShown(hasShown: Boolean) {
        this.hasShown = hasShown
    }

    fun setMysteryState(mystery: Boolean) {
        this.mystery = mystery
    }

    fun getHasShown(): Boolean {
        return hasShown
    }

    /**
     * Stops the endless Y-axis spin started by startRotateAnimation. Both open callbacks call it.
     */
    fun clearOpenAnimation() {
        binding.mRedPackeOpenIV.clearAnimation()
    }

    fun getMystery(): Boolean {
        return mystery
    }

    /**
     * Runs in onCreate and again after a successful status check, so sender fields loaded from the
     * server are redrawn.
     */
    private fun refreshContent() {
        // 用信息填充布局
        fillSenderInfo()
        this.refreshSentBack()
    }


    private fun fillSenderInfo() {
        // Copies the flag into the body so it travels in the JSON stored on the message and passed
        // to the detail page.
        redPacketBody.setMystery(this.mystery)
        //发送人头像
        if (this.mystery) {
            GlideKtxUtils.loadImage(activity, R.drawable.zentetec_ic_mystery, binding.avatar)
        } else {
            GlideKtxUtils.loadImage(
                activity, redPacketBody.redPacketCreatorAvatar ?: "", binding.avatar
            )
        }

        //发送人昵称
        if (this.mystery) {
            binding.nameSnatchRedPacket.text = "神秘人的红包"
        } else {
            if (!redPacketBody.redPacketCreatorName.isNullOrBlank()) {
                binding.nameSnatchRedPacket.text = activity.getString(
                    R.string.rl_red_packet_nick_suffix,
                    redPacketBody.redPacketCreatorName ?: ""
                )
            } else {
                binding.nameSnatchRedPacket.text = ""
            }
        }

        //红包留言
        if (redPacketBody.status != 1) {
            // The remark is filled only for status 1. For statuses 2 and 3, setRedPacketStatus
            // writes its own text instead.
            return
        }
        binding.mRedPackeRemarkTV.text =
            if (redPacketBody.message.isNullOrEmpty()) activity.getString(
                R.string.rl_red_packet_words_default
            ) else redPacketBody.message
    }

    /**
     * 聚光灯遮罩
     */
    private fun refreshSentBack() {
        // The cover frame and cover name are hidden and the floodlight background is shown. Taps
        // on the content card reach onClick but match no branch, and taps on globalBg close the
        // dialog.
        binding.converFrameLayout.visibility = View.GONE
        //聚光灯背景
        binding.floodlightIv.visibility = View.VISIBLE
        binding.coverName.visibility = View.GONE //关闭聚光灯效果文案

        binding.mRedPackeOpenIV.bindClick(this)
        binding.redPacketPopLook.bindClick(this)
        binding.mRedPackeContentCl.setOnClickListener(this)
        binding.globalBg.clicks {
            dismiss()
        }
        // The body must carry a cover here, or this line throws.
        val redPacketCover = redPacketBody.getRedPacketCover()!!
        GlideKtxUtils.loadImage(activity, redPacketCover.url ?: "", binding.redPacketBgIv)
        GlideKtxUtils.loadImage(activity, redPacketCover.url ?: "", binding.redPacketBgIv0)
        // The same cover URL goes into three image views. redPacketBgIv0 is the one that slides up
        // in playExitAnimation.
        GlideKtxUtils.loadImage(activity, redPacketCover.url ?: "", binding.redPacketBgIv1)
        GlideKtxUtils.loadImage(activity, redPacketBody.getBaseCoverUrl(), binding.floodlightIv)
    }


    private fun startRotateAnimation() {
        binding.mRedPackeOpenIV.visibility = View.GONE
        // If this returns true, the method exits with the button already GONE. The button then
        // stays hidden unless onFailure makes it visible again.
        if (DoubleClickUtils.isFastDoubleClickL(2000L)) {
            return
        }
        // One turn from 0 to 360 degrees around the Y axis, pivoting on the view's centre.
        val rotateAnimation = Rotate3dAnimation(
            0.0f, 360f,
            binding.mRedPackeOpenIV.getWidth() / 2f,
            binding.mRedPackeOpenIV.getHeight() / 2f, 0f,
            Rotate3dAnimation.ROTATE_Y_AXIS,
            true
        )
        // 表明该动画效果会重复执行 INFINITE表示无限循环
        rotateAnimation.repeatCount = Animation.INFINITE
        // 动画效果的插入器，LinearInterpolator表示匀速动画即整个旋转过程是匀速的
        rotateAnimation.interpolator = LinearInterpolator()
        // One full turn every 1120 ms, repeated until clearOpenAnimation.
        rotateAnimation.duration = 1120L
        binding.mRedPackeOpenIV.setVisibility(View.VISIBLE)
        rotateAnimation.setAnimationListener(AnimationListener())
        binding.mRedPackeOpenIV.startAnimation(rotateAnimation)
    }

    /**
     * 开红包逻辑
     */
    private fun openRedPacket(view: View) {
        // Disabling the button blocks a second request while one is in flight. Both callbacks
        // enable it again.
        view.setEnabled(false)
        startRotateAnimation()
        viewModel.openRedPacket(redPacketBody.id,
            object : ResponseCallback<OpenRedPacket?>(activity) {
                override fun onFailure(state: Int, message: String) {
                    super.onFailure(state, message)
                    clearOpenAnimation()
                    binding.mRedPackeOpenIV.setVisibility(View.VISIBLE)
                    view.setEnabled(true)
                    if (message.isNotBlank()) {
                        showToast(message)
                    }
                }

                override fun onSuccessful(data: GamResponse<OpenRedPacket?>) {
                    clearOpenAnimation()
                    view.setEnabled(true)
                    // Result codes map to states. 0 means opened, 2015 shows the packet as expired
                    // (3), 2014 shows it as all taken (2), and 2012 sets the body to 2 but then
                    // calls setRedPacketStatus with 3. In that last case, updateMessageStatus
                    // overwrites the 2 with 3, so both the stored message and the screen show it
                    // as expired.
                    if (data.resultCode == 0) {
                        // A code of 0 requires non-null data with a record.
                        redPacketBody.snatchedAmount = data.data!!.redPacketRecord.amount
                        // Keeps the current status, marks the packet as taken and fires onDismiss
                        // before the exit animation starts.
                        updateMessageStatus(redPacketBody.status, true)
                        playExitAnimation()
                    } else if (data.resultCode == 2015) {
                        setRedPacketStatus(3, false)
                    } else if (data.resultCode == 2014) {
                        redPacketBody.status = (2)
                        setRedPacketStatus(redPacketBody.status, false)
                    } else if (data.resultCode == 2012) {
                        redPacketBody.status = (2)
                        setRedPacketStatus(3, false)
                    } else {
                        if (!data.resultInfo.isNullOrBlank()) {
                            ToastUtils.showShort(data.resultInfo)
                        }
                    }
                }
            })
    }


    /**
     * Restores the activity's own status bar setup after onCreate applied full-screen settings for
     * the dialog.
     */
    override fun dismiss() {
        super.dismiss()

        ImmersionBar.with(activity)
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
    }

    protected fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * 用返回的状态和网络返回结果更新消息关联的红包状态
     */
    private fun updateMessageStatus(@RedPacketMsgBody.RedPacketStatus status: Int, isGet: Boolean) {
        // Without a TIM message nothing is written: the body's status and isGet stay as they were
        // and onDismiss is not called.
        messageInfo.timMessage ?: return
        LogUtils.d(RedPacketStatusDialog.TAG, "updateMessageDB")
        redPacketBody.status = (status)
        redPacketBody.isGet = (isGet)
        // The whole body, including the mystery flag and amount, is stored as JSON in the
        // message's local custom data.
        messageInfo.timMessage.setLocalCustomData(GsonUtils.toJson(redPacketBody))
        onDismiss?.invoke()
    }

    /**
     * Slides redPacketBgIv0 up by the screen height divided by 1.2 over 350 ms. For example, a
     * 2400 px screen gives a move to -2000 px.
     */
    private fun playExitAnimation() {

        // 隐藏红包内容
        binding.mRedPackeContentCl.setVisibility(View.GONE)
        val finishView = binding.redPacketBgIvAnim

        // 将动画所依附的View显示出来
        finishView.setVisibility(View.VISIBLE)
        val finishAnim = binding.redPacketBgIv0
        val objectAnimator = ObjectAnimator.ofFloat(
            finishAnim, "translationY", 0f, 0 - ScreenUtils.getAppScreenHeight() / 1.2f
        )
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.duration = 350
        objectAnimator.start()
        // This launch is timed separately from the animator listener below. Both use 350 ms, so
        // the detail page opens at about the same moment dismiss runs.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                activity.startActivity(
                    Intent(
                        activity, RedPacketDetailActivity::class.java
                    ).putExtra("redpacketinfo", GsonUtils.toJson(redPacketBody))
                )
                activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
            },
            350
        )
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }
        })
    }

    /**
     * Sends the current body as JSON under "redpacketinfo", then closes the dialog.
     */
    private fun openDetailPage() {
        activity.startActivity(
            Intent(
                activity, RedPacketDetailActivity::class.java
            ).putExtra("redpacketinfo", GsonUtils.toJson(redPacketBody))
        )
        dismiss()
    }

    private fun playEntranceAnimation() {
        // Both axes share one spring that ends at scale 1.0. A damping ratio of 0.4 makes the card
        // overshoot past full size before settling, starting from half size.
        val force = SpringForce(1.0f).setDampingRatio(0.4f).setStiffness(600.0f)
        val scaleXAnimation = SpringAnimation(binding.mRedPackeContentCl, DynamicAnimation.SCALE_X)
            .setSpring(force)
        val scaleYAnimation = SpringAnimation(binding.mRedPackeContentCl, DynamicAnimation.SCALE_Y)
            .setSpring(force)
        scaleXAnimation.setStartValue(0.5f)
        scaleYAnimation.setStartValue(0.5f)
        scaleXAnimation.start()
        scaleYAnimation.start()
    }

    /**
     * Reapplies the stored status. This also rewrites the message data, and if hasShown is false
     * it displays the dialog.
     */
    fun refreshStatus() {
        setRedPacketStatus(
            redPacketBody.status, redPacketBody.isGet
        )
    }
    private fun setRedPacketStatus(
        @RedPacketMsgBody.RedPacketStatus status: Int, isSnatched: Boolean
    ) {
        LogUtils.i(
            RedPacketStatusDialog.TAG, "setRedPacketStatus: status= $status isSnatched = $isSnatched"
        )
        // The status is written before branching, so the message records it even on the direct
        // jump to the detail page.
        updateMessageStatus(status, isSnatched)
        // A packet that is already taken skips the dialog, opens the detail page and dismisses.
        if (isSnatched) {
            openDetailPage()
            return
        }
        // For an open packet, the look button is shown only to its sender. Statuses 2 and 3
        // replace the remark and hide the open button. Any other value leaves the views unchanged.
        if (status == 1) {
            if (messageInfo.isSelf) {
                binding.redPacketPopLook.visibility = View.VISIBLE
            } else {
                binding.redPacketPopLook.visibility = View.GONE
            }
        } else if (status == 2) {
            binding.mRedPackeRemarkTV.text = "手慢了，红包已抢完"
            binding.mRedPackeRemarkTV.visibility = View.VISIBLE
            binding.mRedPackeOpenIV.visibility = View.GONE
            binding.redPacketPopLook.visibility = View.VISIBLE
        } else if (status == 3) {
            binding.mRedPackeRemarkTV.text = "该红包已过期"
            binding.mRedPackeRemarkTV.visibility = View.VISIBLE
            binding.mRedPackeOpenIV.visibility = View.GONE
            binding.redPacketPopLook.visibility = View.VISIBLE
        }
        if (hasShown) {
            return
        }
        hasShown = true
        // Calls the base show directly, because this class's show would start another status
        // request.
        super.show()
        playEntranceAnimation()
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
    /**
     * Only starts a status check. If the request fails or returns no data, the loading indicator
     * is hidden and the dialog never appears.
     */
    override fun show() {
        LogUtils.d(
            RedPacketStatusDialog.TAG,
            "show: status= ${redPacketBody.status} isSnatched = ${redPacketBody.isGet}, words:${redPacketBody.message}"
        )
        // Only ChatActivity and ChatSquareActivity get a loading indicator. Other hosts show none.
        if (activity is ChatActivity) {
            (activity as ChatActivity).showLoading()
        } else if (activity is ChatSquareActivity) {
            (activity as ChatSquareActivity).showLoading()
        }
        viewModel.checkRedPacketStatus(
            redPacketBody.id, object : ResponseCallback<CheckRedPacketStatusResult?>(activity) {
                override fun onFailure(state: Int, message: String) {
                    super.onFailure(state, message)
                    if (activity is ChatActivity) {
                        (activity as ChatActivity).hideLoading()
                    } else if (activity is ChatSquareActivity) {
                        (activity as ChatSquareActivity).hideLoading()
                    }
                    if (message.isNotBlank()) {
                        showToast(message)
                    }
                }

                override fun onSuccessful(data: GamResponse<CheckRedPacketStatusResult?>) {
                    if (activity is ChatActivity) {
                        (activity as ChatActivity).hideLoading()
                    } else if (activity is ChatSquareActivity) {
                        (activity as ChatSquareActivity).hideLoading()
                    }
                    if (data.data != null) {
                        val result = data.data!!
                        redPacketBody.status = (result.redPacket.status)
                        // Mirrors isGet into result.redPacket, so the setRedPacketStatus call
                        // below reads the same value.
                        result.redPacket.setGet(result.isGet)
                        redPacketBody.isGet = (result.isGet)
                        redPacketBody.redPacketCreatorId = (result.redPacket.userId)
                        redPacketBody.redPacketCreatorName = (result.redPacket.userBase.nickName)
                        redPacketBody.redPacketCreatorAvatar = (result.redPacket.userBase.headImgUrl)
                        // Fills the views through the binding before super.show triggers onCreate,
                        // which fills them again.
                        refreshContent()
                        setRedPacketStatus(result.redPacket.status, result.redPacket.isGet)
                    }
                }
            })
    }

    /**
     * requestFeature must come before setContentView. The window is full width and as tall as the
     * app screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        ImmersionBar
            .with(activity, this, false)
            .fullScreen(true)
            .transparentBar()
            .init()

        // 去标题，背景透明
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight())


        setContentView(binding.root)
        refreshContent()
    }

    override fun onClick(v: View) {
        // Only the look button and the open button have branches here. Other views registered with
        // this listener do nothing.
        when (v.id) {
            R.id.red_packet_pop_look -> {
                openDetailPage()
            }

            R.id.mRedPackeOpenIV -> {
                openRedPacket(v)
            }
        }
    }
}
