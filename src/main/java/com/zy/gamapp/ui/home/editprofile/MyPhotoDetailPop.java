/*
 * Wraps the base image viewer with setters named for the publish screen. The photo list, source
 * view, save button and counter settings forward to the base popup. Share and delete visibility
 * and the delete callback are only stored in public fields for other code to read.
 */
package com.zy.gamapp.ui.home.editprofile;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zy.gamapp.widgets.MyImageViewerPopupView;

import java.util.List;

/** The image viewer for the photos picked on the publish screen. */
public class MyPhotoDetailPop extends MyImageViewerPopupView {
    /**
     * Receives the position of the photo to remove.
     */
    public interface OnDeleteCallback {
        void onDelete(int position);
    }

    public boolean shareVisible;
    public boolean deleteVisible;
    public OnDeleteCallback onDeleteCallback;

    public MyPhotoDetailPop(@NonNull Context context) {
        super(context);
    }

    public void setPhotos(List<?> photos) {
        setImageList(photos);
    }

    /**
     * The source view and its position go to the base viewer together, so its open animation
     * starts from that image.
     */
    public void setSourceView(ImageView view, int position) {
        setSrcView(view, position);
    }

    public void setSaveVisible(boolean visible) {
        setShowSaveButton(visible);
    }

    public void setShareVisible(boolean visible) {
        shareVisible = visible;
    }

    public void setCounterVisible(boolean visible) {
        setShowIndicator(visible);
    }

    public void setDeleteVisible(boolean visible) {
        deleteVisible = visible;
    }

    public void setOnDeleteCallback(OnDeleteCallback callback) {
        onDeleteCallback = callback;
    }
}
