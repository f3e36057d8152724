/*
 * Shows notice messages one at a time in a TextSwitcher and advances every 3 seconds through a
 * handler on the main thread. Messages wait in a first-in first-out queue filled by setMessages,
 * addMessage or appendMessages. Each showNext call shows the head of the queue, removes it and
 * posts itself again. A message keyed "recruit_create" is held apart and stays on screen once the
 * queue runs dry; with none held, the view hides itself. isRunning records whether a step is
 * posted, and bindLifecycle stops the cycle on pause and restarts it on resume.
 */
package com.zy.gamapp.ui.wiget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage
import com.zy.gamapp.R
import kotlin.jvm.JvmOverloads

class FamilyRecruitMsgScrollerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Bound to the main looper, so the posted showNext runs on the UI thread;
     * removeCallbacksAndMessages(null) cancels the pending step.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val textSwitcher: TextSwitcher
    private val messageQueue = ArrayList<NotifyBarrageMessage>()
    /**
     * Callers check this flag before calling showNext, so a second chain of posted steps is not
     * started alongside a running one.
     */
    private var isRunning = false
    /**
     * Each new recruit_create message replaces the one held here.
     */
    private var recruitMessage:NotifyBarrageMessage?=null
    /**
     * Factory for the TextSwitcher's two alternating children, so both share the same single-line,
     * white, 12sp marquee style.
     */
    private fun createTextView(context: Context): View {
        val textView = TextView(context)
        val frameLayout = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.layoutParams = frameLayout
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.textSize = 12f
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        textView.setTextColor(Color.WHITE)
        return textView
    }

    /**
     * Replaces the queue but leaves a running cycle in place, so the next tick reads from the new
     * list.
     */
    fun setMessages(list: ArrayList<NotifyBarrageMessage>) {
        messageQueue.clear()
        messageQueue.addAll(list)

        if (!isRunning) {
            showNext()
        }
    }

    /**
     * The key decides the route whatever the queue holds: a recruit_create message replaces the
     * held one and any other key is appended.
     */
    fun addMessage(item: NotifyBarrageMessage) {
        // 招募创建消息单独保存，队列播完后停留显示
        if (messageQueue.isEmpty()) {
            if ("recruit_create" == item.key) {
               recruitMessage = item
            } else {
                messageQueue.add(item)
            }
        } else {
            if ("recruit_create" == item.key) {
                recruitMessage = item
            } else {
                messageQueue.add(item)
            }
        }

        if (!isRunning) {
            showNext()
        }
    }

    /**
     * If the queue already held items, this relies on a running cycle or a later resume to show
     * the new ones.
     */
    fun appendMessages(items: ArrayList<NotifyBarrageMessage>) {
        if (messageQueue.isEmpty()) {
            messageQueue.addAll(items)
            if (!isRunning) {
                showNext()
            }
        } else {
            messageQueue.addAll(items)
        }
    }

    /**
     * With queue [A, B], A shows now, B after 3 s, and after 6 s the empty queue ends the cycle,
     * showing the held recruit message or hiding the view.
     */
    fun showNext() {
        if (messageQueue.isEmpty()) {
            handler.removeCallbacksAndMessages(null)
            isRunning = false
           if (recruitMessage==null){
               isRunning = false
               visibility = View.GONE
           }else{
                textSwitcher.setText(recruitMessage!!.content)
           }
        } else {
            handler?.postDelayed({
                showNext()
            }, 3000)
            isRunning = true

            textSwitcher.setText(messageQueue[0].content)
            messageQueue.removeAt(0)
        }
    }

    /**
     * Pause clears isRunning as well as the pending step; without that, onResume would see the
     * flag still set and never restart the cycle.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                isRunning = false
                handler.removeCallbacksAndMessages(null)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (!isRunning) {
                    showNext()
                }
            }
        })
    }

    /**
     * Stays true while a recruit message is held, even after the queue is drained.
     */
    fun hasPendingMessages(): Boolean {
        return recruitMessage !=null || messageQueue.isNotEmpty()
    }

    /**
     * The layout is attached to this view, and the factory is set before any setText call, because
     * TextSwitcher needs its children first.
     */
    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_family_recruit_msg_scroller, this, true)
        textSwitcher = rootView.findViewById<TextSwitcher>(R.id.textSwitcher)!!
        textSwitcher.setFactory {
            createTextView(context)
        }
        textSwitcher.setInAnimation(context, R.anim.animation_down_up_in_animation)
        textSwitcher.setOutAnimation(context, R.anim.animation_down_up_out_animation)
    }
}
