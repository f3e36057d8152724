package com.zy.gamapp.ui.mine.drill

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Drill (diamond) screen, opened from the mine tab and from live-room notices. */
class DrillActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, DrillActivity::class.java))
        }
    }
}
