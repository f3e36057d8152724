/*
 * Loads a user's gift wall from the server and lists it, then loads one gift's details when its
 * row is tapped. Both requests build their parameters from params, which always adds the userId
 * extra and adds giftId only for the detail request. The wall response fills a count line and one
 * row per gift. Each row's listener sends the detail request, whose answer appears only as a
 * toast. A failed request shows the server's message as a toast.
 */
package com.zy.gamapp.ui.mine.giftwall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.model.responseBean.GiftWallDataResponse
import com.zy.gamapp.model.responseBean.GiftWallDetailResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils

/**
 * A user's gift wall: how many of the gifts the user has lit, and each gift with its count; a tap
 * on a gift shows its details. The user id comes in the "userId" extra.
 */
class GiftWallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_wall)
        findViewById<TextView>(R.id.toolbar_title).text = "礼物墙"
        findViewById<View>(R.id.toolbar_back_all).setOnClickListener { finish() }
        // params(null) sends only the userId; a response without a body leaves the screen empty.
        NetUtils.requestDiamondData(this, ACTION_GIFT_WALL, "", params(null), GiftWallDataResponse::class.java,
            object : HttpCallback<GiftWallDataResponse>() {
                override fun onSuccess(response: GiftWallDataResponse) {
                    response.responseBean?.let { showWall(it) }
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }

    /**
     * A null giftId is left out of the map rather than sent as null.
     */
    private fun params(giftId: Int?) = ArrayMap<String, Any?>().apply {
        put("userId", intent.getStringExtra("userId"))
        if (giftId != null) put("giftId", giftId)
    }

    private fun showWall(wall: GiftWallDataResponse) {
        // Missing counts show as 0, so 3 lit of 10 reads "已点亮 3/10" and a missing total reads
        // "/0".
        findViewById<TextView>(R.id.gift_wall_num).text = "已点亮 ${wall.giftWallLightNum ?: 0}/${wall.giftWallAllNum ?: 0}"
        val list = findViewById<LinearLayout>(R.id.gift_wall_list)
        // Clearing first keeps a second call from adding every row again.
        list.removeAllViews()
        wall.giftWallList?.forEach { gift ->
            list.addView(TextView(this).apply {
                text = "${gift.title}  x${gift.lightNum ?: 0}"
                // Each row keeps its own giftId, which may be null; the detail request is then
                // sent with the userId alone.
                setOnClickListener { showDetail(gift.giftId) }
            })
        }
    }

    private fun showDetail(giftId: Int?) {
        NetUtils.requestDiamondData(this, ACTION_GIFT_DETAIL, "", params(giftId), GiftWallDetailResponse::class.java,
            object : HttpCallback<GiftWallDetailResponse>() {
                override fun onSuccess(response: GiftWallDetailResponse) {
                    // A missing body or detail ends the callback without a toast.
                    val gift = response.responseBean?.giftWallDetail ?: return
                    ToastUtil.toastShortMessage("${gift.title}  ${gift.diamond ?: 0}钻  已点亮${gift.lightNum ?: 0}个")
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }

    /**
     * These codes are passed to NetUtils.requestDiamondData to choose the request.
     */
    companion object {
        /** The gift wall {userId} and one gift of it {userId, giftId}. */
        const val ACTION_GIFT_WALL = 509
        const val ACTION_GIFT_DETAIL = 510

        fun open(activity: Activity, userId: String?) {
            // A null userId is stored as the extra, and params later sends it unchanged.
            activity.startActivity(Intent(activity, GiftWallActivity::class.java).putExtra("userId", userId))
        }
    }
}
