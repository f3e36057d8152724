/*
 * Loads SVGA animations into views in two ways: SVGAImageView methods decode through the parser
 * from shareParser and start playback in the completion callback, while ImageView methods go
 * through Glide's asSvga request into an SvgaCallbackTarget. loadSvgaAsset and releaseSvga
 * cooperate through the view tag, which holds the asset path of a successfully started animation.
 * The ImageView loaders clear the drawable for paths that don't end in .svga and skip loading when
 * the owning Activity or Fragment is no longer usable.
 */
package com.zy.gamlib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import annotations.NonNull2;

import app.svga.SvgaCallbackTarget;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zy.gamlib.base.ktx.GlideExt;
import com.zy.gamlib.base.ktx.ViewKtxKt;

import glide.GlideRequests;

import java.net.MalformedURLException;
import java.net.URL;

public class SvgaUtils {
    /**
     * releaseSvga logs with this field directly, while the asset callbacks read it through getTag.
     */
    public static final String TAG = "Mmmllmmm";

    /**
     * Only strings ending in .svga are decoded; decode errors are ignored and a malformed URL is
     * only printed.
     */
    public static void loadSvgaUrl(String url, final SVGAImageView svgaImageView) {
        if (!TextUtils.isEmpty(url) && url.endsWith(".svga")) {
            try {
                SVGAParser parser = SVGAParser.Companion.shareParser();
                parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull2 SVGAVideoEntity videoItem) {
                        // Clearing the image resource removes any static placeholder before the
                        // animation is shown.
                        svgaImageView.setImageResource(0);
                        svgaImageView.setVideoItem(videoItem);
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                }, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadSvgaUrlFitScreen(final String url, final SVGAImageView svgaImageView) {
        if (!TextUtils.isEmpty(url) && url.endsWith(".svga")) {
            try {
                SVGAParser parser = SVGAParser.Companion.shareParser();
                // Sets the parser's frame size to the full screen width and height before
                // decoding; otherwise the flow matches loadSvgaUrl, but without clearing the image
                // resource.
                parser.setFrameSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull2 SVGAVideoEntity videoItem) {
                        svgaImageView.setVideoItem(videoItem);
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                }, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadSvgaAsset(final String assetPath, final SVGAImageView svgaImageView) {
        if (svgaImageView != null && assetPath != null) {
            // A view whose tag already equals this path and that is still animating is left alone,
            // so repeated calls don't restart the same animation.
            if (assetPath.equals(svgaImageView.getTag()) && svgaImageView.isAnimating()) return;
            // The old animation, drawable, callback and tag are cleared before decoding, so the
            // view stays empty until the new asset loads.
            releaseSvga(svgaImageView);
            SVGAParser.Companion.shareParser().decodeFromAssets(assetPath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull2 SVGAVideoEntity videoItem) {
                    Log.d(SvgaUtils.getTag(), "SVGA load onComplete: " + assetPath);
                    // The tag is set only after a successful decode; on error it stays null, so a
                    // later call with the same path retries.
                    svgaImageView.setTag(assetPath);
                    svgaImageView.setImageDrawable(new SVGADrawable(videoItem));
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    svgaImageView.setTag(null);
                    Log.d(SvgaUtils.getTag(), "SVGA load error: " + assetPath);
                }
            }, null);
        }
    }

    /**
     * Stops playback and clears drawable, callback and tag; a null view is ignored.
     */
    public static void releaseSvga(SVGAImageView svgaImageView) {
        if (svgaImageView == null) return;
        Log.d(TAG, "SVGA released: " + svgaImageView.getTag());
        svgaImageView.stopAnimation();
        svgaImageView.setImageDrawable(null);
        svgaImageView.setCallback(null);
        svgaImageView.setTag(null);
    }

    /**
     * The asset path doubles as the Glide model and the URL given to withUrl. Integer.MIN_VALUE
     * for both sizes is Glide's original-size value, and the memory cache is skipped here.
     */
    public static void loadSvgaImage(final String assetPath, final ImageView imageView) {
        Activity activity;
        if (TextUtils.isEmpty(assetPath) || !assetPath.endsWith(".svga")) {
            ViewKtxKt.releaseDrawable(imageView);
            return;
        }
        Context context = imageView.getContext();
        // Returns without loading when the context is an Activity that is finishing or destroyed.
        if (context == null || (((context instanceof Activity) && ((activity = (Activity) context).isFinishing() || activity.isDestroyed())))) {
            return;
        }
        ((GlideRequests) Glide.with(context)).asSvga().load(assetPath).withUrl(assetPath).override(Integer.MIN_VALUE, Integer.MIN_VALUE).skipMemoryCache(true).into(new SvgaCallbackTarget(imageView, null, true));
    }

    /**
     * Unlike loadSvgaAsset, this checks neither the view nor the path and ignores decode errors;
     * the frame size is set to the screen size first.
     */
    public static void loadSvgaFromAssets(String assets, final SVGAImageView svgaImageView) {
        SVGAParser mParser = SVGAParser.Companion.shareParser();
        mParser.setFrameSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        mParser.decodeFromAssets(assets, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull2 SVGAVideoEntity svgaVideoEntity) {
                svgaImageView.setVideoItem(svgaVideoEntity);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    /**
     * Loads through the Fragment's Glide request manager only while the fragment is added and not
     * detached, and allows memory caching; otherwise nothing happens.
     */
    public static void loadSvgaImageForFragment(Fragment fragment, String assetPath, final ImageView imageView) {
        if (TextUtils.isEmpty(assetPath) || !assetPath.endsWith(".svga")) {
            ViewKtxKt.releaseDrawable(imageView);
        } else if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
            ((GlideRequests) Glide.with(fragment)).asSvga().load(assetPath).withUrl(assetPath).override(Integer.MIN_VALUE, Integer.MIN_VALUE).skipMemoryCache(false).into(new SvgaCallbackTarget(imageView, null, true));
        }
    }

    /**
     * Same checks as loadSvgaImage, but the request manager comes from
     * GlideExt.requestManager(imageView) and memory caching is allowed.
     */
    public static void loadSvgaImageSafe(final String assetPath, final ImageView imageView) {
        Activity activity;
        if (TextUtils.isEmpty(assetPath) || !assetPath.endsWith(".svga")) {
            ViewKtxKt.releaseDrawable(imageView);
            return;
        }
        Context context = imageView.getContext();
        if (context == null || (((context instanceof Activity) && ((activity = (Activity) context).isFinishing() || activity.isDestroyed())))) {
            return;
        }
        ((GlideRequests) GlideExt.requestManager(imageView)).asSvga().load(assetPath).withUrl(assetPath).override(Integer.MIN_VALUE, Integer.MIN_VALUE).skipMemoryCache(false).into(new SvgaCallbackTarget(imageView, null, true));
    }

    public static String getTag() {
        return TAG;
    }
}
