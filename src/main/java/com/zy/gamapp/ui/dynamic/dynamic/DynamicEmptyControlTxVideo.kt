/*
 * Video view that creates a MyTXCloudVideoView inside surfaceContainer just before playback and
 * removes it on destroy. The added flag tracks whether that view is currently attached. stopPlay
 * and release are overridden to do nothing, so the view is removed only through onDestroy or
 * removeTxCloudVideoView.
 */
package com.zy.gamapp.ui.dynamic.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.LogUtils
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.MyTXCloudVideoView

class DynamicEmptyControlTxVideo(context: Context, attrs: AttributeSet?) :
    EmptyControlTxVideo(context, attrs) {
    /**
     * Prevents repeated playVideo calls from stacking extra views. It is reset to false when the
     * view is removed.
     */
    var added = false
    
    override fun onDestroy() {
        super.onDestroy()
        removeTxCloudVideoView()
    }

    fun removeTxCloudVideoView() {
        txCloudVideoView?.let {
            it.onDestroy()
            it.removeAllViews()
            surfaceContainer.removeView(it)
            txCloudVideoView = null
            added = false
            LogUtils.e("removeTxCloudVideoView0")
        }
    }

    fun addTxCloudVideoView() {
        if (added) return
        val lp =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        txCloudVideoView = MyTXCloudVideoView(context)
        // Index 0 places the video view beneath the container's other children.
        surfaceContainer.addView(txCloudVideoView, 0, lp)
        // Calls the parent's stopPlay directly, because this class's own override does nothing.
        // Playback is then muted.
        super.stopPlay()
        setMute(true)
        added = true
    }

    override fun stopPlay() {

    }

    override fun playVideo(url: String?) {
        addTxCloudVideoView()
        super.playVideo(url)
    }

    override fun release() {

    }
}
