/*
 * Callbacks through which a screen learns of resource or base updates and receives the photo
 * album.
 */
package introduce.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.PhotoAlbumResponse;

public interface AlbumView extends MvpView {

    void onResourceUpdated();

    void onBaseUpdated();

    void showAlbum(PhotoAlbumResponse responseBean);
}
