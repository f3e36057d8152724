/*
 * Shows a barrage notification banner as one queued task. doTask checks the top activity and the
 * weakly held binding, then setup fills the banner and loadAnimation slides it in. setup lays out
 * the banner, loads its background, renders the HTML content with inline images, registers for the
 * activity lifecycle and wires the click route. Once the banner is in place, it either waits the
 * configured show time or runs a marquee, and then exitToRight slides it out, unregisters, calls
 * unLockBlock and runs the callback. ON_STOP forces that slide-out and ON_DESTROY releases
 * everything, so every path that ends the banner also calls unLockBlock.
 */
package com.zy.gamapp.ui.live.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.tencent.qcloud.tuicore.view.HorizontalScrollTextView
import com.tencent.qcloud.tuikit.tuibarrage.widget.CenterImageSpan
import com.zy.gamapp.R
import com.zy.gamapp.base.ClickUtils2
import com.zy.gamapp.databinding.NotifyBarrageDialogBinding
import com.zy.gamapp.family.FamilyDataActivity
import com.zy.gamapp.family.Router
import com.zy.gamapp.helper.FateMatchManager
import com.zy.gamapp.network.H5UrlHelper
import com.zy.gamapp.ui.chat.chat.ChatActivity
import com.zy.gamapp.ui.chat.chat.SystemMessageActivity
import com.zy.gamapp.ui.dynamic.tvwall.TvWallActivity
import com.zy.gamapp.ui.live.ShowLiveAnchorActivity
import com.zy.gamapp.ui.mine.drill.DrillActivity
import com.zy.gamapp.ui.noble.NobleActivity
import com.zy.gamapp.utils.GlideKtxUtils

import app.family.FamilyCache
import live.LiveRoomRouter
import event.EventBusHelper
import task.BaseTask

import java.lang.ref.WeakReference

import org.xml.sax.XMLReader

/**
 * binding and callBack are strong, nullable vars that finishTask and ON_DESTROY set to null; most
 * methods read these vars, while doTask and exitToRight go through the weak copies below.
 */
