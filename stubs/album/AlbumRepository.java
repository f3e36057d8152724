// Stand-in: EasyPhotos' album model (the device's albums, loaded by the app's own MediaStore loader).
package album;

import android.content.Context;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.gamapp.ui.photo.DynamicVideoPresenter;

import java.util.ArrayList;
import java.util.List;

import app.album.Album;
import app.album.AlbumStore;
import setting.ImageLoaderConfig;

/** Album 0 holds every photo (or video, when only videos are shown), then one album per folder. */
public class AlbumRepository {
    public interface LoadCallback {
        void onLoaded();
    }

    private static final AlbumRepository INSTANCE = new AlbumRepository();
    public AlbumStore album = new AlbumStore();
    private int generation;

    public static AlbumRepository getInstance() {
        return INSTANCE;
    }

    /** Loads the albums on a pool thread; the callback runs there, unless stopQuery came first. */
    public void query(Context context, LoadCallback callback) {
        int mine = ++generation;
        DynamicVideoPresenter.VideoListCallback done = result -> {
            if (mine != generation) return;
            album = result;
            callback.onLoaded();
        };
        if (ImageLoaderConfig.isOnlyVideo()) DynamicVideoPresenter.getInstance().loadVideoAlbums(context, done);
        else DynamicVideoPresenter.getInstance().loadPhotoAlbums(context, done);
    }

    public void stopQuery() {
        generation++;
    }

    public List<Album> getAlbumItems() {
        return album.albums;
    }

    public List<Photo> getPhotos(int index) {
        Album a = album.getAlbum(index);
        return a == null ? new ArrayList<>() : a.photos;
    }

    public String getAllAlbumName(Context context) {
        return album.isEmpty() ? "" : album.getAlbum(0).key;
    }
}
