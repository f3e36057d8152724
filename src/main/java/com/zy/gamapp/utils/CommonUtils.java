/*
 * Static helpers for an Android UI: clickable URL spans, size conversions from system display
 * metrics, bitmap encoding, capture and saving, video frame and metadata reading, and short
 * Chinese labels for distances and counts. They share no state, and the two listener interfaces
 * are called back synchronously from linkify's spans and from fitSize.
 */
package com.zy.gamapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommonUtils {
    public interface OnSizeResolvedListener {
        void onSizeResolved(int width, int height);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String link);
    }

    /**
     * Filled by getVideoInfo with the bitmap's pixel size, the bitmap itself, and the duration as
     * the retriever's millisecond string, which may be null.
     */
    public static class VideoInfo {
        public int width, height;
        public Bitmap thumbnail;
        public String duration;
    }

    /**
     * Covers each run that starts with http, https, ftp, file or www and ends on a URL-safe
     * character with a span that reports the link on tap; null or empty text yields an empty
     * builder, and an exception keeps the spans added so far.
     */
    public static SpannableStringBuilder linkify(String text, OnLinkClickListener listener) {
        SpannableStringBuilder spannable;
        if (!TextUtils.isEmpty(text)) {
            spannable = new SpannableStringBuilder(text);
            try {
                Pattern pattern = Pattern.compile("(https?|ftp|file|www)(://)?[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    final String url = matcher.group();
                    if (!TextUtils.isEmpty(url)) {
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                StringBuffer stringBuffer = new StringBuffer("");
                                if (!url.contains("://")) {
                                    stringBuffer.append("https://");
                                }
                                stringBuffer.append(url);
                                if (listener != null) {
                                    listener.onLinkClick(stringBuffer.toString());
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#31BDF3"));
                                ds.setUnderlineText(true);
                            }
                        }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            spannable = new SpannableStringBuilder();
        }
        return spannable;
    }

    /**
     * String.valueOf turns null into the text null, so both a null object and a value whose string
     * form is exactly null produce the default.
     */
    public static String valueOrDefault(Object obj, String defaultValue) {
        String result = String.valueOf(obj);
        return "null".equals(result) ? defaultValue : result;
    }

    /**
     * Adds 0.5 before truncating to round to nearest: 10 sp at scaledDensity 2.75 gives 27.5 +
     * 0.5, so 28 px.
     */
    public static int spToPx(float spValue) {
        final float d = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * d + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        Resources resources = Resources.getSystem();
        final float d = resources.getDisplayMetrics().density;
        return (int) (dpValue * d + 0.5f);
    }

    /**
     * JPEG at quality 100 drops transparency; decodeBitmap reverses it and returns null for bytes
     * BitmapFactory cannot decode.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        return output.toByteArray();
    }

    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static String formatDistance(double distance) {
        LogUtils.i("开始计算：" + distance);
        String result = "";
        try {
            // Exactly zero is read as the other side not sharing location and gets a fixed message
            // instead of a range.
            if(distance == 0){
                return "对方未开启定位";
            }
            // Rounds to whole meters; a value beyond int range makes parseInt throw, which the
            // catch turns into an empty string.
            DecimalFormat df = new DecimalFormat("0");
            int meters = Integer.parseInt(df.format(distance));
            LogUtils.i("计算结果：" + meters);
            // Labels round up to the next bucket: 350 gives 400米以内, 999 gives 1000米以内, 2500 gives
            // 3公里以内, and exactly 1000 gives 2公里以内.
            if (meters < 1000) {
                result = (meters / 100 + 1) + "00米以内";
            } else if (meters >= 1000) {
                result = (meters / 1000 + 1) + "公里以内";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * AT_MOST specs let the view come out smaller than the bounds; layout must run before getWidth
     * and getHeight, which otherwise stay zero and make createBitmap throw.
     */
    public static Bitmap captureView(View view, int width, int height, Bitmap.Config config) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureViewAtScreenSize(View view) {
        // RGB_565 uses two bytes per pixel and keeps no alpha.
        return captureView(view, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.RGB_565);
    }

    /**
     * max is in dp while w and h are pixels; a side over the limit is pinned to it and the other
     * scaled by the same ratio. With max 200 dp at density 3 (600 px), 2000 x 1000 becomes 600 x
     * 300; sizes within the limit pass unchanged.
     */
    public static void fitSize(final Context context, int w, int h, int max, OnSizeResolvedListener listener) {
        int fitW;
        int fitH;
        int width;
        int height;
        // When both sides reach the limit, the longer one is pinned, so neither ends above it.
        if (w >= AutoSizeUtils.dp2px(context, max) && h >= AutoSizeUtils.dp2px(context, max)) {
            //太大了，缩进
            if (w < h) {
                //高处优先
                fitH = AutoSizeUtils.dp2px(context, max);
                fitW = (int) (((float) fitH / h) * w);
            } else {
                //宽处优先
                fitW = AutoSizeUtils.dp2px(context, max);
                fitH = (int) (((float) fitW / w) * h);
            }
        } else if (w > AutoSizeUtils.dp2px(context, max)) {
            //高度适应
            fitW = AutoSizeUtils.dp2px(context, max);
            fitH = (int) (((float) fitW / w) * h);
        } else if (h > AutoSizeUtils.dp2px(context, max)) {
            //宽度适应
            fitH = AutoSizeUtils.dp2px(context, max);
            fitW = (int) (((float) fitH / h) * w);
        } else {
            fitH = h;
            fitW = w;
        }
        width = fitW;
        height = fitH;
        listener.onSizeResolved(width, height);
    }

    /**
     * Divides pixels by system density and rounds to nearest: 100 px at density 3 gives 33.3 +
     * 0.5, truncated to 33.
     */
    public static int getDensityRatio(float pxValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    public static String saveBitmap(Bitmap bitmap) {
        // Names the PNG by the current milliseconds; the path is returned even when the write
        // threw, so it alone does not show whether the file exists.
        File file = new File(AppStorage.StorageDirs.getSaveDir(), System.currentTimeMillis() + ".png");
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public static Bitmap createVideoThumbnail(String url) {
        Bitmap bitmap;
        // The crop to 360 x 640 recycles the MINI_KIND frame, so only the returned bitmap stays
        // usable; null means no frame.
        bitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);

        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 360, 640,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    public static VideoInfo getVideoInfo(String path) {
        VideoInfo videoInfo;
        FileInputStream fis =null;
        Bitmap bitmap = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // Remote URLs go to the retriever with empty headers; local files go by descriptor,
            // the stream closed right after setDataSource and again in finally if that call threw.
            if(path.startsWith("http://")||path.startsWith("https://")) {
                media.setDataSource(path, new HashMap<String,String>());
            }else{
                fis = new FileInputStream(
                        path);
                media.setDataSource(fis.getFD());
                fis.close();
            }
            // Takes the sync frame nearest time zero; otherwise the 360 x 640 fallback thumbnail,
            // not the video's frame, sets width and height.
            bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            videoInfo = new VideoInfo();
            if (bitmap == null) {
                bitmap = createVideoThumbnail(path);
                if (bitmap == null) return null;
                videoInfo.width = bitmap.getWidth();
                videoInfo.height = bitmap.getHeight();
                videoInfo.thumbnail = bitmap;
                videoInfo.duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return videoInfo;
            } else {
                videoInfo.width = bitmap.getWidth();
                videoInfo.height = bitmap.getHeight();
                videoInfo.thumbnail = bitmap;
                videoInfo.duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            }
        } catch (Exception e) {
            // Any failure returns null; finally still releases the retriever.
            e.printStackTrace();
            return null;
        }finally {
            try {
                media.release();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                if (fis != null) fis.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return videoInfo;
    }

    /**
     * Counts from 10000 show in units of 10000 with one truncated decimal: 12345 gives 1.2W, 99999
     * gives 9.9W; 100000 and above become 10W+, smaller or negative counts print as is.
     */
    public static String formatCount(int count) {
        if (count >= 100000) {
            return "10W+";
        } else if (count >= 10000) {
            int w = count / 10000;
            return w + "." + (count - w * 10000) / 1000 + "W";
        }
        return String.valueOf(count);
    }

    /**
     * Both JSON helpers use GsonUtils' shared Gson, so they follow its configuration.
     */
    public static String toJson(Object t) {
        return GsonUtils.getGson().toJson(t);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GsonUtils.getGson().fromJson(json, classOfT);
    }

}
