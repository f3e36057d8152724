/*
 * Base for anchored XPopup dialogs that binds the popup content to T in onCreate, holds a
 * DialogCallback typed by D for click results, and calls KeyboardUtils.lMl11 on the popup each
 * time it is shown.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.KeyboardUtils
import callback.DialogCallback

abstract class BasePositionPopWindow<T : ViewDataBinding, D>(context: Context) : PositionPopupView(context) {

    lateinit var dataBinding: T

    var clickCallBack: DialogCallback<D>? = null


    abstract override fun getImplLayoutId(): Int

    override fun onCreate() {
        super.onCreate()
        // dataBinding can be read only after this assignment has run.
        dataBinding = DataBindingUtil.bind<T>(popupImplView)!!
    }

    override fun onShow() {
        super.onShow()
        KeyboardUtils.lMl11(this)
    }

    fun setDialogClickCallBack(dialogClickCallBack: DialogCallback<D>) {
        clickCallBack = dialogClickCallBack
    }

}
