/*
 * Exposes the views of the activity_dynamic_publish layout as 28 public final fields and gives
 * typed inflate and bind factories for it. A concrete subclass builds the instance by pulling each
 * view out of a mapped array and passing them, in declaration order, to the constructor, which
 * only stores them. The inflate and bind overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads that pass
 * R.layout.activity_dynamic_publish to ViewDataBinding.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for activity_dynamic_publish. */
public abstract class DynamicPublishDataBinding extends ViewDataBinding {
  /**
   * Declared only as View, like faceFl, keyboardFl, bgView and several others below, so any
   * layout-specific method needs a cast by the caller.
   */
  @NonNull
  public final android.view.View photoCl;

  @NonNull
  public final android.view.View faceFl;

  @NonNull
  public final android.view.View keyboardFl;

  /**
   * One of five RecyclerView fields, with rvPhotos, rvVideos, rvAlbumItems and selectPhotoRcv;
   * each holds the view of a different id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView topicRcv;

  @NonNull
  public final android.view.View bgView;

  @NonNull
  public final android.widget.TextView tvAlbumItems;

  @NonNull
  public final android.widget.TextView tvDone;

  @NonNull
  public final android.widget.ImageView upIv;

  @NonNull
  public final android.widget.EditText contentEt;

  @NonNull
  public final android.widget.TextView toolbarTvPublish;

  @NonNull
  public final android.view.View toolbarBackAll;

  /**
   * Typed as View, so no RecyclerView method is reachable on it without a cast.
   */
  @NonNull
  public final android.view.View calibrationRcv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPhotos;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideos;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAlbumItems;

  @NonNull
  public final android.view.View behaviorTopView;

  @NonNull
  public final android.view.View locationIv;

  @NonNull
  public final android.view.View locationLl;

  @NonNull
  public final android.widget.TextView locationTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectPhotoRcv;

  @NonNull
  public final android.widget.FrameLayout videoLayout;

  @NonNull
  public final android.view.View rootViewAlbumItems;

  @NonNull
  public final android.widget.RelativeLayout rlPermissionsView;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.TextView commentPermissionTv;

  @NonNull
  public final android.view.View topView;

  /**
   * Typed as VideoView, so playback calls such as setVideoURI and start can be made on it
   * directly.
   */
  @NonNull
  public final android.widget.VideoView videoPlayer;

  @NonNull
  public final android.widget.ImageView emojiIv;


  /**
   * Parameters must follow the order of the subclass's positional arguments; two parameters of the
   * same declared type, such as the plain View ones, could be swapped without a compile error,
   * silently giving each field the other's view.
   */
  public DynamicPublishDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View photoCl, android.view.View faceFl, android.view.View keyboardFl, androidx.recyclerview.widget.RecyclerView topicRcv, android.view.View bgView, android.widget.TextView tvAlbumItems, android.widget.TextView tvDone, android.widget.ImageView upIv, android.widget.EditText contentEt, android.widget.TextView toolbarTvPublish, android.view.View toolbarBackAll, android.view.View calibrationRcv, androidx.recyclerview.widget.RecyclerView rvPhotos, androidx.recyclerview.widget.RecyclerView rvVideos, androidx.recyclerview.widget.RecyclerView rvAlbumItems, android.view.View behaviorTopView, android.view.View locationIv, android.view.View locationLl, android.widget.TextView locationTv, androidx.recyclerview.widget.RecyclerView selectPhotoRcv, android.widget.FrameLayout videoLayout, android.view.View rootViewAlbumItems, android.widget.RelativeLayout rlPermissionsView, android.view.View statusBarView, android.widget.TextView commentPermissionTv, android.view.View topView, android.widget.VideoView videoPlayer, android.widget.ImageView emojiIv) {
    // Forwards the local field count, which the subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment only stores the reference; the fields are final, so a binding keeps the same
    // views for its whole lifetime.
    this.photoCl = photoCl;
    this.faceFl = faceFl;
    this.keyboardFl = keyboardFl;
    this.topicRcv = topicRcv;
    this.bgView = bgView;
    this.tvAlbumItems = tvAlbumItems;
    this.tvDone = tvDone;
    this.upIv = upIv;
    this.contentEt = contentEt;
    this.toolbarTvPublish = toolbarTvPublish;
    this.toolbarBackAll = toolbarBackAll;
    this.calibrationRcv = calibrationRcv;
    this.rvPhotos = rvPhotos;
    this.rvVideos = rvVideos;
    this.rvAlbumItems = rvAlbumItems;
    this.behaviorTopView = behaviorTopView;
    this.locationIv = locationIv;
    this.locationLl = locationLl;
    this.locationTv = locationTv;
    this.selectPhotoRcv = selectPhotoRcv;
    this.videoLayout = videoLayout;
    this.rootViewAlbumItems = rootViewAlbumItems;
    this.rlPermissionsView = rlPermissionsView;
    this.statusBarView = statusBarView;
    this.commentPermissionTv = commentPermissionTv;
    this.topView = topView;
    this.videoPlayer = videoPlayer;
    this.emojiIv = emojiIv;
  }

  @NonNull
  public static DynamicPublishDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null parent, the root is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicPublishDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding, so the result is the binding for this layout id, cast to
    // this class.
    return ViewDataBinding.<DynamicPublishDataBinding>inflateInternal(inflater, R.layout.activity_dynamic_publish, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicPublishDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicPublishDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the root is created detached, with no layout params taken from a
    // container.
    return ViewDataBinding.<DynamicPublishDataBinding>inflateInternal(inflater, R.layout.activity_dynamic_publish, null, false, component);
  }

  public static DynamicPublishDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicPublishDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the binding is looked up by this layout id and narrowed to
    // this class.
    return (DynamicPublishDataBinding)bind(component, view, R.layout.activity_dynamic_publish);
  }
}
