package com.zy.gamapp.ui.mine.drill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zy.gamapp.R

/** Drill (diamond) screen, opened from the mine tab and from live-room notices. */
class DrillActivity : AppCompatActivity() {
    /** A titled placeholder: nothing more is known of this screen (README). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tool_bar)
        findViewById<TextView>(R.id.toolbar_title).text = "水晶钻柱"
        findViewById<View>(R.id.toolbar_back_all).setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, DrillActivity::class.java))
        }
    }
}
