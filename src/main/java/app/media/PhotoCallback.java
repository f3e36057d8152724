/*
 * Subclasses receive one album Photo through handlePhoto; no default behaviour is provided.
 */
package app.media;

import com.huantansheng.easyphotos.models.album.entity.Photo;

public abstract class PhotoCallback {
    public abstract void handlePhoto(Photo photo);
}
