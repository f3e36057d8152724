/*
 * A full-width centered popup plays a celebration for a `CloseLevelUp` payload. It loads a button
 * image and a looping animation, then slides and fades three images in while a background image
 * spins. Tapping the button opens the payload's redirect URL in a web activity and closes the
 * popup. `data` must be assigned before the popup is created, and `dismiss` stops every animator
 * it started.
 */
package com.zy.gamapp.dialogs

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.message.CloseLevelUp
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogLoverOpenBinding
import com.zy.gamapp.helper.GiftAnimLoader
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity

class LoverOpenDialog(
    context: Context
) : BaseCenterPopWindow<DialogLoverOpenBinding, String>(context) {

    /**
     * Read once in `onCreate`; if it is still null at that point the popup shows no content and
     * starts no animation.
     */
    var data: CloseLevelUp? = null

    /**
     * The four animators are kept only so `dismiss` can cancel them.
     */
    private var topAnimator: ObjectAnimator? = null
    private var bottomAnimator: ObjectAnimator? = null
    private var btnAnimator: ObjectAnimator? = null
    private var bgAnimator: ObjectAnimator? = null

    override fun getMaxWidth() = ScreenUtils.getScreenWidth()

    override fun getImplLayoutId() = R.layout.dialog_lover_open
    /**
     * The background rotation repeats forever, so it has to be cancelled here. Each field is also
     * cleared so a later dismiss only calls super.
     */
    override fun dismiss() {
        bgAnimator?.cancel()
        bgAnimator = null

        bottomAnimator?.cancel()
        bottomAnimator = null

        btnAnimator?.cancel()
        btnAnimator = null

        topAnimator?.cancel()
        topAnimator = null

        super.dismiss()
    }


    override fun onCreate() {
        super.onCreate()
        // Captured as a non-null local so the click lambdas keep the same payload even if the
        // field changes later.
        val data = this.data ?: return
        GlideEngine.loadImage(dataBinding.ivBtn, data.btnUrl)
        dataBinding.ivBtn.setOnClickListener {
            onOpenClick(data, it)
        }
        dataBinding.animView.setLoop(100)
        GiftAnimLoader.getInstance().playAnimation(
            dataBinding.animView,
            data.md5Key, data.mainUrl
        )
        //up
        val pvhY = PropertyValuesHolder.ofFloat(
            "translationY",
            0f,
            ConvertUtils.dp2px(100f).toFloat()
        )
        // Together with `pvhY`, the top image moves down 100 dp while fading from 0 to 1 over 1.5
        // s.
        val pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(dataBinding.ivTop, pvhY, pvhAlpha)
        animator.duration = 1500
        animator.start()
        topAnimator = animator


        //down
        val pvhY2 = PropertyValuesHolder.ofFloat(
            "translationY",
            0f,
            -ConvertUtils.dp2px(118f).toFloat()
        )
        // The bottom image rises 118 dp as it fades in, taking the same 1.5 s as the top image.
        val pvhAlpha2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val animator2 =
            ObjectAnimator.ofPropertyValuesHolder(dataBinding.ivBottom, pvhY2, pvhAlpha2)
        animator2.duration = 1500
        animator2.start()
        bottomAnimator = animator2

        //btn
        val pvhY3 = PropertyValuesHolder.ofFloat(
            "translationY",
            0f,
            -ConvertUtils.dp2px(66f).toFloat()
        )
        // The button rises 66 dp and fades in over 1.6 s, finishing 100 ms after the other two
        // images.
        val pvhAlpha3 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val animator3 = ObjectAnimator.ofPropertyValuesHolder(dataBinding.ivBtn, pvhY3, pvhAlpha3)
        animator3.duration = 1600
        animator3.start()
        btnAnimator = animator3
        // One full turn every 10 s, restarting from 0 with no end.
        val rPvh = PropertyValuesHolder.ofFloat("rotation", 0f, 360f)
        val rAnimator = ObjectAnimator.ofPropertyValuesHolder(dataBinding.ivBg, rPvh)
        rAnimator.duration = 10000
        rAnimator.repeatCount = ValueAnimator.INFINITE
        rAnimator.repeatMode = ValueAnimator.RESTART
        rAnimator.start()
        bgAnimator = rAnimator

        // `setOnClickListener` keeps one listener, so this one replaces the `onOpenClick` handler
        // set earlier.
        dataBinding.ivBtn.setOnClickListener {
            onRedirectClick(data, it)
        }


    }

    private fun onOpenClick(data: CloseLevelUp, view: View) {
        TranslucentWebActivity.start(
            context,
            data.redirectUrl,
            ""
        )
        dismiss()
    }


    /**
     * Opens `redirectUrl` with an empty second argument, then dismisses, which also stops the
     * animators.
     */
    private fun onRedirectClick(data: CloseLevelUp, view: View) {
        TranslucentWebActivity.start(
            context,
            data.redirectUrl,
            ""
        )
        dismiss()
    }
}
