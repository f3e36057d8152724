/*
 * Caches MP4 gift animations in an app-private folder and plays them on an AnimView once the
 * file's MD5 matches its key; each file is named after its MD5 key as <key>.mp4. The shared
 * INSTANCE holds cacheDir, which initCacheDir (called from initDirs) sets; until then, cache
 * lookups report nothing cached. Each download method rejects an empty URL or key, skips keys
 * already on disk, and hands the URL, cacheDir and file name to HttpManager.downloadFile with the
 * top activity cast to AppCompatActivity. The three methods that take a listener notify it only on
 * success. playAnimation chains lookup, download and verified playback, and fetchGiftResources
 * separately requests the gift list.
 */
package com.zy.gamapp.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qgame.animplayer.AnimView;
import com.zy.gamapp.App;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.network.NetUtils;

import java.io.File;

import kotlin.Unit;
import liveroom.LiveRoomNavigator;

/**
 * Desc: 动画加载器
 */
public class GiftAnimLoader {

    public static final String TAG = "M111";
    public static GiftAnimLoader INSTANCE = new GiftAnimLoader();

    /**
     * Absolute path of the animation cache, ending in a slash; it stays null until initCacheDir
     * runs. getCachedFile appends the file name directly and relies on that trailing slash.
     */
    public String cacheDir;

    public static GiftAnimLoader getInstance() {
        return INSTANCE;
    }

    public void initDirs() {
        initCacheDir(App.getSdkContext());
        clearExternalCache(App.getSdkContext());
    }

    public static Unit emptyCallback(Boolean isResult, Integer progress, File file) {
        return null;
    }


    public void downloadAnim(@NonNull String giftUrl, @NonNull String md5Key) {
        if (TextUtils.isEmpty(giftUrl) || TextUtils.isEmpty(md5Key)) {
            return;
        }
        // Only MP4 URLs are cached, and the suffix test ignores case, so "a.MP4" passes.
        if (!giftUrl.toLowerCase().endsWith(".mp4")) {
            return;
        }
        // Files are stored as <md5Key>.mp4, so a key already present in the directory skips the
        // network call entirely.
        if (isFileCached(md5Key + ".mp4")) {
            return;
        }
        String httpUrl = giftUrl;
        HttpManager.INSTANCE.downloadFile((AppCompatActivity)
                        ActivityUtils.getTopActivity(),
                httpUrl,
                cacheDir,
                md5Key + ".mp4",
                GiftAnimLoader::emptyCallback);
    }

    /**
     * Reports success with no gift model and an empty URL. A failed result is dropped without
     * calling onFailure, and the progress and file arguments are ignored.
     */
    public static Unit downloadCallback(LiveRoomNavigator liveRoomNavigator, Boolean isResult, Integer progress, File file) {
        if (!isResult) {
            return null;
        }
        if (liveRoomNavigator != null) {
            liveRoomNavigator.onSuccess(null, "");
        }
        return null;
    }

    public void downloadGiftAnim(String giftUrl, String md5Key, LiveRoomNavigator liveRoomNavigator) {
        if (TextUtils.isEmpty(giftUrl) || TextUtils.isEmpty(md5Key)) {
            return;
        }
        if (!giftUrl.toLowerCase().endsWith(".mp4")) {
            return;
        }
        if (isFileCached(md5Key + ".mp4")) {
            return;
        }
        String httpUrl = giftUrl;
        // Returns before downloading while the cache directory has not been set up.
        if (TextUtils.isEmpty(cacheDir)) return;
        HttpManager.INSTANCE.downloadFile((AppCompatActivity)
                        ActivityUtils.getTopActivity(),
                httpUrl,
                cacheDir,
                md5Key + ".mp4",
                (isResult, progress, file) -> {
                    return downloadCallback(liveRoomNavigator, isResult, progress, file);
                });
    }

    public static Unit tuiGiftDownloadCallback(LiveRoomNavigator liveRoomNavigator, TUIGiftModel tuiGiftModel, String giftUrl, Boolean isResult, Integer progress, File file) {
        if (!isResult) {
            return null;
        }
        if (liveRoomNavigator != null) {
            liveRoomNavigator.onSuccess(tuiGiftModel, giftUrl);
        }
        return null;
    }

    public void downloadTuiGift(TUIGiftModel tuiGiftModel, String giftUrl, LiveRoomNavigator liveRoomNavigator) {
        if (TextUtils.isEmpty(tuiGiftModel.effectImgUrl) || TextUtils.isEmpty(tuiGiftModel.md5Key)) {
            return;
        }
        if (isFileCached(tuiGiftModel.md5Key + ".mp4")) {
            return;
        }
        // Creates the cache directory on first use; initDirs also empties the external folder of
        // the same name.
        if (cacheDir == null) initDirs();
        String httpUrl = tuiGiftModel.effectImgUrl;
        HttpManager.INSTANCE.downloadFile((AppCompatActivity)
                        ActivityUtils.getTopActivity(),
                httpUrl,
                cacheDir,
                tuiGiftModel.md5Key + ".mp4",
                (isResult, progress, file) -> {
                    return tuiGiftDownloadCallback(liveRoomNavigator, tuiGiftModel, giftUrl, isResult, progress, file);
                });
    }

    /**
     * Works like tuiGiftDownloadCallback but for family gifts. Only a successful result reaches
     * the callback, which receives the model and the giftUrl argument rather than the downloaded
     * file.
     */
    public static Unit familyGiftDownloadCallback(HelperCallbacks.FamilyGiftCallback liveRoomNavigator, FamilyGiftModel tuiGiftModel, String giftUrl, Boolean isResult, Integer progress, File file) {
        if (!isResult) {
            return null;
        }
        if (liveRoomNavigator != null) {
            liveRoomNavigator.onSuccess(tuiGiftModel, giftUrl);
        }
        return null;
    }

