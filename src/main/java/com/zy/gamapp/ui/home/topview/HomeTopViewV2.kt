/*
 * Renders a home-screen header strip of up to three tappable slots from a list of HomeTop entries.
 * setData stores the list and calls refreshItemViews, which sets slot visibility by list size,
 * parses each entry's JSON extra into a HomeItemBean and hands both to bindItem. bindItem finds
 * the slot's views by tag, then sizes, styles, loads images and wires clicks through bindClick. An
 * entry keyed "video_match" is drawn by the shared FateView instead of its slot views. onMeasure
 * pins the height to 128 dp whatever the children ask for.
 */
package com.zy.gamapp.ui.home.topview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.family.Router
import com.zy.gamapp.helper.FateMatchManager
import com.zy.gamapp.model.HomeItemBean
import com.zy.gamapp.model.HomeTop
import com.zy.gamapp.utils.GlideKtxUtils
import com.zy.gamapp.utils.PointReporter
import com.zy.gamapp.widgets.FateView
import com.zy.gamlib.base.ktx.onClick as setClickListener
import com.zy.gamlib.base.ktx.setVisibleOrGone
import com.zy.gamlib.base.utils.SvgaUtils
import com.zy.gamlib.base.view.getLifecycleOwner as findLifecycleOwner

import density.DensityUtils

class HomeTopViewV2 : FrameLayout, HomeTopView {
    private val logTag = "HomeTopView"

    private var rootView: View? = null

    /**
     * Holds the last non-empty list given to setData; replaced by reference, not copied, so later
     * changes the caller makes to that list show up on the next refreshItemViews.
     */
    private var tops = arrayListOf<HomeTop>()

    private var fateView: FateView? = null

    private var backgroundLayout: ConstraintLayout? = null

    private var imageBackground1: AppCompatImageView? = null
    private var imageBackground2: AppCompatImageView? = null
    private var imageBackground3: AppCompatImageView? = null
    private var mainTextView1: TextView? = null
    private var mainTextView2: TextView? = null
    private var mainTextView3: TextView? = null
    private var subTextView1: TextView? = null
    private var subTextView2: TextView? = null
    private var subTextView3: TextView? = null
    private var iconImage1: AppCompatImageView? = null
    private var iconImage2: AppCompatImageView? = null
    private var iconImage3: AppCompatImageView? = null
    private var svgaImage1: SVGAImageView? = null
    private var svgaImage2: SVGAImageView? = null
    private var svgaImage3: SVGAImageView? = null

    constructor(context: Context) : this(context, null)

    /**
     * Inflation attaches the layout to this view, so rootView is this FrameLayout. Every lookup
     * below is therefore a child lookup.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_home_top_v2, this, true)

        // Tags let bindItem look up the views of each slot by its index.
        fateView = rootView?.findViewById(R.id.fateView)
        fateView?.tag = "fateView"

        backgroundLayout = rootView?.findViewById(R.id.backgroundLayout1)

        imageBackground1 = rootView?.findViewById(R.id.imageBackground1)
        imageBackground1?.tag = "imageBackground1"

        imageBackground2 = rootView?.findViewById(R.id.imageBackground2)
        imageBackground2?.tag = "imageBackground2"

        imageBackground3 = rootView?.findViewById(R.id.imageBackground3)
        imageBackground3?.tag = "imageBackground3"

        mainTextView1 = rootView?.findViewById(R.id.mainTextView1)
        mainTextView1?.tag = "mainTextView1"

        mainTextView2 = rootView?.findViewById(R.id.mainTextView2)
        mainTextView2?.tag = "mainTextView2"

        mainTextView3 = rootView?.findViewById(R.id.mainTextView3)
        mainTextView3?.tag = "mainTextView3"

        subTextView1 = rootView?.findViewById(R.id.subTextView1)
        subTextView1?.tag = "subTextView1"

        subTextView2 = rootView?.findViewById(R.id.subTextView2)
        subTextView2?.tag = "subTextView2"

        subTextView3 = rootView?.findViewById(R.id.subTextView3)
        subTextView3?.tag = "subTextView3"

        iconImage1 = rootView?.findViewById(R.id.iconImage1)
        iconImage1?.tag = "iconImage1"

        iconImage2 = rootView?.findViewById(R.id.iconImage2)
        iconImage2?.tag = "iconImage2"

        iconImage3 = rootView?.findViewById(R.id.iconImage3)
        iconImage3?.tag = "iconImage3"

        svgaImage1 = rootView?.findViewById(R.id.svgaImage1)
        svgaImage1?.tag = "svgaImage1"

        svgaImage2 = rootView?.findViewById(R.id.svgaImage2)
        svgaImage2?.tag = "svgaImage2"

        svgaImage3 = rootView?.findViewById(R.id.svgaImage3)
        svgaImage3?.tag = "svgaImage3"

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    override fun setSpanCount(value: Int) {

    }

    /**
     * A null or empty list returns early, so the previous entries and their views stay on screen
     * unchanged.
     */
    override fun setData(value: ArrayList<HomeTop>?) {
        if (value.isNullOrEmpty()) return
        tops = value
        refreshItemViews()
    }

