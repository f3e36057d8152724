/*
 * Binds the location-view layout. The private constructor finds the back button, the name and
 * address texts and the location icon once, and both inflate and bind reach it.
 */
package com.zentetec.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentetec.map.R;

/** Typed handle to the views of R.layout.zentetec_maps_activity_location_view. */
public final class ZentetecMapsActivityLocationViewBinding implements ViewBinding {
  private final View rootView;
  public final View backBtn;
  public final TextView nameTv;
  public final TextView addressTv;
  public final View locationIv;

  private ZentetecMapsActivityLocationViewBinding(View root) {
    rootView = root;
    // An id missing from the layout leaves the matching field null.
    backBtn = root.findViewById(R.id.backBtn);
    nameTv = root.findViewById(R.id.nameTv);
    addressTv = root.findViewById(R.id.addressTv);
    locationIv = root.findViewById(R.id.locationIv);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZentetecMapsActivityLocationViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZentetecMapsActivityLocationViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so getRoot returns the layout's own root. attachToParent
    // then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zentetec_maps_activity_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZentetecMapsActivityLocationViewBinding bind(View rootView) {
    return new ZentetecMapsActivityLocationViewBinding(rootView);
  }
}
