/*
 * An anchored popup shows `content` in its tip text view; set it before creation, or the layout's
 * own text stays.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.zy.gamapp.R

class LoverTipDialog(
    context: Context
) : AttachPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_lover_tip
    var content: String? = null
    override fun onCreate() {
        super.onCreate()
        // Throws if the layout lacks `tvLoverTip`.
        val tvContent = findViewById<TextView>(R.id.tvLoverTip)!!
        if (content != null) {
            tvContent.text = content
        }
    }

}