    /**
     * Re-derives visibility and content from tops. It can be called again without new data, for
     * example to re-run the bindings and the show events.
     */
    fun refreshItemViews() {
        // Only slots 2 and 3 are toggled; slot 1 stays in its current state. Any size other than 1
        // to 3 hides the whole view, and a later size of 1 to 3 shows it again.
        if (tops.size in 1..3) setVisibility(VISIBLE)
        when (tops.size) {
            1 -> {
                imageBackground2?.setVisibleOrGone(false)
                imageBackground3?.setVisibleOrGone(false)
                mainTextView2?.setVisibleOrGone(false)
                mainTextView3?.setVisibleOrGone(false)
                subTextView2?.setVisibleOrGone(false)
                subTextView3?.setVisibleOrGone(false)
                iconImage2?.setVisibleOrGone(false)
                iconImage3?.setVisibleOrGone(false)
                svgaImage2?.setVisibleOrGone(false)
                svgaImage3?.setVisibleOrGone(false)
            }

            2 -> {
                imageBackground2?.setVisibleOrGone(true)
                imageBackground3?.setVisibleOrGone(false)
                mainTextView2?.setVisibleOrGone(true)
                mainTextView3?.setVisibleOrGone(false)
                subTextView2?.setVisibleOrGone(true)
                subTextView3?.setVisibleOrGone(false)
                iconImage2?.setVisibleOrGone(true)
                iconImage3?.setVisibleOrGone(false)
                svgaImage2?.setVisibleOrGone(true)
                svgaImage3?.setVisibleOrGone(false)
            }

            3 -> {
                imageBackground2?.setVisibleOrGone(true)
                imageBackground3?.setVisibleOrGone(true)
                mainTextView2?.setVisibleOrGone(true)
                mainTextView3?.setVisibleOrGone(true)
                subTextView2?.setVisibleOrGone(true)
                subTextView3?.setVisibleOrGone(true)
                iconImage2?.setVisibleOrGone(true)
                iconImage3?.setVisibleOrGone(true)
                svgaImage2?.setVisibleOrGone(true)
                svgaImage3?.setVisibleOrGone(true)
            }

            else -> {
                setVisibility(GONE)
            }
        }

        // Set when any entry, at any position, has key "video_match"; the FateView is then shown
        // once after the loop, otherwise hidden.
        var isMatch = false

        var itemBean: HomeItemBean?
        tops.forEachIndexed { index, it ->
            itemBean = null
            if (!it.extra.isNullOrEmpty()) {
                itemBean = GsonUtils.fromJson(it.extra, HomeItemBean::class.java)
            }
            if (it.key == "video_match") {
                isMatch = true
            }
            bindItem(
                index,
                it,
                itemBean
            )
        }

        if (!isMatch) {
            fateView?.setVisibleOrGone(false)
        } else {
            fateView?.setVisibleOrGone(true)
        }
    }

