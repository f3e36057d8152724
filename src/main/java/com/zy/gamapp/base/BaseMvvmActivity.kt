package com.zy.gamapp.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * A screen whose layout is its binding class B (made through B's static inflate) and whose state
 * lives in the view model the screen supplies. onCreate runs setStatusBar, initView, initObserve
 * and initData in that order.
 */
abstract class BaseMvvmActivity<B : Any, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: B

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(javaClass, layoutInflater)
        setContentView(bindingRoot(binding))
        setStatusBar()
        initView()
        initObserve()
        initData()
    }

    open fun setStatusBar() {}

    open fun initView() {}

    open fun initObserve() {}

    open fun initData() {}
}

/** The binding class named as the first type argument of the screen's base class. */
internal fun bindingClass(type: Class<*>): Class<*> {
    var c: Class<*>? = type
    while (c != null) {
        val sup = c.genericSuperclass
        if (sup is ParameterizedType) {
            val arg = sup.actualTypeArguments[0]
            if (arg is Class<*>) return arg
            if (arg is ParameterizedType) return arg.rawType as Class<*>
        }
        c = c.superclass
    }
    throw IllegalStateException("no binding type on $type")
}

@Suppress("UNCHECKED_CAST")
internal fun <B> inflateBinding(type: Class<*>, inflater: LayoutInflater): B =
    bindingClass(type).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as B

internal fun bindingRoot(binding: Any): View = binding.javaClass.getMethod("getRoot").invoke(binding) as View
