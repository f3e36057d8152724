/*
 * Binds the location-choose layout. The private constructor looks up ten views by id once, and
 * both inflate and bind end there, so the fields are fixed for the binding's lifetime.
 */
package com.zentetec.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentetec.map.R;
import com.zentetec.map.choose.SearchEditText;

/** Typed handle to the views of R.layout.zentetec_maps_activity_location_choose. */
public final class ZentetecMapsActivityLocationChooseBinding implements ViewBinding {
  private final View rootView;
  public final View navigationBar;
  public final View backBtn;
  public final TextView sendBtn;
  public final FrameLayout mapLayout;
  public final View searchEntrancePanel;
  public final SearchEditText searchEdt;
  public final TextView cancelSearch;
  public final View searchPanel;
  public final RecyclerView poiRecyclerView;
  public final RecyclerView searchRecyclerView;

  private ZentetecMapsActivityLocationChooseBinding(View root) {
    rootView = root;
    // findViewById gives null for an id the layout lacks, and that null stays in the final field
    // until something uses it.
    navigationBar = root.findViewById(R.id.navigationBar);
    backBtn = root.findViewById(R.id.backBtn);
    sendBtn = root.findViewById(R.id.sendBtn);
    mapLayout = root.findViewById(R.id.mapLayout);
    searchEntrancePanel = root.findViewById(R.id.searchEntrancePanel);
    searchEdt = root.findViewById(R.id.searchEdt);
    cancelSearch = root.findViewById(R.id.cancelSearch);
    searchPanel = root.findViewById(R.id.searchPanel);
    poiRecyclerView = root.findViewById(R.id.poiRecyclerView);
    searchRecyclerView = root.findViewById(R.id.searchRecyclerView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZentetecMapsActivityLocationChooseBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  public static ZentetecMapsActivityLocationChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and then added by hand. The parent still supplies layout
    // params, while the binding keeps the layout's own root rather than the parent. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.zentetec_maps_activity_location_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZentetecMapsActivityLocationChooseBinding bind(View rootView) {
    return new ZentetecMapsActivityLocationChooseBinding(rootView);
  }
}
