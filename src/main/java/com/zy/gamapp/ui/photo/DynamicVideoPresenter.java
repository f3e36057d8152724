/*
 * Uses a single shared instance. loadPhotoAlbums and loadVideoAlbums differ only in the MediaStore
 * table and the name of the all-items album. load moves the query to the IO pool and calls back
 * there, so a caller that touches views must switch threads itself. query walks the cursor once
 * and puts each kept item both in the first album and in its folder's album.
 */
package com.zy.gamapp.ui.photo;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.gamapp.utils.ThreadUtils;

import java.io.File;

import app.album.AlbumStore;
import parser.DateParser;

/**
 * Loads the device's photos or videos from MediaStore, newest first, into an AlbumStore: album 0
 * holds every item, then one album per folder. The callback runs on a pool thread.
 */
public class DynamicVideoPresenter {
    public interface VideoListCallback {
        void onLoaded(AlbumStore result);
    }

    private static final DynamicVideoPresenter INSTANCE = new DynamicVideoPresenter();

    public static DynamicVideoPresenter getInstance() {
        return INSTANCE;
    }

    public void loadPhotoAlbums(Context context, VideoListCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "所有照片", callback);
    }

    public void loadVideoAlbums(Context context, VideoListCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "所有视频", callback);
    }

    private void load(Context context, Uri table, String allName, VideoListCallback callback) {
        // Only the application context goes to the pool thread, so the query does not hold on to
        // the caller's activity.
        Context app = context.getApplicationContext();
        ThreadUtils.getIoPool().execute(() -> callback.onLoaded(query(app, table, allName)));
    }

    AlbumStore query(Context context, Uri table, String allName) {
        AlbumStore store = new AlbumStore();
        // The column order fixes the indices read below: 0 id, 1 path, 2 name, 3 modified time, 4
        // width, 5 height, 6 size, 7 duration, 8 mime type.
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.MIME_TYPE};
        // try-with-resources closes the cursor on every exit, including the early return below.
        try (Cursor c = context.getContentResolver().query(table, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor gives an empty store with no albums.
            if (c == null) return store;
            while (c.moveToNext()) {
                String path = c.getString(1);
                // Rows without a file path are skipped, so they join no album.
                if (path == null) continue;
                Uri uri = ContentUris.withAppendedId(table, c.getLong(0));
                Photo photo = new Photo(c.getString(2), uri, path, c.getLong(3), c.getInt(4), c.getInt(5), c.getLong(6), c.getLong(7), c.getString(8));
                // The all-items album is created from the first kept row, the newest item, using
                // its path and uri; when no row is kept, no album exists at all.
                if (store.isEmpty()) store.createAlbum(allName, allName, path, uri);
                store.albums.get(0).addPhoto(photo);
                File dir = new File(path).getParentFile();
                // A path with no parent folder leaves the item only in the all-items album.
                if (dir == null) continue;
                // The album key comes from the folder's absolute path, while the album's shown
                // name is the folder's short name.
                String key = DateParser.generateKey(dir.getAbsolutePath());
                store.createAlbum(key, dir.getName(), dir.getAbsolutePath(), uri);
                store.findAlbum(key).addPhoto(photo);
            }
        }
        return store;
    }
}
