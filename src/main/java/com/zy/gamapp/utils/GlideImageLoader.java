/*
 * Static helpers that build Glide requests for image views and view backgrounds, each fixing its
 * own mix of crop, rounded-corner, circle or blur transformation, placeholder, cache strategy and
 * priority. Most loaders first pass their model through resolveImageUrl, which maps default-avatar
 * strings to bundled resources and rewrites two fixed storage hosts to a host read from
 * preferences on every call. Requests are tied to a Fragment, activity, View or Context lifecycle.
 * The Object-typed loaders go through getRequestManager and do nothing when it finds the owner
 * gone. RoundedCenterCrop is the shared bitmap transformation that center-crops and then rounds
 * all four corners, keyed by its rounded radius. The two nine-patch loaders fetch the raw file,
 * decode it themselves and set it as the view background, one of them resizing the view first.
 */
package com.zy.gamapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tuicore.transform.CircleBorderTransformation;
import com.tencent.qcloud.tuicore.util.NinePatchChunk;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.RoundedCornersTransformation;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.ktx.GlideExt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;

import app.ui2.BlurTransformation;

import util.FastBlur;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Holds no state apart from the two pixel sizes below; every loader is static and builds a fresh
 * request on each call, so nothing has to be created or cleared before use.
 */
public class GlideImageLoader {
    /**
     * 12 dp in pixels, computed once when the class loads through CommonUtils.dpToPx;
     * loadFragmentImage and loadHighPriority use it as their corner radius.
     */
    public static int cornerRadius = CommonUtils.dpToPx(12.0F);
    /**
     * 180 dp in pixels, likewise fixed once at class load.
     */
    public static int maxImageSize = CommonUtils.dpToPx(180.0F);

    /**
     * Center-crops to the requested size and then rounds all four corners with one radius in
     * pixels; equality and cache keys use the radius rounded to a whole number, so requests with
     * the same rounded radius share Glide's memory and disk cache entries.
     */
    public static class RoundedCenterCrop extends CenterCrop {

        public float radius;

        /**
         * The radius is in pixels. loadThumbnail, loadPersonAvatar and createRoundedRequest
         * convert dp first, while loadRoundedWithPlaceholder and loadRoundedImage pass their int
         * argument unchanged.
         */
        public RoundedCenterCrop(float radius) {
            this.radius = radius;
        }

        /**
         * Works in two steps: TransformationUtils.centerCrop scales and crops the decoded bitmap
         * to exactly outWidth by outHeight, then roundCrop paints that result with rounded
         * corners, so the radius applies to the final on-screen size rather than to the source
         * size.
         */
        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
        }

