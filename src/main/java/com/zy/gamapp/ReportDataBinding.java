/*
 * Gives typed access to activity_report: two RecyclerViews and a TextView. All static inflate and
 * bind overloads reach ViewDataBinding with R.layout.activity_report, and the constructor only
 * stores the three views it is given.
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for activity_report. */
public abstract class ReportDataBinding extends ViewDataBinding {
  /**
   * The two RecyclerView fields share a type, so only the constructor's argument order keeps
   * reportRcv and reportPhotos apart.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reportRcv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reportPhotos;

  /**
   * Declared as TextView, so TextView methods are available here without a cast.
   */
  @NonNull
  public final android.widget.TextView reasonEt;


  public ReportDataBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView reportRcv, androidx.recyclerview.widget.RecyclerView reportPhotos, android.widget.TextView reasonEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportRcv = reportRcv;
    this.reportPhotos = reportPhotos;
    this.reasonEt = reasonEt;
  }

  /**
   * Uses the default binding component and leaves attachment to the attachToRoot flag.
   */
  @NonNull
  public static ReportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportDataBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  public static ReportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static ReportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReportDataBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ReportDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view that already exists; the cast relies on it having been inflated from
   * activity_report.
   */
  @Deprecated
  public static ReportDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReportDataBinding)bind(component, view, R.layout.activity_report);
  }
}
