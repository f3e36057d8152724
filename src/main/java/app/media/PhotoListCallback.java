/*
 * Subclasses receive a list of chosen photos through handlePhotos, along with the isOrigin flag
 * passed with them.
 */
package app.media;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class PhotoListCallback {
    public abstract void handlePhotos(ArrayList<Photo> photos, boolean isOrigin);
}
