/*
 * Holds one photo album (key, name, folder path, cover uri) with a synchronized photo list;
 * AlbumStore creates albums by key and callers fill the list.
 */
package app.album;

import android.net.Uri;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Album {
    public String key;
    public String name;
    public String path;
    public Uri uri;
    public List<Photo> photos;

    public Album(String key, String name,
                 String path, Uri uri) {
        this.key = key;
        this.name = name;
        this.path = path;
        this.uri = uri;
        // Single add calls lock the list, but iterating it still needs the caller to synchronize
        // on photos.
        photos = Collections.synchronizedList(new ArrayList<>());
    }

    /** The folder name: the path's part after its last '/'. */
    public static String getLastPathSegment(String path) {
        // With no '/', index -1 plus 1 is 0, so the whole path returns; "/a/Camera" gives
        // "Camera".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void addPhoto(Photo photo) {
        if (photos != null) {
            photos.add(photo);
        }
    }

    public void insertPhoto(int index, Photo photo) {
        photos.add(index, photo);
    }
}
