/*
 * Base for bottom sheets that bind their content with data binding. onCreate binds the view
 * inflated from getImplLayoutId to the binding type T, so subclasses may use dataBinding only
 * after that point. clickCallBack carries results of type D back to the host.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.BottomPopupView
import callback.DialogCallback

/** Bottom counterpart of BaseCenterPopWindow: binds the layout from getImplLayoutId as T. */
abstract class BaseBottomPopWindow<T : ViewDataBinding, D>(context: Context) : BottomPopupView(context) {

    lateinit var dataBinding: T

    var clickCallBack: DialogCallback<D>? = null

    abstract override fun getImplLayoutId(): Int

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind<T>(popupImplView)!!
    }

    fun setDialogClickCallBack(dialogClickCallBack: DialogCallback<D>) {
        clickCallBack = dialogClickCallBack
    }
}