    /**
     * Binds one slot. Tags are built from index + 1, so index 0 resolves "imageBackground1",
     * "iconImage1" and so on. An index of 3 or more finds no tagged views, and the null-safe calls
     * then do nothing.
     */
    fun bindItem(
        index: Int,
        top: HomeTop,
        itemBean: HomeItemBean?
    ) {
        val viewFate = rootView?.findViewWithTag<FateView>("fateView")
        val imageBackground = rootView?.findViewWithTag<AppCompatImageView>("imageBackground${index + 1}")
        val iconImage = rootView?.findViewWithTag<AppCompatImageView>("iconImage${index + 1}")
        val svgaImage = rootView?.findViewWithTag<SVGAImageView>("svgaImage${index + 1}")
        val mainTextView = rootView?.findViewWithTag<TextView>("mainTextView${index + 1}")
        val subTextView = rootView?.findViewWithTag<TextView>("subTextView${index + 1}")

        // Only the first entry can resize the whole background layout. Its bean must carry a
        // positive width and height, and only the height is applied: with height 60 and dp2px
        // returning 180.7, toInt truncates it to 180 px.
        if (index == 0) {
            val layoutParams = backgroundLayout?.layoutParams
            if (null != itemBean && itemBean.width > 0 && itemBean.height > 0) {
                val heightPx = dpToPx(itemBean.height.toFloat())
                layoutParams?.height = heightPx
                backgroundLayout?.requestLayout()
            }
        }

        // A match entry binds the FateView with its fateData and background image, and makes the
        // FateView the click target. The slot's own views get no content or click from this entry.
        if (top.key == "video_match") {
            viewFate?.bindData(viewFate.findLifecycleOwner(), top.fateData)
            top.backImg?.let {
                viewFate?.setBackImage(it.toString())
            }
            if (viewFate != null) {
                bindClick(viewFate, top, itemBean)
            }
        } else {
            // With no parsed bean, sizes, text styles and text are left as they were, and only
            // images and the click are bound below.
            if (itemBean != null) {
                // Both dimensions must be positive to show the slot's five views and set the
                // background height; otherwise all five are hidden.
                if (itemBean.width > 0 && itemBean.height > 0) {
                    imageBackground?.setVisibleOrGone(true)
                    iconImage?.setVisibleOrGone(true)
                    svgaImage?.setVisibleOrGone(true)
                    mainTextView?.setVisibleOrGone(true)
                    subTextView?.setVisibleOrGone(true)
                    dpToPx(itemBean.width.toFloat())
                    val heightPx = dpToPx(itemBean.height.toFloat())
                    val layoutParams = imageBackground?.layoutParams
                    layoutParams?.height = heightPx
                    imageBackground?.requestLayout()
                } else {
                    imageBackground?.setVisibleOrGone(false)
                    iconImage?.setVisibleOrGone(false)
                    svgaImage?.setVisibleOrGone(false)
                    mainTextView?.setVisibleOrGone(false)
                    subTextView?.setVisibleOrGone(false)
                }

                // Runs after the block above, so icon dimensions decide the final icon and SVGA
                // visibility. Trace: width 0 with iconWidth 20 and iconHeight 20 leaves the
                // background and texts gone but the icon and SVGA views visible. Both share the
                // same pixel size.
                if (itemBean.iconWidth > 0 && itemBean.iconHeight > 0) {
                    iconImage?.setVisibleOrGone(true)
                    svgaImage?.setVisibleOrGone(true)
                    val widthPx = dpToPx(itemBean.iconWidth.toFloat())
                    val heightPx = dpToPx(itemBean.iconHeight.toFloat())
                    iconImage?.layoutParams?.width = widthPx
                    iconImage?.layoutParams?.height = heightPx
                    iconImage?.requestLayout()

                    svgaImage?.layoutParams?.width = widthPx
                    svgaImage?.layoutParams?.height = heightPx
                    svgaImage?.requestLayout()
                } else {
                    iconImage?.setVisibleOrGone(false)
                    svgaImage?.setVisibleOrGone(false)
                }

                // TextView.setTextSize(float) reads the value in sp, so the fallback is 16 sp when
                // the bean's size is null or not positive.
                itemBean.mainTextSize.let {
                    if (it != null && it > 0) {
                        mainTextView?.textSize = it
                    } else {
                        mainTextView?.textSize = 16F
                    }
                }
                // A null or blank colour string falls back to white; otherwise the string goes to
                // Color.parseColor.
                itemBean.mainColor.let {
                    if (!it.isNullOrBlank()) {
                        mainTextView?.setTextColor(Color.parseColor(it))
                    } else {
                        mainTextView?.setTextColor(Color.WHITE)
                    }
                }
                // A null or blank name clears the text, so a rebind never keeps the previous
                // entry's title.
                top.name.let {
                    if (!it.isNullOrBlank()) {
                        mainTextView?.text = it
                    } else {
                        mainTextView?.text = ""
                    }
                }

                // The same fallback rule as the main text, with 10 sp as the default.
                itemBean.subTextSize.let {
                    if (it != null && it > 0) {
                        subTextView?.textSize = it
                    } else {
                        subTextView?.textSize = 10F
                    }
                }
                itemBean.subColor.let {
                    if (!it.isNullOrBlank()) {
                        subTextView?.setTextColor(Color.parseColor(it))
                    } else {
                        subTextView?.setTextColor(Color.WHITE)
                    }
                }
                if (top.key == "video_match" && top.fateData?.video == true) {
                    subTextView?.text = "匹配中..."
                } else {
                    // A null or blank description clears the sub text.
                    top.dsp.let {
                        if (!it.isNullOrBlank()) {
                            subTextView?.text = it
                        } else {
                            subTextView?.text = ""
                        }
                    }
                }

                // Records a show event each time this slot is bound, which includes every later
                // refreshItemViews call.
                itemBean.showEventName?.let {
                    PointReporter.recordSimpleEvent(it)
                }
            }

            // The background image loads whether or not a bean was parsed, into the slot's tagged
            // background view.
            top.backImg?.let {
                if (null != imageBackground) {
                    GlideKtxUtils.loadImage(imageBackground, it, imageBackground)
                }
            }
            // Any icon whose string form contains "svga" anywhere goes to the SVGA player in
            // svgaImage. Everything else is loaded with Glide into iconImage. Only one of the two
            // views gets content, though both may be visible.
            top.icon?.let { icon ->
                if (icon.toString().contains("svga")) {
                    SvgaUtils.loadSvgaUrlFitScreen(icon.toString(), svgaImage)
                } else {
                    if (null != iconImage) {
                        GlideKtxUtils.loadImage(iconImage, icon, iconImage)
                    }
                }
            }
            // The background image is the slot's click target. It is bound even when the dimension
            // check above has hidden it.
            if (imageBackground != null) {
                bindClick(imageBackground, top, itemBean)
            }

        }
    }

