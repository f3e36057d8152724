/*
 * Shows the rules layout as a bottom popup that closes from its close icon.
 */
package com.zy.gamapp.ui.live.dialog

import android.content.Context
import android.widget.ImageView

import com.lxj.xpopup.core.BottomPopupView
import com.zy.gamapp.R

class LiveWishRulerDialog(context: Context) :BottomPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        // Throws if the layout lacks this view.
        val ivClose = findViewById<ImageView>(R.id.ivCloseFaq)!!
        ivClose.setOnClickListener {
            dismiss()
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_wish_ruler
    }
}
