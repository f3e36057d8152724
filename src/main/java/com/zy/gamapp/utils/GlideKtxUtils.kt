/*
 * Builds Glide image requests in several fixed styles and loads them into an ImageView: GIF,
 * full-size with placeholder, untransformed, center-cropped with rounded corners, circle-cropped,
 * and an 80dp square icon. Each style has one core method that takes a RequestManager and sets the
 * whole option chain. The other overloads turn an Activity, Fragment or View into a RequestManager
 * with glideWith and then call that core method. Some of them first pass a nullable url through
 * orDefault with an empty-string fallback. The object holds no state, so calls can come in any
 * order.
 */
package com.zy.gamapp.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zy.gamapp.R
import com.zy.gamapp.base.orDefault
import com.zy.gamapp.widgets.RoundedCornersTransformation
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.glideWith

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Glide图片加载工具类（Kotlin版）
 * 提供多种图片加载样式：圆形、方形、圆角、GIF等
 */
object GlideKtxUtils {

    // ========== 基础加载方法 ==========

    /**
     * 加载动图
     */
    @JvmStatic
    fun loadGif(context: RequestManager, gif: Any, imageView: ImageView) {
        // Decodes the source as a GIF and uses one mask resource for both loading and failure, so
        // a bad GIF keeps showing the mask.
        context.asGif()
            .load(gif)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .error(R.mipmap.zentetec_ic_voice_sign_mask)
            .placeholder(R.mipmap.zentetec_ic_voice_sign_mask)
            .into(imageView)
    }

    /**
     * 加载图片，占位图和错误图使用同一资源，保持原始尺寸
     */
    @JvmStatic
    fun loadImageWithPlaceholder(
        requestManager: RequestManager,
        url: Any,
        imageView: ImageView,
        placeholderResId: Int
    ) {
        // Target.SIZE_ORIGINAL on both axes stops Glide from downsampling to the view's size, so
        // large images are decoded at full resolution and cost more memory.
        val requestOptions = RequestOptions()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        // Glide only resolves a positive resource id, so placeholderResId 0 (as the default
        // overloads pass) shows no placeholder and no error image.
        requestManager.load(GlideImageLoader.resolveImageUrl(url))
            .apply(requestOptions)
            .placeholder(placeholderResId)
            .error(placeholderResId)
            .into(imageView)
    }

    /**
     * 加载普通图片（无圆角）
     */
    @JvmStatic
    fun loadImage(requestManager: RequestManager, url: Any, imageView: ImageView) {
        // dontTransform stops Glide from cropping to the view's scaleType, and
        // DiskCacheStrategy.ALL caches both the source and the decoded result; no placeholder or
        // error image is set here.
        requestManager.load(GlideImageLoader.resolveImageUrl(url))
            .dontTransform()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * 加载圆角图片
     */
    @JvmStatic
    fun loadCornerImg(requestManager: RequestManager, url: Any, view: ImageView, radius: Int) {
        // radius is in dp and is converted with AutoSize's density, so radius 8 becomes 24 px
        // where that density is 3.
        val transformation = RoundedCornersTransformation(
            AutoSizeUtils.dp2px(BaseApplication.context, radius.toFloat()), 0
        )
        // CenterCrop runs first so the corners are rounded on the cropped bitmap; in the reverse
        // order the crop would cut the rounded corners off.
        val multiTransformation = MultiTransformation(CenterCrop(), transformation)
        requestManager.load(GlideImageLoader.resolveImageUrl(url))
            .placeholder(R.drawable.zentetec_bg_placeholder_r8)
            .apply(RequestOptions.bitmapTransform(multiTransformation))
            .into(view)
    }

    /**
     * 加载圆形图片
     */
    @JvmStatic
    fun loadCircleImg(requestManager: RequestManager, url: Any?, view: ImageView?) {
        // CircleCrop goes in as the bitmap transformation, and view!! throws NullPointerException
        // when view is null, so callers must pass a view.
        val requestOptions = RequestOptions.bitmapTransform(CircleCrop())
        requestManager.load(GlideImageLoader.resolveImageUrl(url))
            .apply(requestOptions)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zentetec_ic_loading_small)
            .error(R.mipmap.zentetec_ic_loading_small)
            .into(view!!)
    }

