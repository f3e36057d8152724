/*
 * Base for centred XPopup dialogs: onCreate binds the inflated popup content to the binding type
 * T, callers register a DialogCallback typed by D for click results, and a DialogTurnHelper can be
 * attached through HelperSettable. dataBinding is only usable after onCreate has run.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView
import com.zy.gamapp.helper.DialogTurnHelper
import com.zy.gamapp.helper.HelperSettable
import callback.DialogCallback

abstract class BaseCenterPopWindow<T : ViewBinding, D>(context: Context) : CenterPopupView(context), HelperSettable {

    lateinit var dataBinding: T

    var clickCallBack: DialogCallback<D>? = null


    override fun onCreate() {
        super.onCreate()
        // The result is cast to T without a check, and the !! throws if bind returns null for the
        // content view.
        dataBinding = DataBindingUtil.bind<ViewDataBinding>(popupImplView)!! as T
    }


    abstract override fun getImplLayoutId(): Int
    private var helper: DialogTurnHelper? = null

    fun getHelper(): DialogTurnHelper? = helper

    @CallSuper
    override fun setHelper(chain: DialogTurnHelper) {
        helper = chain
    }

    fun setDialogClickCallBack(dialogClickCallBack: DialogCallback<D>) {
        clickCallBack = dialogClickCallBack
    }


}
