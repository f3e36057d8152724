/*
 * Gives typed access to the views of the activity_new_dynamic_publish layout, plus static methods
 * that inflate that layout or bind a view already inflated from it. Each inflate or bind path
 * hands the same layout id to the ViewDataBinding base. The base builds the concrete subclass,
 * whose constructor looks up the views and passes them into this class's constructor, which stores
 * them in the final fields. The short overloads add DataBindingUtil's default component and
 * forward to the deprecated overloads that take an explicit component.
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

/** Binding for activity_new_dynamic_publish. */
public abstract class NewDynamicPublishDataBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and final, and the constructor sets it once. The concrete
   * subclass fills each one from the lookup slot for its id, starting at slot 1 because slot 0
   * holds the root layout.
   */
  @NonNull
  public final android.widget.FrameLayout videoLayout;

  @NonNull
  public final android.widget.VideoView videoPlayer;

  @NonNull
  public final android.widget.TextView tvDone;

  /**
   * Declared only as View, so code that needs methods of a more specific view class must cast it;
   * the same holds for faceFl, keyboardFl, toolbarBackAll, bgView and the other plain View fields.
   */
  @NonNull
  public final android.view.View photoCl;

  @NonNull
  public final android.view.View faceFl;

  @NonNull
  public final android.view.View keyboardFl;

  @NonNull
  public final android.widget.EditText contentEt;

  @NonNull
  public final android.widget.TextView toolbarTvPublish;

  @NonNull
  public final android.view.View toolbarBackAll;

  @NonNull
  public final android.view.View bgView;

  @NonNull
  public final android.widget.TextView tvAlbumItems;

  @NonNull
  public final android.widget.ImageView upIv;

  /**
   * The four RecyclerView fields that follow come from slots 13 to 16 in the subclass's id table.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView topicRcv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAlbumItems;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectPhotoRcv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPhotos;

  @NonNull
  public final android.widget.TextView locationTv;

  @NonNull
  public final android.view.View locationIv;

  @NonNull
  public final android.view.View locationLl;

  @NonNull
  public final android.widget.ImageView emojiIv;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.TextView commentPermissionTv;

  @NonNull
  public final android.widget.RelativeLayout rlPermissionsView;

  @NonNull
  public final android.view.View behaviorTopView;

  @NonNull
  public final android.view.View topView;


  /**
   * Takes the views in the order of the subclass's slots 1 to 25. Swapping two arguments of the
   * same type would still compile but store the wrong view, so this order must follow the id
   * table. _localFieldCount is the number of observable fields the base class watches.
   */
  public NewDynamicPublishDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout videoLayout, android.widget.VideoView videoPlayer, android.widget.TextView tvDone, android.view.View photoCl, android.view.View faceFl, android.view.View keyboardFl, android.widget.EditText contentEt, android.widget.TextView toolbarTvPublish, android.view.View toolbarBackAll, android.view.View bgView, android.widget.TextView tvAlbumItems, android.widget.ImageView upIv, androidx.recyclerview.widget.RecyclerView topicRcv, androidx.recyclerview.widget.RecyclerView rvAlbumItems, androidx.recyclerview.widget.RecyclerView selectPhotoRcv, androidx.recyclerview.widget.RecyclerView rvPhotos, android.widget.TextView locationTv, android.view.View locationIv, android.view.View locationLl, android.widget.ImageView emojiIv, android.view.View statusBarView, android.widget.TextView commentPermissionTv, android.widget.RelativeLayout rlPermissionsView, android.view.View behaviorTopView, android.view.View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLayout = videoLayout;
    this.videoPlayer = videoPlayer;
    this.tvDone = tvDone;
    this.photoCl = photoCl;
    this.faceFl = faceFl;
    this.keyboardFl = keyboardFl;
    this.contentEt = contentEt;
    this.toolbarTvPublish = toolbarTvPublish;
    this.toolbarBackAll = toolbarBackAll;
    this.bgView = bgView;
    this.tvAlbumItems = tvAlbumItems;
    this.upIv = upIv;
    this.topicRcv = topicRcv;
    this.rvAlbumItems = rvAlbumItems;
    this.selectPhotoRcv = selectPhotoRcv;
    this.rvPhotos = rvPhotos;
    this.locationTv = locationTv;
    this.locationIv = locationIv;
    this.locationLl = locationLl;
    this.emojiIv = emojiIv;
    this.statusBarView = statusBarView;
    this.commentPermissionTv = commentPermissionTv;
    this.rlPermissionsView = rlPermissionsView;
    this.behaviorTopView = behaviorTopView;
    this.topView = topView;
  }

  /**
   * Uses whatever DataBindingUtil currently holds as its default component, which stays null
   * unless the app has set one.
   */
  @NonNull
  public static NewDynamicPublishDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When it is, attachToRoot has no effect and the XML layout params of the new
   * root are not resolved against a parent.
   */
  @Deprecated
  @NonNull
  public static NewDynamicPublishDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewDynamicPublishDataBinding>inflateInternal(inflater, R.layout.activity_new_dynamic_publish, root, attachToRoot, component);
  }

  @NonNull
  public static NewDynamicPublishDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the parent to null and attachToRoot to false, so the caller must add the returned root
   * view to a container itself.
   */
  @Deprecated
  @NonNull
  public static NewDynamicPublishDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewDynamicPublishDataBinding>inflateInternal(inflater, R.layout.activity_new_dynamic_publish, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one.
   */
  public static NewDynamicPublishDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewDynamicPublishDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_new_dynamic_publish, since
    // the base call looks the binding up by that layout id.
    return (NewDynamicPublishDataBinding)bind(component, view, R.layout.activity_new_dynamic_publish);
  }
}
