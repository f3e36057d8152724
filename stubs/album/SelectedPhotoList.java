// Stand-in: EasyPhotos photo picker (the photos picked in the album).
package album;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class SelectedPhotoList {
    /** The photos picked last, in the order picked. */
    public static final ArrayList<Photo> photos = new ArrayList<>();
}
