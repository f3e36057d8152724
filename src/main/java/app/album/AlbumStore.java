/*
 * Keeps albums twice, in insertion order in a list and by key in a map, so a position or a bucket
 * key finds the same Album; createAlbum adds only keys not yet present.
 */
package app.album;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AlbumStore {
    public ArrayList<Album> albums = new ArrayList<>();
    public LinkedHashMap<String, Album> albumsByKey = new LinkedHashMap<>();

    public Album getAlbum(int albumPosition) {
        // Positions past the end give null, but a negative position still reaches get and throws.
        if (albums.isEmpty() || albums.size() <= albumPosition)
            return null;
        else
            return albums.get(albumPosition);
    }

    public final void addAlbum(Album album) {
        albumsByKey.put(album.key, album);
        // use synchronized so that album add operation is atomic
        synchronized (albums) {
            albums.add(album);
        }
    }

    public void clear() {
        albums.clear();
        albumsByKey.clear();
    }

    public void createAlbum(String key, String bucketName,
                            String folderPath, Uri imageUri) {
        // The first album for a key wins; later calls with the same key add nothing.
        if (albumsByKey.get(key) == null) {
            Album album = new Album(key, bucketName,
                    folderPath, imageUri);
            addAlbum(album);
        }

    }

    public Album findAlbum(String bucketId) {
        return albumsByKey.get(bucketId);
    }

    public boolean isEmpty() {
        return albums.isEmpty();
    }

}