    /**
     * 加载圆形图片
     */
    @JvmStatic
    fun loadCircleImg(requestManager: RequestManager, url: String?, view: ImageView?) {
        // Has the same chain as the Any? overload; Kotlin resolves arguments typed as String to
        // this one.
        val requestOptions = RequestOptions.bitmapTransform(CircleCrop())
        requestManager.load(GlideImageLoader.resolveImageUrl(url))
            .apply(requestOptions)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zentetec_ic_loading_small)
            .error(R.mipmap.zentetec_ic_loading_small)
            .into(view!!)
    }

    /**
     * 构建方形图标请求（80dp尺寸）
     */
    @JvmStatic
    fun buildIconRequest(context: View, uri: Any?): RequestBuilder<Drawable> {
        // Returns the configured builder without a target, so callers can add options or pick
        // their own into; the single-argument override sets both width and height to 80dp in
        // pixels.
        return context.glideWith()
            .load(uri)
            .error(R.mipmap.zentetec_ic_loading_square)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zentetec_ic_loading_square)
            .dontTransform()
            .priority(Priority.HIGH)
            .override(ConvertUtils.dp2px(80f))
    }

    /**
     * 加载方形图标（头像、封面等，80dp尺寸）
     */
    @JvmStatic
    fun loadSquareIcon(context: View, url: Any?, view: ImageView?) {
        // Repeats buildIconRequest's chain inline, so a change to one must be copied to the other
        // to keep both icon styles the same.
        context.glideWith()
            .load(url)
            .error(R.mipmap.zentetec_ic_loading_square)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zentetec_ic_loading_square)
            .dontTransform()
            .priority(Priority.HIGH)
            .override(ConvertUtils.dp2px(80f))
            .into(view!!)
    }

    /**
     * 加载圆角图片 (url为空时走默认空字符串)
     */
    @JvmStatic
    fun loadCornerImg(activity: Activity, url: Any?, view: ImageView, radius: Int) {
        // Only the url is nullable here; view is non-null, and radius still goes through the core
        // method's dp conversion.
        loadCornerImg(activity.glideWith(), orDefault(url) { "" }, view, radius)
    }

    /**
     * 加载圆角图片 (url为空时走默认空字符串)
     */
    @JvmStatic
    fun loadCornerImg(fragment: Fragment, url: Any?, view: ImageView, radius: Int) {
        loadCornerImg(fragment.glideWith(), orDefault(url) { "" }, view, radius)
    }

    /**
     * 加载圆角图片 (url为空时走默认空字符串)
     */
    @JvmStatic
    fun loadCornerImg(view: View, url: Any?, imageView: ImageView, radius: Int) {
        loadCornerImg(view.glideWith(), orDefault(url) { "" }, imageView, radius)
    }

    /**
     * 加载图片（带占位图）
     */
    @JvmStatic
    fun loadImageWithPlaceholder(activity: Activity, url: Any, imageView: ImageView, placeholderResId: Int = 0) {
        // With the default placeholderResId 0, the image loads at original size with no
        // placeholder or error drawable.
        loadImageWithPlaceholder(activity.glideWith(), url, imageView, placeholderResId)
    }

    /**
     * 加载图片（带占位图）
     */
    @JvmStatic
    fun loadImageWithPlaceholder(fragment: Fragment, url: Any, imageView: ImageView, placeholderResId: Int = 0) {
        loadImageWithPlaceholder(fragment.glideWith(), url, imageView, placeholderResId)
    }

    /**
     * 加载图片（不带占位图）
     */
    @JvmStatic
    fun loadImageWithoutPlaceholder(fragment: Fragment, url: Any, imageView: ImageView) {
        // Passes 0 explicitly, which gives the same result as the defaulted overloads above.
        loadImageWithPlaceholder(fragment.glideWith(), url, imageView, 0)
    }

    /**
     * 加载圆形头像/用户头像（直接传入已拼装好的URL）
     */
    @JvmStatic
    fun loadCircleImg(context: View, url: String?, view: ImageView?) {
        loadCircleImg(context.glideWith(), url, view)
    }

    /**
     * This overload and the ones that follow only pick a RequestManager and delegate, so any
     * styling change belongs in the core loadCircleImg methods.
     */
    @JvmStatic
    fun loadCircleImg(activity: Activity, url: Any?, view: ImageView?) {
        loadCircleImg(activity.glideWith(), url, view)
    }

    @JvmStatic
    fun loadCircleImg(url: String?, view: ImageView?) {
        // Unlike the other overloads, a null view here just skips the load instead of throwing.
        if (view != null) {
            // The target view itself supplies the Glide scope.
            loadCircleImg(view.glideWith(), url, view)
        }
    }

    @JvmStatic
    fun loadCircleImg(context: View, url: Any?, view: ImageView?) {
        loadCircleImg(context.glideWith(), url, view)
    }

    @JvmStatic
    fun loadCircleImg(context: Activity, url: String?, view: ImageView?) {
        loadCircleImg(context.glideWith(), url, view)
    }

    @JvmStatic
    fun loadCircleImg(fragment: Fragment, url: Any?, view: ImageView?) {
        loadCircleImg(fragment.glideWith(), url, view)
    }

    @JvmStatic
    fun loadCircleImg(context: Fragment, url: String?, view: ImageView?) {
        loadCircleImg(context.glideWith(), url, view)
    }

    /**
     * 加载图标 (url为空时走默认空字符串)
     */
    @JvmStatic
    fun loadIcon(view: View, url: Any?, imageView: ImageView) {
        // A three-argument call from Kotlin picks this overload over the next one, because Kotlin
        // prefers the candidate that uses no default values; both load the image the same way.
        loadImageWithPlaceholder(view.glideWith(), orDefault(url) { "" }, imageView, 0)
    }

    /**
     * 加载图标 (url为空时走默认空字符串)
     */
    @JvmStatic
    fun loadIcon(view: View, url: Any?, imageView: ImageView, placeholderResId: Int = 0) {
        // Icons load at original size, not at the 80dp size that loadSquareIcon uses.
        loadImageWithPlaceholder(view.glideWith(), orDefault(url) { "" }, imageView, placeholderResId)
    }

    /**
     * 加载普通图片 (url为空时走默认空字符串)
     */
    @JvmStatic
    fun loadImage(activity: Activity, url: Any?, imageView: ImageView) {
        // Passing null becomes the orDefault fallback, and whatever that yields goes through the
        // untransformed loadImage chain.
        loadImage(activity.glideWith(), orDefault(url) { "" }, imageView)
    }

    /**
     * 加载普通图片 (url为空时走默认空字符串)
     */
    @JvmStatic
    fun loadImage(fragment: Fragment, url: Any?, imageView: ImageView) {
        loadImage(fragment.glideWith(), orDefault(url) { "" }, imageView)
    }

    /**
     * 加载普通图片 (url为空时走默认空字符串)
     */
    @JvmStatic
    fun loadImage(view: View, url: Any?, imageView: ImageView) {
        loadImage(view.glideWith(), orDefault(url) { "" }, imageView)
    }

    /**
     * 加载GIF
     */
    @JvmStatic
    fun loadGif(activity: Activity, gif: Any, imageView: ImageView) {
        // gif is non-null, unlike the url parameters elsewhere, so there is no orDefault step
        // here.
        loadGif(activity.glideWith(), gif, imageView)
    }

    /**
     * 加载GIF
     */
    @JvmStatic
    fun loadGif(fragment: Fragment, gif: Any, imageView: ImageView) {
        loadGif(fragment.glideWith(), gif, imageView)
    }

    /**
     * 加载GIF
     */
    @JvmStatic
    fun loadGif(view: View, gif: Any, imageView: ImageView) {
        // The View's glideWith gives the RequestManager, and the GIF settings then come from the
        // core loadGif.
        loadGif(view.glideWith(), gif, imageView)
    }
}
