// Stand-in: EasyPhotos' album builder (here the system picker stands in for the album screen).
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import album.SelectedPhotoList;
import app.media.PhotoListCallback;
import setting.ImageLoaderConfig;

/**
 * Collects the album options under the names its callers use and starts the pick: the system's
 * image picker (or camera), whose result comes back as Photo entries through the callback or, for
 * a request code, to the caller's onActivityResult.
 */
public class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;
    private final boolean camera;
    private int count = 1;
    private int videoCount = -1;
    private boolean showCamera, video, onlyVideo;
    private String authority;
    private final ArrayList<Photo> selected = new ArrayList<>();

    public AlbumBuilder(Activity activity, Fragment fragment, boolean camera) {
        this.activity = activity != null ? activity : fragment.requireActivity();
        this.fragment = fragment;
        this.camera = camera;
    }

    public AlbumBuilder ll1lM(boolean b) { return this; }

    public AlbumBuilder llmM(boolean b) { return this; }

    public AlbumBuilder Mm1Mlm1m1(boolean b) { return this; }

    public AlbumBuilder Ml1lm1mmMm(boolean b) { return this; }

    /** The FileProvider authority for camera output. */
    public AlbumBuilder Ml1mMllMl(String authority) { return this; }

    public AlbumBuilder lllm1M() { return this; }

    public AlbumBuilder Mmlmmll(int seconds) { return this; }

    public AlbumBuilder Mmmm(int seconds) { return this; }

    public AlbumBuilder mMMlMMlMMM(long size) { return this; }

    /** How many photos may be picked. */
    public AlbumBuilder lMMMMM1lM(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder l1mMMM1m(boolean showCamera) { return this; }

    /** Photos already chosen; they come back first in the result. */
    public AlbumBuilder MMlMllM(ArrayList<Photo> photos) {
        selected.clear();
        selected.addAll(photos);
        return this;
    }

    public AlbumBuilder showCamera(boolean show) { showCamera = show; return this; }

    public AlbumBuilder setGif(boolean b) { return this; }

    public AlbumBuilder setVideo(boolean b) { video = b; return this; }

    public AlbumBuilder setVideoRecord(boolean b) { return this; }

    public AlbumBuilder setShowPuzzle(boolean b) { return this; }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) { return MMlMllM(photos); }

    public AlbumBuilder setFileProviderAuthority(String a) { authority = a; return this; }

    public AlbumBuilder onlyVideo() { video = onlyVideo = true; return this; }

    public AlbumBuilder setCount(int n) { return lMMMMM1lM(n); }

    public AlbumBuilder setVideoCount(int n) { videoCount = n; return this; }

    /** Makes these the album's settings and its picked photos (for an album the caller shows). */
    public void apply() {
        ImageLoaderConfig.count = count;
        ImageLoaderConfig.videoCount = videoCount;
        ImageLoaderConfig.showVideo = video;
        ImageLoaderConfig.onlyVideo = onlyVideo;
        ImageLoaderConfig.showCamera = showCamera;
        ImageLoaderConfig.fileProviderAuthority = authority;
        SelectedPhotoList.removeAll();
        for (Photo p : selected) SelectedPhotoList.addPhoto(p);
    }

    private Intent intent() {
        if (camera) return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
    }

    /** Starts the pick; the caller's onActivityResult gets requestCode. */
    public void Ml1lmmmlm(int requestCode) {
        if (fragment != null) fragment.startActivityForResult(intent(), requestCode);
        else activity.startActivityForResult(intent(), requestCode);
    }

    /** Starts the pick and hands the photos to callback. */
    public void m1mlM1(PhotoListCallback callback) {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PickFragment pick = new PickFragment();
        pick.builder = this;
        pick.callback = callback;
        fm.beginTransaction().add(pick, "album_pick").commitNowAllowingStateLoss();
        pick.startActivityForResult(intent(), 17);
    }

    ArrayList<Photo> toPhotos(Intent data) {
        ArrayList<Photo> out = new ArrayList<>(selected);
        if (data == null) return out;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && out.size() < count; i++) out.add(photo(clip.getItemAt(i).getUri()));
        } else if (data.getData() != null && out.size() < count) {
            out.add(photo(data.getData()));
        }
        return out;
    }

    private static Photo photo(Uri uri) {
        String name = uri.getLastPathSegment() == null ? "photo.jpg" : uri.getLastPathSegment();
        return new Photo(name, uri, uri.getPath(), System.currentTimeMillis(), 0, 0, 0, 0, "image/*");
    }

    /** Receives the picker's result for m1mlM1 and removes itself. */
    public static class PickFragment extends Fragment {
        AlbumBuilder builder;
        PhotoListCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode == Activity.RESULT_OK && callback != null && builder != null) {
                callback.handlePhotos(builder.toPhotos(data), false);
            }
        }
    }
}
