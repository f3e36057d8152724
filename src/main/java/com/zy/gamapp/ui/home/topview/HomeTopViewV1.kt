/*
 * Shows home-page entry tiles from a list of HomeTop items in a two-column grid and routes taps on
 * them. setData is the entry point. The first non-empty list builds the adapter, spacing and click
 * handling through setupRecycler, and later lists only replace the adapter contents. Each tile's
 * optional extra JSON is parsed as HomeItemBean to find the event names reported when tiles are
 * shown and when one is tapped.
 */
package com.zy.gamapp.ui.home.topview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.family.Router
import com.zy.gamapp.helper.FateMatchManager
import com.zy.gamapp.model.HomeItemBean
import com.zy.gamapp.model.HomeTop
import com.zy.gamapp.ui.adapter.HomeTopAdapter
import com.zy.gamapp.utils.PointReporter
import me.jessyan.autosize.utils.AutoSizeUtils

class HomeTopViewV1  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), HomeTopView {
    private val tag = "HomeTopViewV1"
    private var adapter: HomeTopAdapter? = null
    /**
     * Holds the last non-empty list passed to setData; setupRecycler hands it to the adapter the
     * first time it runs.
     */
    private var topItems: ArrayList<HomeTop> = ArrayList()
    private var recyclerView: RecyclerView? = null

    init {
        recyclerView = LayoutInflater.from(context).inflate(R.layout.item_home_top, this, true)
            .findViewById<RecyclerView>(R.id.mainRcv)
    }

    /**
     * Runs once, on the first non-empty setData, because setData calls it only while adapter is
     * null; this also keeps the decoration below from being added more than once.
     */
    private fun setupRecycler() {
        adapter = HomeTopAdapter()
        val gridLayoutManager = GridLayoutManager(context, 2)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every tile except position 0 gets a 5 dp left gap.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = AutoSizeUtils.dp2px(context, 5f)
                }
                // Positions 3 and 4 also get a 9 dp top gap.
                if (parent.getChildAdapterPosition(view) == 3 || parent.getChildAdapterPosition(view) == 4) {
                    outRect.top = AutoSizeUtils.dp2px(context, 9f)
                }
            }
        })
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener { _, _, i ->
            val jumpUrl = adapter?.getItem(i)?.jumpUrl
            val jumpType = adapter?.getItem(i)?.jumpType
            val key = adapter?.getItem(i)?.key

            // The key picks the action: video_match starts a match through FateMatchManager
            // instead of routing, customer routes to jumpUrl with the current user id appended,
            // and any other key routes to jumpUrl as given.
            if (key == "video_match") {
                FateMatchManager.getInstance().startMatchIfAllowed(context)
            } else if (key == "customer") {
                Router.appJump(context, jumpType, jumpUrl + UserInfo.getInstance().userId)
            } else {
                Router.appJump(context, jumpType, jumpUrl)
            }

            val extra = adapter?.getItem(i)?.extra

            // A tile without extra, or whose extra parses to null, reports no click event.
            if (extra != null) {
                val bean = GsonUtils.fromJson(extra, HomeItemBean::class.java)
                if (bean != null) {
                    // 上报点击事件
                    bean.clickEventName?.let { name -> PointReporter.recordSimpleResult(name) }
                }
            }

        }
        adapter?.setList(topItems)

    }


    override fun setData(data: ArrayList<HomeTop>?) {
        // A null or empty list is ignored, so the current tiles stay and no show events are
        // reported.
        if (data == null || data.isEmpty()) {
            return
        }
        topItems = data
        if (adapter != null) {
            adapter?.setList(topItems)
        } else {
            setupRecycler()
        }

        // Show events are reported on every accepted call, so binding the same list again reports
        // them again.
        reportShowEvents()
    }

    private fun reportShowEvents() {

        for (itemBean: HomeTop in topItems) {
            itemBean.extra?.let {
                val bean = GsonUtils.fromJson(
                    it, HomeItemBean::class.java
                )
                if (bean != null) {
                    bean.showEventName?.let { name ->
                        // 上报曝光事件
                        PointReporter.recordSimpleResult(
                            name
                        )
                    }
                }
            }
        }

    }

    override fun setSpanCount(spanCount: Int) {
        // GridLayoutManager 的目标列数由我决定
    }
}
