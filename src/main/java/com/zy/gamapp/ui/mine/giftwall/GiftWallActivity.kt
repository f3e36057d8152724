package com.zy.gamapp.ui.mine.giftwall

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** A user's gift wall; the user id comes in the "userId" extra. */
class GiftWallActivity : AppCompatActivity() {
    companion object {
        fun open(activity: Activity, userId: String?) {
            activity.startActivity(Intent(activity, GiftWallActivity::class.java).putExtra("userId", userId))
        }
    }
}
