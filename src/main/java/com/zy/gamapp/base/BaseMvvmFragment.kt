package com.zy.gamapp.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * A page whose layout is its binding class B and whose state lives in the view model it
 * supplies. Once the view is made it runs initView, initObserve and initData in that order.
 */
abstract class BaseMvvmFragment<B : Any, VM : ViewModel> : Fragment() {

    lateinit var binding: B

    abstract val viewModel: VM

    /** Posts the page's delayed work; a page clears it when its view goes. */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST")
        binding = bindingClass(javaClass)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as B
        return bindingRoot(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
        initData()
    }

    open fun initView() {}

    open fun initObserve() {}

    open fun initData() {}

    /** The page's loading indicator is its screen's. */
    open fun hideLoading() {
        (activity as? BaseActivity<*, *>)?.hideLoading()
    }
}
