package com.zy.gamlib.base.ktx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 扩展函数: 在Main协程作用域中执行协程，默认异常打印
 * [block] 具体执行的代码块
 * [exceptionHandler] 异常处理器
 */
fun ViewModel.launchMain(
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> exception.printStackTrace() },
    block: suspend CoroutineScope.() -> Unit
) = viewModelScope.launch(Dispatchers.Main + exceptionHandler, block = block)

/**
 * 扩展函数: 在Default协程作用域中执行协程，默认异常打印
 * [block] 具体执行的代码块
 * [exceptionHandler] 异常处理器
 */
fun ViewModel.launchDefault(
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> exception.printStackTrace() },
    block: suspend CoroutineScope.() -> Unit
) = viewModelScope.launch(Dispatchers.Default + exceptionHandler, block = block)

/**
 * 扩展函数: 在IO协程作用域中执行协程，默认异常打印
 * [block] 具体执行的代码块
 * [exceptionHandler] 异常处理器
 */
fun ViewModel.launchIo(
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> exception.printStackTrace() },
    block: suspend CoroutineScope.() -> Unit
) = viewModelScope.launch(Dispatchers.IO + exceptionHandler, block = block)
