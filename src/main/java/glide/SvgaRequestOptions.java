/*
 * Builds Glide request options for SVGA animation loads while keeping every chained call typed as
 * SvgaRequestOptions. Each overriding builder calls the RequestOptions version and casts the
 * result back, so a chain such as withPriority(p).centerCrop().applySvgaTag(tag) never drops to
 * the base type. The casts hold because Glide's builders return this instance or a clone of it,
 * and a clone keeps the runtime class. The static with... factories start from a fresh instance
 * and set one option. The ...Shared methods lazily build one auto-cloned instance per setting and
 * cache it in a public static field, and applySvgaTag is the only method that adds SVGA-specific
 * data, by delegating to SVGAExtensions.
 */
package glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.svga.glide.SVGAExtensions;

import annotations.NonNull2;

/**
 * @Description: 针对 SVGA 动画类，封装 RequestOptions 类，提供多一些 SVGA 动画类支持的方法
 */
public final class SvgaRequestOptions extends RequestOptions implements Cloneable {
    /**
     * A new instance carries the RequestOptions defaults, and each with... factory then changes
     * exactly one option on it.
     */
    public SvgaRequestOptions() {
    }

    /**
     * Attaches the SVGA tag through SVGAExtensions.setSVGATag and narrows what that helper
     * returns. The cast succeeds only when the helper hands back a SvgaRequestOptions; any other
     * options type throws ClassCastException here. As with the other builders, the returned object
     * is the one to keep using.
     */
    @CheckResult
    @NonNull
    public SvgaRequestOptions applySvgaTag(@NonNull2 String tag) {
        return (SvgaRequestOptions) SVGAExtensions.setSVGATag(this, tag);
    }

    /**
     * Caches for the ...Shared factories. Each field stays null until its factory is first called
     * and then holds the one instance that every later call returns; because the fields are
     * public, assigning null makes the next call build a new instance.
     */
    public static SvgaRequestOptions fitCenterOptions;
    public static SvgaRequestOptions centerCropOptions;
    public static SvgaRequestOptions centerInsideOptions;
    public static SvgaRequestOptions circleCropOptions;
    public static SvgaRequestOptions dontAnimateOptions;
    public static SvgaRequestOptions dontTransformOptions;

    /**
     * Builds fit-center options on first use and reuses them afterwards. autoClone makes any later
     * builder call on the cached object work on a clone, so a caller that chains more options gets
     * a new object and the shared one keeps only fitCenter.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions fitCenterShared() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new SvgaRequestOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    /**
     * Same lazy, auto-cloned caching as fitCenterShared, holding center-crop options in
     * centerCropOptions.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions centerCropShared() {
        if (centerCropOptions == null) {
            centerCropOptions = new SvgaRequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    /**
     * Same caching pattern, holding center-inside options in centerInsideOptions.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions centerInsideShared() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new SvgaRequestOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    /**
     * Same caching pattern, holding circle-crop options in circleCropOptions.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions circleCropShared() {
        if (circleCropOptions == null) {
            circleCropOptions = new SvgaRequestOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    /**
     * Same caching pattern, holding dontAnimate options in dontAnimateOptions.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions dontAnimateShared() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new SvgaRequestOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    /**
     * Same caching pattern, holding dontTransform options in dontTransformOptions.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions dontTransformShared() {
        if (dontTransformOptions == null) {
            dontTransformOptions = new SvgaRequestOptions().dontTransform().autoClone();
        }
        return dontTransformOptions;
    }

    /**
     * Unlike the ...Shared methods, this and every later with... factory allocates a new, unlocked
     * instance on each call, so the caller may keep chaining on it without any cloning.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        return new SvgaRequestOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        return new SvgaRequestOptions().timeout(timeout);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withDecodeType(@NonNull Class<?> decodeType) {
        return new SvgaRequestOptions().decode(decodeType);
    }

    /**
     * Sets the error image by resource id; withErrorDrawable below is the variant that takes a
     * Drawable object instead.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions withErrorId(@DrawableRes int resId) {
        return new SvgaRequestOptions().error(resId);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new SvgaRequestOptions().error(drawable);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return new SvgaRequestOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new SvgaRequestOptions().downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withPriority(@NonNull Priority priority) {
        return new SvgaRequestOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return new SvgaRequestOptions().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withPlaceholderId(@DrawableRes int resId) {
        return new SvgaRequestOptions().placeholder(resId);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withSignature(@NonNull Key signature) {
        return new SvgaRequestOptions().signature(signature);
    }

    @CheckResult
    @NonNull
    public static <T> SvgaRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        return new SvgaRequestOptions().set(option, value);
    }

    /**
     * Glide accepts only multipliers from 0 to 1 and throws IllegalArgumentException outside that
     * range. For example, 0.5 against a 200x100 target loads the image at 100x50.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return new SvgaRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * The value is a frame time in microseconds, as the frame override's parameter name shows, so
     * 1000000 selects the frame at one second.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions withFrame(@IntRange(from = 0) long value) {
        return new SvgaRequestOptions().frame(value);
    }

    /**
     * The quality must lie between 0 and 100, matching the range that Bitmap.compress takes.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions withEncodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return new SvgaRequestOptions().encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new SvgaRequestOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withFormat(@NonNull DecodeFormat format) {
        return new SvgaRequestOptions().format(format);
    }

    /**
     * Builds fresh options and tags them through applySvgaTag, so the same cast requirement on
     * SVGAExtensions.setSVGATag applies.
     */
    @CheckResult
    public static SvgaRequestOptions withSvgaTag(@NonNull2 String tag) {
        return new SvgaRequestOptions().applySvgaTag(tag);
    }