        /**
         * Paints the source through a BitmapShader into a bitmap of the same size, taken from the
         * pool when one fits and created otherwise; only the rounded rectangle is drawn, so pixels
         * outside the curved corners are not painted. Returns null for null input.
         */
        public final Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            // ARGB_4444 keeps an alpha channel for the cut corners at two bytes per pixel, so a
            // 300 by 300 result takes 180,000 bytes.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP on both axes; the rectangle drawn below matches the source size exactly, so
            // the shader covers it without tiling.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // Anti-aliasing smooths the curved edges; with a radius of 0 this draws a plain
            // rectangular copy of the source.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        /**
         * The disk key is built from the same string as cacheId, so two instances whose radii
         * round alike write and read the same cached result.
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(cacheId().getBytes(CHARSET));
        }

        /**
         * Radii of 12.4 and 12.0 both round to 12 and compare equal, in line with hashCode and the
         * disk key; a radius of 12.5 rounds to 13 and counts as a different transformation.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof RoundedCenterCrop && Math.round(((RoundedCenterCrop) o).radius) == Math.round(radius);
        }

        /**
         * Built from cacheId, the same string the disk key uses.
         */
        @Override
        public int hashCode() {
            return cacheId().hashCode();
        }

        /**
         * The class name followed by the rounded radius, so a radius of 12.4 gives the class name
         * with 12 appended.
         */
        public String cacheId() {
            return getClass().getName() + Math.round(radius);
        }
    }

    /**
     * 加载圆角图片(带占位图)
     */
    public static void loadRoundedWithPlaceholder(@Nullable Object context, Object imageUrl, ImageView imageView, int radius) {
        // Returns without loading on a null owner or view; getRequestManager can still return null
        // for a fragment or activity that is gone, and the request is then dropped as well.
        if (context == null || imageView == null) return;
        RequestManager glideRequests = getRequestManager(context, imageView);
        // radius goes straight to RoundedCenterCrop, so it is in pixels, not dp.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideImageLoader.RoundedCenterCrop(radius));
        if (glideRequests != null) {
            // The same rounded placeholder shows while loading and on failure;
            // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on
            // disk.
            glideRequests.load(resolveImageUrl(imageUrl))
                    .apply(requestOptions)
                    .placeholder(R.drawable.zentetec_bg_placeholder_r8)
                    .error(R.drawable.zentetec_bg_placeholder_r8)
                    // 设置缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 加载图片(带灰色占位图)
     */
    public static void loadPlaceholderImage(@Nullable Object context, ImageView imageView, Object imageUrl) {
        if (context == null || imageView == null) return;
        RequestManager requestManager = getRequestManager(context, imageView);
        if (requestManager != null) {
            // No transformation is set, so Glide's into(ImageView) picks the crop or fit from the
            // view's scale type.
            requestManager.load(resolveImageUrl(imageUrl))
                    // 设置缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_placeholder_f1f1f1)
                    .error(R.drawable.bg_placeholder_f1f1f1)
                    .into(imageView);
        }
    }


    /**
     * 加载缩略图
     */
    public static void loadThumbnail(@Nullable Object context, ImageView imageView, Object imageUrl) {
        if (context == null || imageView == null) return;
        // 圆角配置
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.bg_placeholder_f1f1f1)
                .error(R.drawable.bg_placeholder_f1f1f1)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideImageLoader.RoundedCenterCrop(CommonUtils.dpToPx(4.0F)));
        // RoundedCenterCrop does its own center crop before rounding with a 4 dp radius, so the
        // image ends up cropped and rounded.
        RequestManager requestManager = getRequestManager(context, imageView);
        if (requestManager != null) {
            // thumbnail(0.2f) runs a second load at a fifth of the target size next to the full
            // one and shows it until the full image arrives; for a 500 by 500 view that is 100 by
            // 100.
            requestManager.load(resolveImageUrl(imageUrl))
                    .apply(requestOptions)
                    .thumbnail(0.2f)
                    .into(imageView);
        }
    }

    /**
     * 处理URL加载逻辑
     */
    public static Object resolveImageUrl(Object imageUrl) {
        // Only strings are rewritten; resource ids, files, URIs and null leave through the final
        // return unchanged.
        if (imageUrl instanceof String) {
            String urlStr = (String) imageUrl;

            // 默认头像处理
            if (!urlStr.isEmpty()) {
                // Default-avatar marker strings map to bundled mipmap ids (Integer models) before
                // any host rewriting, and the female marker is tested first.
                if (urlStr.contains("default_head_img_female")) {
                    return R.mipmap.zentetec_ic_new_person_loading_women;
                } else if (urlStr.contains("default_head_img_male")) {
                    return R.mipmap.zentetec_ic_new_person_loading_man;
                }
            }

            // Read from preferences on every call, so a host stored later applies to the next
            // load.
            String cosUrl = SPUtils.getInstance().getString("sp_url_cos_head");
            // With no stored host every string is returned as given, an empty string included.
            if (StringUtils.isEmpty(cosUrl)) {
                return imageUrl;
            }

            // Only the first matching host is replaced, though String.replace changes all its
            // occurrences; with a stored host cdn.host, media-bucket.file.example/a.png becomes
            // cdn.host/a.png.
            if (urlStr.contains("media-bucket.file.example")) {
                // 替换目标URL中的特定域名
                return urlStr.replace(
                        "media-bucket.file.example",
                        cosUrl
                );
            } else if (urlStr.contains("media-bucket.cos.example")) {
                return urlStr.replace(
                        "media-bucket.cos.example",
                        cosUrl
                );
            }
        }
        return imageUrl;
    }

    /**
     * 带默认头像的加载方案
     */
    public static void loadWithDefaultAvatar(@Nullable Context context, Object imageUrl, ImageView imageView, int radius) {
        if (isContextNull(context)) return;

        // 地址为空时按性别使用默认头像
        if (imageUrl == null || TextUtils.isEmpty(imageUrl.toString())) {
            // toString() is checked, so any model whose text is empty also falls back; the default
            // image follows UserInfo.getInstance().isMan() and not anything in imageUrl.
            imageUrl = UserInfo.getInstance().isMan() ? R.mipmap.zentetec_ic_loading_man : R.mipmap.zentetec_ic_loading_women;
        }
        // radius is dp, converted with AutoSizeUtils for this context; CenterCrop runs first in
        // the chain, so the corners are cut on the cropped bitmap.
        RoundedCornersTransformation radiusTransformation = new RoundedCornersTransformation(AutoSizeUtils.dp2px(context, radius), 0);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),radiusTransformation);

        // Glide.with(context) ties the request to that context's lifecycle; no error drawable is
        // set, so a failed load shows the placeholder.
        Glide.with(context)
                .load(resolveImageUrl(imageUrl))
                .placeholder(R.drawable.zentetec_bg_placeholder_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * 底部圆角
     */
    public static void loadBottomCornersRounded(View view,int resId, ImageView imageView, int radius) {
        // The dp radius is converted against App.getSdkContext(), since the method takes no
        // Context; each bottom corner gets its own transformation and they run in order.
        RoundedCornersTransformation bottomLeftTransformation = new RoundedCornersTransformation(AutoSizeUtils.dp2px(App.getSdkContext(), radius), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
        RoundedCornersTransformation bottomRightTransformation = new RoundedCornersTransformation(AutoSizeUtils.dp2px(App.getSdkContext(), radius), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        // No CenterCrop leads this chain, and because a transformation is set, into(ImageView)
        // does not add one for the view's scale type.
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(
                bottomLeftTransformation,
                bottomRightTransformation
        );

        // resId is an int resource loaded directly, without resolveImageUrl; the request's
        // lifecycle comes from GlideExt.requestManager(view).
        GlideExt.requestManager(view).load(resId)
                .placeholder(R.drawable.zentetec_bg_placeholder_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }


    /**
     * Loads the resource as a Bitmap into a SimpleTarget, which by default asks for the original
     * size, then blurs it with FastBlur at radius 20 and sets it on the view by hand, so the
     * ImageView is not the request's target.
     */
    public static void loadBlurredResourceId(ImageView imageView, int resId) {
        // Glide.with(imageView.getContext()) binds the request to the context, not to the view.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(resolveImageUrl(resId))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    // Glide calls this on the main thread, and the blur runs there before the
                    // result is shown.
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // 设置模糊效果
                        Bitmap blurBitmap = FastBlur.blur(bitmap, 20, true);
                        imageView.setImageBitmap(blurBitmap);
                    }
                });
    }

    /**
     * 加载模糊资源图片(居中裁剪)
     */
    public static void loadBlurredResourceCenter(ImageView imageView, int resId) {
        // Blur radius 15, applied through bitmapTransform; DiskCacheStrategy.RESOURCE stores only
        // the transformed result on disk, and withCrossFade fades from the previous drawable to
        // the new one.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformation(15f));
        Glide.with(imageView.getContext())
                .load(resId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 左侧圆角
     */
    public static void loadLeftCornersRounded(View view,String resId, ImageView imageView, int radius) {
        // A null or empty string becomes "", so the model handed to Glide is always a string,
        // never null.
        if (TextUtils.isEmpty(resId)) {
            resId = "";
        }
        // radius is used as pixels; unlike loadWithDefaultAvatar there is no dp conversion.
        RoundedCornersTransformation topLeftTransformation = new RoundedCornersTransformation(radius, 0,RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation bottomLeftTransformation = new RoundedCornersTransformation(radius, 0,RoundedCornersTransformation.CornerType.BOTTOM_LEFT);

        // CenterCrop runs before both corner transformations, so they round the left corners of
        // the already cropped bitmap.
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),topLeftTransformation, bottomLeftTransformation);
        // The request goes through GlideExt.requestManager; loadRightCornersRounded uses
        // Glide.with(view) directly.
        GlideExt.requestManager(view)
                .load(resolveImageUrl(resId))
                .placeholder(R.drawable.zentetec_bg_placeholder_left_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * 右侧圆角
     */
    public static void loadRightCornersRounded(View view, String resId, ImageView imageView, int radius) {
        if (TextUtils.isEmpty(resId)) {
            resId = "";
        }
        // Same pixel radius handling as loadLeftCornersRounded, here for the two right corners.
        RoundedCornersTransformation topRightTransformation = new RoundedCornersTransformation(radius, 0,RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation bottomRightTransformation = new RoundedCornersTransformation(radius, 0,RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),topRightTransformation, bottomRightTransformation);
        // Bound to the view's lifecycle through Glide.with(view).
        Glide.with(view)
                .load(resolveImageUrl(resId))
                .placeholder(R.drawable.zentetec_bg_placeholder_right_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }


    /**
     * 加载九宫格背景
     */
    public static void loadNinePatchBackground(Context context, Object url, View view) {
        // Returns before any work when the context is null.
        if (isContextNull(context)) return;

        // SIZE_ORIGINAL means the callback does not wait for a measured target size.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // 设置原始尺寸
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        // asFile returns the cached source file rather than a decoded image; the file is decoded
        // below with BitmapFactory so the bitmap keeps any nine-patch chunk the PNG carries.
        Glide.with(context)
                .asFile()
                .apply(options)
                .load(resolveImageUrl(url))
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        try {
                            // decodeFileStream gives null for data BitmapFactory cannot decode,
                            // and the background is then left as it was.
                            Bitmap bitmap = decodeFileStream(resource);
                            if (bitmap != null) {
                                // Only a compiled nine-patch PNG carries a chunk; a plain image,
                                // or a .9.png that was never compiled, has none and takes the
                                // BitmapDrawable branch.
                                byte[] chunk = bitmap.getNinePatchChunk();
                                Drawable drawable;
                                if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                                    //设置背景
                                    drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, NinePatchChunk.getPaddingRect(chunk), null);
                                    view.setBackground(drawable);
                                } else {
                                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                                    view.setBackground(drawable);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            // A missing file only prints the stack trace; the view keeps its
                            // previous background.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载九宫格背景并按图片尺寸调整控件大小
     */
    public static void loadScaledNinePatchBackground(Context context, Object url, View view, int reserved) {
        if (isContextNull(context)) return;

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // 设置原始尺寸
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(context)
                .asFile()
                .apply(options)
                .load(resolveImageUrl(url))
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        try {
                            Bitmap bitmap = decodeFileStream(resource);
                            if (bitmap != null) {
                                // The size treats the bitmap as a 3x asset: a 300 by 90 bitmap
                                // with an initial density of 2.75 gives (int)(100 × 2.75 × 1.1) =
                                // 302 by (int)(30 × 2.75 × 1.1) = 90 pixels, the cast dropping
                                // fractions.
                                float bitmapWidth = bitmap.getWidth();
                                float bitmapHeight = bitmap.getHeight();
                                // 按 3 倍图换算为当前屏幕尺寸并放大 1.1 倍
                                int width = (int) (bitmapWidth / 3.0F * AutoSizeConfig.getInstance().getInitDensity() * 1.1);
                                int height = (int) (bitmapHeight / 3.0F * AutoSizeConfig.getInstance().getInitDensity() * 1.1);
                                // Only these four layout parameter types are resized; under any
                                // other parent the size stays as it was, but the background below
                                // is still set.
                                if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                    layoutParams.height = height;
                                    layoutParams.width = width;
                                    view.setLayoutParams(layoutParams);
                                } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                    layoutParams.height = height;
                                    layoutParams.width = width;
                                    view.setLayoutParams(layoutParams);
                                } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                                    layoutParams.height = height;
                                    layoutParams.width = width;
                                    view.setLayoutParams(layoutParams);
                                } else if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                                    layoutParams.height = height;
                                    layoutParams.width = width;
                                    view.setLayoutParams(layoutParams);
                                }
                                view.requestLayout();
                                // From here the background is chosen and set exactly as in
                                // loadNinePatchBackground.
                                byte[] chunk = bitmap.getNinePatchChunk();
                                Drawable drawable;
                                if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                                    //设置背景
                                    drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, NinePatchChunk.getPaddingRect(chunk), null);
                                    view.setBackground(drawable);
                                } else {
                                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                                    view.setBackground(drawable);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载圆型图片
     */
    public static void loadCircleAvatar(@Nullable Object context, ImageView imageView, Object imageUrl) {
        if (context == null || imageView == null) return;
        RequestManager requestManager = getRequestManager(context, imageView);
        // CircleCrop keeps the largest centered circle, so a non-square image loses its longer
        // edges.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        if (requestManager != null) {
            // The small loading mipmap is both the placeholder and the error image.
            requestManager.load(resolveImageUrl(imageUrl))
                    .apply(requestOptions)
                    // 设置缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zentetec_ic_loading_small)
                    .error(R.mipmap.zentetec_ic_loading_small)
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图片(带占位图)
     */
    public static void loadPersonAvatar(View view, String resId, ImageView imageView, int radius) {
        // resId is a URL string loaded as given, without resolveImageUrl, so the default-avatar
        // markers and host rewriting do not apply.
        if (view == null || imageView == null) return;
        // radius is dp, converted with CommonUtils.dpToPx before it reaches RoundedCenterCrop.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCenterCrop(CommonUtils.dpToPx(radius)));
        // The female loading avatar serves as placeholder and error image whatever the source is.
        GlideExt.requestManager(view)
                .load(resId)
                .apply(requestOptions)
                .error(R.mipmap.zentetec_ic_new_person_loading_women)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zentetec_ic_new_person_loading_women)
                .into(imageView);
    }

    /**
     * 加载圆角图片(带占位图)
     */
    public static void loadCenterCropView(@Nullable Context context, Object imageUrl, ImageView imageView, int radius) {
        // The context is used only for the dp conversion; the request itself is bound to imageView
        // through Glide.with(imageView).
        if (isContextNull(context)) return;
        RoundedCornersTransformation radiusTransformation = new RoundedCornersTransformation(AutoSizeUtils.dp2px(context, radius), 0);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),radiusTransformation);
        Glide.with(imageView)
                .load(resolveImageUrl(imageUrl))
                .placeholder(R.drawable.zentetec_bg_placeholder_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * 加载圆角图片(带占位图)
     */
    public static void loadCenterCropRounded(@Nullable Context context,  Object imageUrl, ImageView imageView, int radius) {
        if (isContextNull(context)) return;
        RoundedCornersTransformation radiusTransformation = new RoundedCornersTransformation(AutoSizeUtils.dp2px(context, radius), 0);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),radiusTransformation);

        // Same chain as loadCenterCropView, but bound to the context's lifecycle rather than the
        // view's.
        Glide.with(context)
                .load(resolveImageUrl(imageUrl))
                .placeholder(R.drawable.zentetec_bg_placeholder_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * Shared guard used by the Context-typed loaders.
     */
    public static boolean isContextNull(@Nullable Context context) {
        return context == null;
    }

    /**
     * The FileInputStream constructor throws FileNotFoundException before anything is opened; once
     * open, the stream is closed in finally whether decoding returns a bitmap, returns null or
     * throws, and a failure to close is ignored.
     */
    private static Bitmap decodeFileStream(File file) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 加载顶部圆角图片
     */
    public static void loadTopCornersWithPlaceholder(@Nullable Context context, String url, ImageView imageView, int placeholderResId, int radius) {
        if (isContextNull(context)) return;
        // A null url becomes "", so the model is a non-null string; radius is in pixels.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        RoundedCornersTransformation topLeftTransformation = new RoundedCornersTransformation(radius, 0,RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation topRightTransformation = new RoundedCornersTransformation(radius, 0,RoundedCornersTransformation.CornerType.TOP_RIGHT);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(
                new CenterCrop(),
                topLeftTransformation,
                topRightTransformation
        );
        // The caller's placeholder doubles as the error image, and CenterCrop runs before the two
        // top-corner transformations.
        Glide.with(context)
                .load(resolveImageUrl(url))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    //头像专用加载方法
    public static void loadAvatar(@Nullable Context context, String url, ImageView imageView) {
        if (isContextNull(context)) return;
        RequestOptions options;
        // Both branches build the same circle-cropped request; only the placeholder and error
        // mipmaps differ, chosen by UserInfo's gender flag.
        if (!UserInfo.getInstance().isMan()) {
            options = RequestOptions.bitmapTransform(new CircleCrop());

            Glide.with(context)
                    .load(resolveImageUrl(url))
                    .apply(options)
                    .error(R.mipmap.zentetec_select_women)
                    // 设置缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zentetec_select_women)
                    .into(imageView);
        } else {
            options = RequestOptions.bitmapTransform(new CircleCrop());

            Glide.with(context)
                    .load(resolveImageUrl(url))
                    .apply(options)
                    .error(R.mipmap.zentetec_select_man)
                    // 设置缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zentetec_select_man)
                    .into(imageView);
        }
    }

    //加载gif
    public static void loadGif(@Nullable Context context, Object url, ImageView imageView) {
        // url goes to Glide as given, without resolveImageUrl; asGif decodes to a GifDrawable, and
        // a source Glide cannot decode as a GIF ends on the error mipmap.
        if (isContextNull(context)) return;
        Glide.with(context)
                .asGif()
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.mipmap.zentetec_ic_voice_sign_mask)
                .placeholder(R.mipmap.zentetec_ic_voice_sign_mask)
                .into(imageView);
    }

    /**
     * Returns an unstarted builder bound to the application context, so it follows the app's
     * lifecycle rather than a screen's; the caller still has to call into or submit. AUTOMATIC
     * lets Glide choose what to cache on disk by data source.
     */
    @NonNull
    public static RequestBuilder<Drawable> createDrawableRequest(Object url) {
        return Glide.with(BaseApplication.appContext)
                .load(resolveImageUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * 创建带圆角和占位图的加载请求
     */
    public static RequestBuilder<Drawable> createRoundedRequest(String url, int placeholder) {
        // A null or empty url becomes ""; the 12 dp radius is computed again here instead of read
        // from cornerRadius, giving the same value, and skipMemoryCache(false) keeps Glide's
        // normal memory caching.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCenterCrop(CommonUtils.dpToPx(12.0F)));
        // Bound to the application context like createDrawableRequest, so a screen's lifecycle
        // does not pause or clear it.
        return Glide.with(BaseApplication.appContext)
                .load(resolveImageUrl(url))
                .apply(options)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(false)
                // 设置缓存策略
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    //封装Fragment自动管理方案
    public static void loadFragmentImage(Fragment fragment, String imageUrl, ImageView imageView, int placeholder) {
        // Each check keeps Glide away from a fragment without a live host: Glide.with(fragment)
        // needs the fragment attached, and a fragment being removed is skipped as well.
        if (fragment == null || imageView == null || !fragment.isAdded() || fragment.isRemoving() || fragment.getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "";
        }
        // Uses the class-wide cornerRadius of 12 dp and, below, asks for high priority.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCenterCrop(cornerRadius));
        // Bound to the fragment, so the load pauses and clears with the fragment's lifecycle.
        Glide.with(fragment)
                .load(resolveImageUrl(imageUrl))
                .apply(options)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                // 设置缓存策略
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * dontTransform also stops into(ImageView) from adding a transformation for the view's scale
     * type, so the image is only downsampled to fit and the scale type then draws it.
     */
    public static void loadWithoutTransform(Object activity, ImageView imageView, Object url) {
        if (activity == null || imageView == null) return;

        RequestManager requestManager = getRequestManager(activity, imageView);
        if (requestManager != null) {
            requestManager
                    .load(resolveImageUrl(url))
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Picks a live lifecycle for the request in this order: a Fragment counts only while added,
     * not detached and with a view; an AppCompatActivity only while neither finishing nor
     * destroyed; a View always; any other object, such as a plain Context or another activity
     * type, falls back to the ImageView while it is attached to a window. Otherwise it returns
     * null and callers skip the load.
     */
    @Nullable
    public static RequestManager getRequestManager(@Nullable Object activity, ImageView imageView) {
        if (activity == null || imageView == null) return null;
        if (activity instanceof Fragment) {
            Fragment fragment = (Fragment) activity;
            return fragment.isAdded() && !fragment.isDetached() && fragment.getView() != null ? Glide.with(fragment) : null;
        } else if (activity instanceof AppCompatActivity) {
            AppCompatActivity act = (AppCompatActivity) activity;
            return !act.isFinishing() && !act.isDestroyed() ? Glide.with(act) : null;
        } else if (activity instanceof android.view.View) {
            return Glide.with((android.view.View) activity);
        } else if (imageView.isAttachedToWindow()) {
            return Glide.with(imageView);
        }
        return null;
    }


    /**
     * SIZE_ORIGINAL decodes at the source's full pixel size instead of the view's measured size,
     * so a 4000 by 3000 photo is held at 4000 by 3000.
     */
    public static void loadOriginalSize(Object activity, ImageView imageView, Object url) {
        if (activity == null || imageView == null) return;
        RequestManager glideRequests = getRequestManager(activity, imageView);
        if (glideRequests != null) {
            glideRequests.load(resolveImageUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_placeholder_f1f1f1)
                    .error(R.drawable.bg_placeholder_f1f1f1)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(imageView);
        }
    }

    /**
     * Same request as loadFragmentImage, bound to a Context instead; a null or empty URL becomes
     * "".
     */
    public static void loadHighPriority(Context context, String imageUrl, ImageView imageView, int placeholder) {
        if (context == null || imageView == null) return;
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "";
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCenterCrop(cornerRadius));
        Glide.with(context)
                .load(resolveImageUrl(imageUrl))
                .apply(options)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                // 设置缓存策略
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 带缓存的Fragment模糊加载
     */
    public static void loadFragmentResource(Fragment fragment, ImageView imageView, String resId) {
        // A rounded-corner chain is not applied; the image is center-cropped and blurred with
        // radius 15. The fragment is passed to GlideExt.glideWith without a null or
        // state check here.
        GlideExt.glideWith(fragment)
                .load(resolveImageUrl(resId))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(15f)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 顶部圆角
     */
    public static void loadTopCornersRounded(View view, String resId, ImageView imageView, int radius) {
        // Unlike the other corner loaders, a null resId is not replaced with ""; resolveImageUrl
        // returns null, and with no fallback drawable set Glide shows the loading mipmap given as
        // the error image.
        if (view == null || imageView == null) return;
        RoundedCornersTransformation topLeftTransformation = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation topRightTransformation = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(
                new CenterCrop(),
                topLeftTransformation,
                topRightTransformation
        );
        GlideExt.requestManager(view)
                .load(resolveImageUrl(resId))
                .placeholder(R.mipmap.zentetec_ic_loading)
                .error(R.mipmap.zentetec_ic_loading)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * 右下角圆角
     */
    public static void loadBottomRightRounded(View view, String resId, ImageView imageView, int radius) {
        if (TextUtils.isEmpty(resId)) {
            resId = "";
        }
        // Only the bottom-right corner is rounded, in pixels, after CenterCrop.
        RoundedCornersTransformation bottomRightTransformation = new RoundedCornersTransformation(radius, 0,RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);

        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),bottomRightTransformation);

        // No error drawable is set, so the matching bottom-right placeholder also shows when the
        // load fails.
        GlideExt.requestManager(view)
                .load(resolveImageUrl(resId))
                .placeholder(R.drawable.zentetec_bg_placeholder_bottpm_right_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * 加载模糊背景
     */
    public static void loadBlurredResource(ImageView imageView, int resId) {

        // Same blur and cross-fade as loadBlurredResourceCenter without the centerCrop call; the
        // int resId is loaded directly.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformation(15f));
        Glide.with(imageView.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Same manual path as loadBlurredResourceId, but for a URL passed through resolveImageUrl and
     * with blur radius 5.
     */
    public static void loadBlurredBitmap(ImageView imageView,  String url) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(resolveImageUrl(url))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // 设置模糊效果
                        Bitmap blurBitmap = FastBlur.blur(bitmap, 5, true);
                        imageView.setImageBitmap(blurBitmap);
                    }
                });
    }


    /**
     * Rounds only the top-right corner, radius in pixels after CenterCrop, bound to the view
     * through Glide.with(view).
     */
    public static void loadTopRightRounded(View view, String resId, ImageView imageView, int radius) {
        if (TextUtils.isEmpty(resId)) {
            resId = "";
        }
        RoundedCornersTransformation topRightTransformation = new RoundedCornersTransformation(radius, 0,RoundedCornersTransformation.CornerType.TOP_RIGHT);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),topRightTransformation);
        Glide.with(view)
                .load(resolveImageUrl(resId))
                .placeholder(R.drawable.zentetec_bg_placeholder_top_right_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * The caller chooses the corner type; radius is dp, converted with AutoSizeUtils for this
     * context and applied after CenterCrop.
     */
    public static void loadRoundedWithCornerType(Context context,Object resId, ImageView imageView,RoundedCornersTransformation.CornerType cornerType, int radius) {
        if (isContextNull(context)) return;
        RoundedCornersTransformation radiusTransformation = new RoundedCornersTransformation(AutoSizeUtils.dp2px(context, radius), 0,cornerType);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),radiusTransformation);

        Glide.with(context)
                .load(resolveImageUrl(resId))
                .placeholder(R.drawable.zentetec_bg_placeholder_r8)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * 加载带边框的圆形图片
     */
    public static void loadCircleBorder(Context context, ImageView imageView, String url, float dp, int borderColor) {
        if (isContextNull(context)) return;
        // The border width is dp converted to pixels and the colour is passed as given; url skips
        // resolveImageUrl and no placeholder is set.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleBorderTransformation(AutoSizeUtils.dp2px(context, dp), borderColor));
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载圆角图片(带占位图)
     */
    public static void loadRoundedImage(@Nullable Object context, Object imageUrl, ImageView imageView, int radius, boolean skipMemoryCache) {
        // imageUrl goes to Glide as given, without resolveImageUrl, and radius reaches
        // RoundedCenterCrop as pixels.
        if (context == null || imageView == null) return;
        RequestManager glideRequests = getRequestManager(context, imageView);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCenterCrop(radius));
        // The flag is set on the options before they are applied; true makes this request bypass
        // Glide's memory cache.
        requestOptions.skipMemoryCache(skipMemoryCache);
        if (glideRequests != null) {
            glideRequests.load(imageUrl)
                    .apply(requestOptions)
                    .error(R.mipmap.zentetec_ic_loading)
                    .placeholder(R.mipmap.zentetec_ic_loading)
                    .into(imageView);
        }
    }

}
