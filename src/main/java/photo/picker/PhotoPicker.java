/*
 * Keeps the selected and cached photo lists, plus two settings, in static fields shared by every
 * caller, with helpers that change or read those lists.
 */
package photo.picker;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PhotoPicker {

    public static ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();

    public static ArrayList<Photo> cachedPhotos = new ArrayList<Photo>();

    public static int pickMode = 1;

    public static int maxCount = 30;

    /**
     * Clears the photo's selected flag and then removes its first equal entry; addPhoto sets no
     * flag.
     */
    public static void removePhoto(Photo photo) {
        if (photo == null) return;
        photo.selected = false;
        selectedPhotos.remove(photo);
    }

    /**
     * Returns null only for an empty list; otherwise an index outside the list throws.
     */
    public static Photo getPhoto(int i) {
        if (!selectedPhotos.isEmpty()) {
            return selectedPhotos.get(i);
        }
        return null;
    }

    public static void clearCached() {
        cachedPhotos.clear();
    }

    public static void addPhoto(Photo positionData) {
        selectedPhotos.add(positionData);

    }

    public static void clearSelected() {
        selectedPhotos.clear();
    }

    public static void addPhotos(ArrayList<Photo> positions) {
        selectedPhotos.addAll(positions);
    }

    public static ArrayList<Photo> getCachedPhotos(int key) {
        return cachedPhotos;
    }

}