    public void downloadFamilyGift(FamilyGiftModel tuiGiftModel, String giftUrl, HelperCallbacks.FamilyGiftCallback liveRoomNavigator) {
        if (TextUtils.isEmpty(tuiGiftModel.getAnimationUrl()) || TextUtils.isEmpty(tuiGiftModel.getMd5Key())) {
            return;
        }
        if (isFileCached(tuiGiftModel.getMd5Key() + ".mp4")) {
            return;
        }
        String httpUrl = tuiGiftModel.getAnimationUrl();
        HttpManager.INSTANCE.downloadFile((AppCompatActivity)
                        ActivityUtils.getTopActivity(),
                httpUrl,
                cacheDir,
                tuiGiftModel.getMd5Key() + ".mp4",
                (isResult, progress, file) -> {
                    return familyGiftDownloadCallback(liveRoomNavigator, tuiGiftModel, giftUrl, isResult, progress, file);
                });
    }

    /**
     * Builds <cacheDir><key>.mp4 and returns null for an empty key or when no such file exists.
     * For example, key "ab" with cacheDir "/d/" checks "/d/ab.mp4".
     */
    public File getCachedFile(String key) {
        if (TextUtils.isEmpty(key)) return null;
        String url = cacheDir + key + ".mp4";
        File file = new File(url);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Scans the directory listing for an exact, case-sensitive name match. Returns false while
     * cacheDir is empty or when list() gives null because the directory cannot be read.
     */
    public boolean isFileCached(String fileName) {
        if (TextUtils.isEmpty(cacheDir)) return false;
        File dir = new File(cacheDir);
        String[] list = dir.list();
        if (list == null) return false;
        for (String name : list) {
            if (name.equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears both listeners before stopping, so the view holds no reference to them afterwards; a
     * null view is ignored.
     */
    public void releaseView(AnimView view) {
        if (view != null) {
            view.setAnimListener(null);
            view.setOnResourceClickListener(null);
            view.stopPlay();
        }
    }

    /**
     * Plays from the cache when the file exists; otherwise it downloads the file first and plays
     * it from the success callback. An empty key does nothing, and a failed download leaves the
     * view idle.
     */
    public void playAnimation(AnimView effectView, String key, String url) {
        if (TextUtils.isEmpty(key)) return;
        File file = GiftAnimLoader.getInstance().getCachedFile(key);
        if (file != null && file.exists()) {
            playVerifiedFile((effectView), file, key);
        } else {
            GiftAnimLoader.getInstance().downloadGiftAnim(url, key, new LiveRoomNavigator() {
                @Override
                public void onSuccess(TUIGiftModel tuiGiftModel, String s) {
                    // This is the same file the download wrote; File normalises the extra
                    // separator that follows cacheDir's trailing slash.
                    File newFile = new File(GiftAnimLoader.getInstance().cacheDir + File.separator + key + ".mp4");
                    playVerifiedFile(effectView, newFile, key);
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * 播放文件并校验 MD5
     */
    public final void playVerifiedFile(AnimView effectView, File file, String md5Key) {
        // Hashing runs on a new thread, so reading a large file does not happen on the caller's
        // thread. The animation starts only when the file's hex MD5 equals md5Key, ignoring case,
        // so a file whose contents do not match its key is not played.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileMd5 = FileUtils.getFileMD5ToString(file);
                if (fileMd5.equalsIgnoreCase(md5Key)) {
                    effectView.startPlay(file);
                }
            }
        }).start();
    }

    /**
     * Points cacheDir at a fixed folder under the app's internal files directory. It creates the
     * folder, with any parents, when it is missing or when a non-directory sits at that path, and
     * returns the path with its trailing slash.
     */
    public String initCacheDir(Context context) {
        cacheDir = context.getFilesDir().getPath() + File.separator + "Zentetec_vap/";
        File file = new File(cacheDir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Empties the folder of the same name under external app storage. getExternalFilesDir returns
     * null when that storage is unavailable, and then nothing is deleted.
     */
    public void clearExternalCache(Context context) {
        File externalDir = context.getExternalFilesDir("");
        if (externalDir == null) return;
        deleteFilesIn(externalDir.getPath() + File.separator + "Zentetec_vap/");
    }

    /** The one-to-one gifts (chat 1 gift, giftType 5) with the balance, handed to callback (the gift panel's 礼物 tab). */
    public void fetchGiftResources(LifecycleOwner lifecycleOwner, HttpCallback<GiftResourceResponse> callback) {
        // Also sends isAddFriend 0 and the current user's id. Success and failure are forwarded to
        // the caller's callback unchanged.
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("isAddFriend", 0);
        param.put("userId", UserInfo.getInstance().getUserId());
        param.put("giftType", 5);
        NetUtils.requestChatData(lifecycleOwner, 1, "gift", param,
                GiftResourceResponse.class, new HttpCallback<GiftResourceResponse>() {
                    @Override
                    public void onSuccess(GiftResourceResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Deletes only the direct entries of a directory. Non-empty subdirectories survive because
     * File.delete fails on them, and every delete result is ignored.
     */
    public void deleteFilesIn(String path) {
        File fileOrDir = new File(path);
        if (fileOrDir.exists() && fileOrDir.isDirectory()) {
            File[] files = fileOrDir.listFiles();
            if (files == null) return;
            for (File file : files) {
                file.delete();
            }
        }
    }
}
