/*
 * Lists the user's album pictures, each as a PhotoAlbum with an address and a verify state. The
 * outer list has a getter only, so it is set from outside this code or stays null.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class PhotoAlbumResponse extends BaseResponse<PhotoAlbumResponse> {
    private List<PhotoAlbum> userAlbum;

    public List<PhotoAlbum> getUserAlbum() {
        return userAlbum;
    }

    /**
     * Serializable, so a single picture entry can be passed wherever Java serialization is used.
     */
    public static class PhotoAlbum implements java.io.Serializable {
        private String imageUrl;
        private String verifyState;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getVerifyState() {
            return verifyState;
        }

        public void setVerifyState(String verifyState) {
            this.verifyState = verifyState;
        }
    }
}