class NotifyTopEffect(
    var binding: NotifyBarrageDialogBinding?,
    val message: NotifyBarrageMessage,
    var callBack: LoadCallback?,
) :
    BaseTask(), LifecycleEventObserver {

    /**
     * Weak copies taken once at construction; setting binding or callBack to null later does not
     * clear them, so they only drop their target when nothing else holds it.
     */
    private val bindingRef: WeakReference<NotifyBarrageDialogBinding?> = WeakReference(binding)
    private val callBackRef: WeakReference<LoadCallback?> = WeakReference(callBack)
    /**
     * Lifecycle that setup registered with, kept so exitToRight can unregister before this task
     * finishes.
     */
    private var ownerLifecycle: Lifecycle? = null
    /**
     * Makes exitToRight run at most once, so ON_STOP and the delay or marquee path cannot both
     * animate out and unlock twice.
     */
    private var exited = false


    /**
     * Turns the end of the marquee scroll into the slide-out of the banner.
     */
    class NotifyMarqueeCallback(
        private val effect: NotifyTopEffect,
        private val view: View
    ) : HorizontalScrollTextView.MarqueeListener {

        override fun onMarqueeFinished() {
            // binding may already be null after ON_DESTROY or finishTask; then no exit animation
            // runs.
            if (effect.binding != null) {
                effect.binding!!.tvContent.stopScroll()
                exitEffect(effect, view)
            }
        }

        /**
         * A cancelled marquee releases the task block but skips the slide-out, so the callback is
         * not run.
         */
        override fun onMarqueeCancel() {
            effect.unLockBlock()
        }
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                LogUtils.i("NotifyTopEffect==onStateChanged-> ")
                // Unregistering here keeps the destroyed activity's lifecycle from holding this
                // effect.
                source.lifecycle.removeObserver(this)
                ownerLifecycle = null
                // The slide-out will never run after destroy, so the block is released here to let
                // queued tasks continue.
                unLockBlock()
                binding?.root?.setOnClickListener(null)
                callBack = null
                binding = null
            }

            // Scrolling stops, and the banner slides out only if its root is visible; the exited
            // flag blocks a second exit later.
            Lifecycle.Event.ON_STOP -> {
                if (binding != null) {
                    binding!!.tvContent.stopScroll()
                }
                val b = if (binding != null) {
                    binding!!.root?.visibility == View.VISIBLE
                } else {
                    false
                }
                if (b) {
                    exitToRight(binding!!.root)
                }
            }

            else -> {

            }
        }

    }

    /**
     * Needs a non-null binding, which doTask checks first; the top activity is read again here and
     * must also be non-null because of activity!! below.
     */
    fun setup() {
        val activity = ActivityUtils.getTopActivity()
        // Only an AppCompatActivity supplies a lifecycle; for any other activity no observer is
        // added, so ON_STOP and ON_DESTROY are never seen.
        val owner = if (activity is AppCompatActivity) activity else null
        owner?.lifecycle?.addObserver(this)
        ownerLifecycle = owner?.lifecycle
        val content1 = message.getContent()
        // With null content, the layout and text are left untouched, but the click route below is
        // still installed.
        if (content1 != null) {
            val layoutParams = binding!!.ivBg.layoutParams as ConstraintLayout.LayoutParams
            // "middle" centers the text; otherwise it is start-aligned with margins. For example,
            // paddingLeft 10, paddingRight 8 and marginLeft 12 give 22dp on the left and 20dp on
            // the right.
            if ("middle" == message.getTxtLocation()) {
                binding!!.tvContent.setGravity(Gravity.CENTER)
            } else {
                binding!!.tvContent.setGravity(GravityCompat.START)
                val cmParams = binding!!.tvContent.layoutParams as ConstraintLayout.LayoutParams
                cmParams.leftMargin = ConvertUtils.dp2px((message.getPaddingLeft() + message.getMarginLeft()).toFloat())
                cmParams.rightMargin = ConvertUtils.dp2px((message.getPaddingRight() + message.getMarginLeft()).toFloat())
                binding!!.tvContent.layoutParams = cmParams
            }
            // The background's left and right margins both come from marginLeft, so it sits
            // symmetrically.
            layoutParams.height = ConvertUtils.dp2px(message.getBgHeight().toFloat())
            layoutParams.leftMargin = ConvertUtils.dp2px(message.getMarginLeft().toFloat())
            layoutParams.rightMargin = ConvertUtils.dp2px(message.getMarginLeft().toFloat())
            binding!!.ivBg.layoutParams = layoutParams
            var bgUrl: String = message.getBgUri() ?: ""
            GlideKtxUtils.loadImage(activity!!, bgUrl, binding!!.ivBg)
            binding!!.tvContent.setTextColor(Utils.getApp().resources.getColor(R.color.white))
            // The image getter returns an empty placeholder that Glide fills later, and the tag
            // handler wraps img content in centered spans.
            binding!!.tvContent.text = Html.fromHtml(
                content1,
                { url -> loadImageDrawable(this@NotifyTopEffect, url) }
            ) { opening, tag, output, xmlReader ->
                handleImageTag(
                    this@NotifyTopEffect,
                    opening,
                    tag,
                    output,
                    xmlReader
                )
            }
        }
        // The listener keeps the activity read at setup time and uses it as the launch context
        // when clicked.
        if (message.getSkipParam() != null) {
            binding?.root?.setOnClickListener { view ->
                routeSkipClick(
                    activity,
                    this,
                    view
                )
            }
        }
    }

    /**
     * Names containing "FateMatchActivity" go through FateMatchManager. Any other name is appended
     * directly to the package prefix, so it must start with the separator, as in ".ui.x.Y". Launch
     * exceptions are printed, not rethrown.
     */
    fun launchAppActivity(activity: Activity, className: String?) {
        if (className != null) {
            try {
                if (className.contains("FateMatchActivity")) {
                    FateMatchManager.getInstance().startMatchIfAllowed(activity)
                    return
                }
                val clazzName = SystemMessageActivity::class.java.name
                // Package prefix of the app's activities, taken from the class name up to ".ui"
                val pkg =
                    clazzName.substring(0, clazzName.indexOf("ui") - 1)
                val intent = Intent()
                intent.setClassName(activity, pkg + className)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each early return calls unLockBlock so a skipped banner does not stall the task queue.
     */
    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            unLockBlock()
            return
        }
        bindingRef.get()?.let {
            // A detached root cannot show the animation, so the task is released unshown.
            if (!it.root.isAttachedToWindow) {
                unLockBlock()
                return
            }
            setup()
            loadAnimation()
        } ?: run {
            LogUtils.e("view already release", getSequence())
            unLockBlock()
        }
    }

    fun enterFromLeft(view: View) {
        // Starting at the full screen width puts the view just off the right edge; the animation
        // brings it to 0 over 700ms.
        view.translationX = ScreenUtils.getScreenWidth().toFloat()
        view.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            ScreenUtils.getScreenWidth().toFloat(),
            0f
        )
        animator.setDuration(700) //设置动画时间
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // For centered text, the banner stays showTime seconds (3 gives 3000ms) and then
                // exits. Otherwise the marquee gets showTime and exits through
                // NotifyMarqueeCallback.
                if ("middle" == message.getTxtLocation()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { exitEffect(this@NotifyTopEffect, view) },
                        message.getShowTime() * 1000L
                    )
                } else {
                    if (binding != null && message != null) {
                        binding!!.tvContent.startScroll(
                            message.getShowTime(),
                            NotifyMarqueeCallback(this@NotifyTopEffect, view)
                        )
                    } else {
                        // binding was released during the slide-in, so only the block is released;
                        // exited stays false.
                        unLockBlock()
                    }
                }
            }
        })
        animator.start()
    }

    /**
     * Slides from 0 to the screen width over 400ms; only when the animation ends does it
     * unregister, unlock and run the callback.
     */
    fun exitToRight(view: View) {
        if (exited) {
            return
        }
        exited = true
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f,
            ScreenUtils.getScreenWidth().toFloat()
        )
        animator.setDuration(400) //设置动画时间
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                ownerLifecycle?.removeObserver(this@NotifyTopEffect)
                ownerLifecycle = null
                unLockBlock()
                // The callback runs only if the weak reference still reaches it, since callBack
                // itself may already be null.
                getCallBackRef(this@NotifyTopEffect).get()?.run()
            }
        })
        animator.start()
    }

    /**
     * Drops the strong references; the weak copies clear only once nothing else holds their
     * targets.
     */
    override fun finishTask(taskGroup: String) {
        super.finishTask(taskGroup)
        LogUtils.i("NotifyTopEffect==finishTask-> ${getSequence()}")
        callBack = null
        binding = null
    }

    /**
     * Needs binding to be non-null; doTask and setup ensure this on the normal path.
     */
    fun loadAnimation() {
        binding!!.root.visibility = View.VISIBLE
        enterFromLeft(binding!!.root)
    }

    companion object {
        fun getCallBackRef(effect: NotifyTopEffect): WeakReference<LoadCallback?> {
            return effect.callBackRef
        }

        /**
         * On an opening img tag, a zero-length marker span is placed at the end of the output. On
         * the closing tag, the last span found is removed and, if text was inserted since,
         * replaced by a CenterImageSpan over that range reusing its drawable. This relies on that
         * last span being an ImageSpan.
         */
        fun handleImageTag(
            effect: NotifyTopEffect,
            opening: Boolean,
            tag: String?,
            output: Editable?,
            xmlReader: XMLReader?
        ) {
            if (tag.equals("img", ignoreCase = true)) {
                if (opening) {
                    output!!.setSpan(
                        CenterImageSpan(effect.binding!!.tvContent.context, null),
                        output.length,
                        output.length,
                        Spanned.SPAN_MARK_MARK
                    )
                } else {
                    val objs = output!!.getSpans(0, output.length, Any::class.java)
                    if (objs != null && objs.isNotEmpty()) {
                        val obj = objs[objs.size - 1]
                        val where = output.getSpanStart(obj)
                        val len = output.length
                        output.removeSpan(obj)
                        // If nothing was inserted between the tags (where equals len), the marker
                        // is just removed and no image span is added.
                        if (where != len) {
                            val drawable = (obj as ImageSpan).drawable
                            output.setSpan(
                                CenterImageSpan(drawable), where,
                                len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }

        /**
         * Clicks do nothing while the top activity is ShowLiveAnchorActivity; a null or unlisted
         * skip type also does nothing.
         */
        fun routeSkipClick(activity: Activity, effect: NotifyTopEffect, view: View) {
            if (activity is ShowLiveAnchorActivity) {
                return
            }
            when (effect.message.getSkipParam()?.getType()) {
                "h5" -> {
                    H5UrlHelper.openWebPage(
                        activity,
                        effect.message.getSkipParam()?.getUri() ?: "", "", "", mutableMapOf()
                    )
                }

                "family_chat" -> {
                    // The uri must be non-empty and equal the current family's groupId; each
                    // failed check shows a toast and returns before any chat opens.
                    val uri: String? = effect.message.getSkipParam()?.getUri()
                    if (TextUtils.isEmpty(uri)) {
                        ToastUtil.toastShortMessage("群不存在")
                        return
                    }
                    val familyWrap = if (FamilyCache.hasFamily()) {
                        FamilyCache.currentFamilyWrap
                    } else {
                        null
                    }
                    val family = familyWrap?.family
                    if (familyWrap == null || family == null || TextUtils.isEmpty(family.groupId)) {
                        ToastUtil.toastShortMessage("您目前没有加入群聊")
                        return
                    }
                    if (family.groupId != uri) {
                        ToastUtil.toastShortMessage("您已经加入其他群")
                        return
                    }
                    ChatActivity.startChat(
                        activity,
                        V2TIMConversation.V2TIM_GROUP,
                        uri,
                        family.familyName
                    )
                }

                "app" -> {
                    effect.launchAppActivity(activity, effect.message.getSkipParam()?.getUri())
                }

                "live" -> {
                    LiveRoomRouter.enterLiveRoom(
                        activity,
                        effect.message.getSkipParam()?.getUri(),
                        LiveRoomRouter.ENTRY_LIVE
                    )
                }

                "gift" -> {
                    // Posts event code 133 with the uri; whatever subscribes to that code decides
                    // what happens.
                    EventBusHelper.getInstance()
                        .post(MessageEvent(133, effect.message.getSkipParam()?.getUri()))
                }

                "family" -> {
                    // The activity is cast, so this route needs an AppCompatActivity.
                    FamilyDataActivity.start(activity as AppCompatActivity)
                }

                "tv_wall" -> {
                    // Skipped when already on that screen, so no second copy is stacked on itself.
                    if (activity !is TvWallActivity) {
                        TvWallActivity.start(activity)
                    }
                }

                "crystal" -> {
                    if (activity !is DrillActivity) {
                        DrillActivity.start(activity)
                    }
                }

                "voice" -> {
                    // The uri must parse as a number ("123" becomes 123L); a parse failure is
                    // caught and printed, and nothing opens.
                    effect.message.getSkipParam()?.getUri()?.let { roomId ->
                        try {
                            val roomIntId = roomId.toLong()
                            Router.routeToTalkLiveRoom(
                                roomIntId,
                                LiveRoomRouter.ENTRY_VOICE
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

                "noble" -> {
                    // As above, NobleActivity is not started again on top of itself.
                    if (activity !is NobleActivity) {
                        activity.startActivity(Intent(activity, NobleActivity::class.java))
                    }
                }
            }
        }


        fun exitEffect(effect: NotifyTopEffect, view: View) {
            effect.exitToRight(view)
        }

        /**
         * Returns an empty LevelListDrawable at once so Html can place it. When Glide delivers the
         * circle-cropped bitmap, it becomes level 1 with bounds at its intrinsic size (64x64 px
         * for a 64x64 bitmap), or 20dp square when the tip is "tvWall".
         */
        fun loadImageDrawable(effect: NotifyTopEffect, url: String?): Drawable {
            val levelDrawable = LevelListDrawable()
            Glide.with(Utils.getApp())
                .asBitmap().load(url)
                .circleCrop()
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // Once the banner is released, the loaded bitmap is dropped unused.
                        if (effect.binding == null) {
                            return
                        }
                        val drawable = BitmapDrawable(
                            Utils.getApp().resources, resource
                        )
                        levelDrawable.addLevel(1, 1, drawable)
                        var w = drawable.intrinsicWidth
                        var h = drawable.intrinsicHeight
                        w =
                            if ("tvWall" == effect.message.getSkipParam()?.getTip()) ClickUtils2.dpToPx(
                                20
                            ) else w
                        h =
                            if ("tvWall" == effect.message.getSkipParam()?.getTip()) ClickUtils2.dpToPx(
                                20
                            ) else h

                        levelDrawable.setBounds(0, 0, w, h)
                        levelDrawable.level = 1
                        effect.binding?.tvContent?.invalidate()
                        // The bounds changed after the first layout, so setting the text again
                        // makes the TextView measure the image spans anew.
                        effect.binding?.tvContent?.setText(effect.binding?.tvContent?.text)
                    }
                })
            return levelDrawable
        }
    }
}
