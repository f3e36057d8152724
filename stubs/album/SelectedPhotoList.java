// Stand-in: EasyPhotos photo picker (the photos picked in the album).
package album;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import setting.ImageLoaderConfig;

public class SelectedPhotoList {
    /** The photos picked last, in the order picked. */
    public static final ArrayList<Photo> photos = new ArrayList<>();

    /** Picks photo: 0, or -1 / -2 when the picture / video limit of its own is reached. */
    public static int addPhoto(Photo photo) {
        boolean video = photo.type != null && photo.type.startsWith("video");
        int limit = video ? ImageLoaderConfig.videoCount : ImageLoaderConfig.pictureCount;
        int same = 0;
        for (Photo p : photos) if ((p.type != null && p.type.startsWith("video")) == video) same++;
        if (limit >= 0 && same >= limit) return video ? -2 : -1;
        photo.selected = true;
        photos.add(photo);
        return 0;
    }

    public static void removePhoto(Photo photo) {
        photo.selected = false;
        photos.remove(photo);
    }

    public static void removeAll() {
        for (Photo p : photos) p.selected = false;
        photos.clear();
    }

    public static int count() {
        return photos.size();
    }

    /** Marks the picked photos with the "original size" choice. */
    public static void processSelection() {
        for (Photo p : photos) p.selectedOriginal = ImageLoaderConfig.selectedOriginal;
    }
}
