/*
 * Pages through groups of home-page tiles in a banner that advances every 10 seconds. A circle
 * indicator is shown only when there is more than one page. Each page is a HomeTopBean whose list
 * is passed to the HomeTopView inside that page. setData replaces the pages, and updateFateData
 * attaches a FateMatchResponse to every video_match tile in the current pages and then refreshes
 * them.
 */
package com.zy.gamapp.ui.home.topview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.zy.banner.Banner
import com.zy.banner.adapter.BannerAdapter
import com.zy.banner.indicator.CircleIndicator
import com.zy.gamapp.R
import com.zy.gamapp.model.HomeTopBean
import com.zy.gamapp.model.responseBean.FateMatchResponse
import com.zy.gamlib.base.ktx.setVisibleOrGone
import layoututils.ItemInflater

/**
 * 首页顶部横滑View
 */
class ManTopPagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val tag = "ManTopPagerView"
    private var banner: Banner<HomeTopBean, ManHomeAdapter>? = null
    private var indicator: CircleIndicator? = null
    private var adapter: ManHomeAdapter? = null

    /**
     * setData replaces this reference rather than copying into it; init builds the adapter around
     * the initial empty list.
     */
    var data = arrayListOf<HomeTopBean>()
        private set

    var fateData: FateMatchResponse? = null
        private set


    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_home_top_v2, this, true)
        banner = inflate.findViewById(R.id.banner)
        indicator = inflate.findViewById(R.id.indicatorView)
        banner?.setIndicator(indicator, false)
        banner?.setLoopTime(10000)

        adapter = ManHomeAdapter(data)

        banner?.setAdapter(adapter)


        banner?.setCurrentItem(0)
    }

    /**
     * Changes only the tiles in the pages present at call time, then pushes the same list back to
     * the adapter and redraws; fateData keeps the latest response for callers to read.
     */
    fun updateFateData(fateMatchResponse: FateMatchResponse) {
        fateData = fateMatchResponse
        data.forEach {
            it.list?.let { it1 ->
                it1.forEach { item ->
                    if (item.key == "video_match") {
                        item.fateData = fateMatchResponse
                    }
                }
            }
        }

        trackEvent("notifyFateData")
        adapter?.setDatas(data)
        adapter?.notifyDataSetChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        LogUtils.v(tag, "onLayout")
    }


    fun setData(data: ArrayList<HomeTopBean>) {
        this.data = data


        // Example: a single page hides the indicator, and two or more pages show it.
        if (data.size <= 1) {
            indicator?.setVisibleOrGone(false)
        } else {
            indicator?.setVisibleOrGone(true)
        }
        trackEvent("setData")
        banner?.setDatas(data)

        adapter?.notifyDataSetChanged()

    }

    fun trackEvent(event: String) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    class ManHomeAdapter(datas: ArrayList<HomeTopBean>?) :
        BannerAdapter<HomeTopBean, ViewHolder>(datas) {
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            // parent is asserted non-null, so a null parent throws here.
            return ViewHolder(ItemInflater.inflate(parent!!, R.layout.item_man_top_pager_v2))
        }


        override fun onBindView(
            holder: ViewHolder?, data: HomeTopBean?, position: Int, size: Int
        ) {
            // A page with a null list passes null on; HomeTopViewV1, for one, ignores a null or
            // empty list and keeps its previous tiles.
            holder?.homeTopView?.setData(data?.list)

        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view with id homeTopView must implement HomeTopView; if the id is missing, the field
         * is null and binding does nothing.
         */
        var homeTopView: HomeTopView? = itemView.findViewById<View>(R.id.homeTopView) as HomeTopView?
    }
}
