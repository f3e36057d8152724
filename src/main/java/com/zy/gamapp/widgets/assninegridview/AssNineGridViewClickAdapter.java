/*
 * Holds the context and image list an AssNineGridView shows, and forwards each image tap, with its
 * position, the grid and the whole list, to an optional OnPhotoItemClickListener. The getter and
 * the click method are package-private, for the grid in the same package; with no listener set, a
 * tap does nothing.
 */
package com.zy.gamapp.widgets.assninegridview;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;

import java.util.List;

/** The pictures of an AssNineGridView, and what a tap on one of them does. */
public class AssNineGridViewClickAdapter {
  public interface OnPhotoItemClickListener {
    void onPhotoItemClick(Context context, ViewGroup parent, int position, List<ImageBean> imageBeanList);
  }

  private final Context context;
  private final List<ImageBean> images;
  private OnPhotoItemClickListener listener;

  public AssNineGridViewClickAdapter(Context context, List<ImageBean> images) {
    this.context = context;
    this.images = images;
  }

  public void setOnPhotoItemClickListener(OnPhotoItemClickListener listener) {
    this.listener = listener;
  }

  List<ImageBean> getImages() {
    return images;
  }

  void onImageClick(ViewGroup parent, int position) {
    if (listener != null) listener.onPhotoItemClick(context, parent, position, images);
  }
}