    /**
     * The click reads key, jumpUrl and jumpType from the HomeTop captured at bind time, so a later
     * setData only takes effect once the slot is rebound.
     */
    fun bindClick(view: View, top: HomeTop, itemBean: HomeItemBean?) {
        view.setClickListener {
            val jumpUrl = top.jumpUrl
            val jumpType = top.jumpType
            when (top.key) {
                "video_match" -> {
                    FateMatchManager.getInstance().startMatchIfAllowed(context)
                }

                "customer" -> {
                    // For "customer" entries the current user's id is appended directly to the
                    // jump URL, with no separator added here.
                    Router.appJump(context, jumpType, jumpUrl + UserInfo.getInstance().userId)
                }

                else -> {
                    Router.appJump(context, jumpType, jumpUrl)
                }
            }
            // The click result is recorded after the jump or match call has been issued, and only
            // when the bean names a click event.
            itemBean?.clickEventName?.let {
                PointReporter.recordSimpleResult(it)
            }
        }
    }

    /**
     * The children are measured by super first, and then the measured height is overwritten with
     * 128 dp. Layout heights set in bindItem therefore change the children but not this view's own
     * height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, dpToPx(128F))
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Logs the final measured height, which comes from onMeasure, on every layout pass.
        LogUtils.v(logTag, "height=${measuredHeight}")
    }

    /**
     * Truncates the float from DensityUtils.dp2px toward zero rather than rounding, so 44.9
     * becomes 44.
     */
    fun dpToPx(dp: Float): Int {
        return (DensityUtils.dp2px(dp)).toInt()
    }
}
