/*
 * A centered popup shows `message` in its text view; the message must be set before creation.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupStatus
import com.zy.gamapp.R

class ToastCenterDialog(
    context: Context
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_center_toast

    var message:String? = null

    private var messageView: TextView? = null

    /**
     * The status is set to `Dismiss` straight after `super.dismiss()` returns, so code reading
     * `popupStatus` sees the popup as dismissed at once.
     */
    override fun dismiss() {
        super.dismiss()
        popupStatus = PopupStatus.Dismiss
    }

    override fun onCreate() {
        super.onCreate()
        messageView = findViewById(R.id.tvMsg)
        if (message != null && messageView != null) {
            messageView?.text = message
        }
    }
}