    @CheckResult
    @NonNull
    public static SvgaRequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return new SvgaRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * Fixes the target size to the given width and height; for example, withOverrideSize(120, 80)
     * requests a 120x80 load.
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions withOverrideSize(int width, int height) {
        return new SvgaRequestOptions().override(width, height);
    }

    /**
     * Uses one value for both dimensions, so withSize(64) gives the same result as
     * withOverrideSize(64, 64).
     */
    @CheckResult
    @NonNull
    public static SvgaRequestOptions withSize(int size) {
        return new SvgaRequestOptions().override(size);
    }

    /**
     * Every override from here down changes no behaviour. It calls super and narrows the return
     * type, so a chain keeps SvgaRequestOptions methods such as applySvgaTag within reach.
     */
    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (SvgaRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (SvgaRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions useAnimationPool(boolean flag) {
        return (SvgaRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (SvgaRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (SvgaRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions priority(@NonNull Priority priority) {
        return (SvgaRequestOptions) super.priority(priority);
    }

    /**
     * The Drawable and resource-id placeholder overloads below each pass straight to the matching
     * base overload.
     */
    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions placeholder(@Nullable Drawable drawable) {
        return (SvgaRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions placeholder(@DrawableRes int resourceId) {
        return (SvgaRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions fallback(@Nullable Drawable drawable) {
        return (SvgaRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions fallback(@DrawableRes int resourceId) {
        return (SvgaRequestOptions) super.fallback(resourceId);
    }

    /**
     * As with the placeholder overloads, each error overload forwards only to its own base
     * overload.
     */
    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions error(@Nullable Drawable drawable) {
        return (SvgaRequestOptions) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions error(@DrawableRes int resourceId) {
        return (SvgaRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions theme(@Nullable Resources.Theme theme) {
        return (SvgaRequestOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (SvgaRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions override(int width, int height) {
        return (SvgaRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions override(int size) {
        return (SvgaRequestOptions) super.override(size);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions signature(@NonNull Key key) {
        return (SvgaRequestOptions) super.signature(key);
    }

    /**
     * Stores a typed value under the given Option key. The generic T ties the value's type to the
     * option, so a mismatched value is rejected at compile time.
     */
    @CheckResult
    @NonNull
    @Override
    public <T> SvgaRequestOptions set(@NonNull Option<T> option, @NonNull T o) {
        return (SvgaRequestOptions) super.set(option, o);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions decode(@NonNull Class<?> clazz) {
        return (SvgaRequestOptions) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions disallowHardwareConfig() {
        return (SvgaRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (SvgaRequestOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions format(@NonNull DecodeFormat format) {
        return (SvgaRequestOptions) super.format(format);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (SvgaRequestOptions) super.frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return (SvgaRequestOptions) super.timeout(timeout);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int encodeQuality) {
        return (SvgaRequestOptions) super.encodeQuality(encodeQuality);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (SvgaRequestOptions) super.encodeFormat(compressFormat);
    }

    /**
     * The four plain transformations that follow fail the load for resource types they cannot
     * transform. The optional... variants further down skip such types instead.
     */
    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions centerCrop() {
        return (SvgaRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions fitCenter() {
        return (SvgaRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions centerInside() {
        return (SvgaRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions circleCrop() {
        return (SvgaRequestOptions) super.circleCrop();
    }

    /**
     * Optional variants: each is applied only to resource types that have a matching
     * transformation and is ignored for the rest.
     */
    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions optionalCenterCrop() {
        return (SvgaRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions optionalFitCenter() {
        return (SvgaRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions optionalCenterInside() {
        return (SvgaRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions optionalCircleCrop() {
        return (SvgaRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (SvgaRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final SvgaRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (SvgaRequestOptions) super.transform(transformations);
    }

    /**
     * Deprecated alias that keeps the same final varargs shape and forwards to super.transforms.
     */
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final SvgaRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (SvgaRequestOptions) super.transforms(transformations);
    }

    /**
     * Applies a transformation to a given decoded resource class rather than to Bitmap. The Class
     * argument selects which decoded type the transformation is used for.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> SvgaRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (SvgaRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (SvgaRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> SvgaRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (SvgaRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions dontTransform() {
        return (SvgaRequestOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions dontAnimate() {
        return (SvgaRequestOptions) super.dontAnimate();
    }

    /**
     * Merges the settings of any BaseRequestOptions, not only a SvgaRequestOptions, into this
     * object; the result stays a SvgaRequestOptions because the receiver is one.
     */
    @CheckResult
    @NonNull
    @Override
    public SvgaRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (SvgaRequestOptions) super.apply(other);
    }

    /**
     * After lock, any further builder call on this instance throws IllegalStateException unless
     * auto-cloning is enabled. Call clone first to get an instance that can still be changed.
     */
    @NonNull
    @Override
    public SvgaRequestOptions lock() {
        return (SvgaRequestOptions) super.lock();
    }

    /**
     * Locks the instance and makes later builder calls work on clones, which is what keeps the
     * ...Shared caches unchanged by callers.
     */
    @NonNull
    @Override
    public SvgaRequestOptions autoClone() {
        return (SvgaRequestOptions) super.autoClone();
    }

    /**
     * Returns an unlocked copy that can be modified freely. The cast holds because cloning keeps
     * the SvgaRequestOptions runtime class.
     */
    @CheckResult
    @Override
    public SvgaRequestOptions clone() {
        return (SvgaRequestOptions) super.clone();
    }
}
