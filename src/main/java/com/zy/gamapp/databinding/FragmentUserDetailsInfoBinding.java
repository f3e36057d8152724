/*
 * Inflates or wraps the user-details info fragment layout, whose root is a NestedScrollView, and
 * holds typed references to its label views, titles, divider views, list and images. Both inflate
 * methods hand the new root to bind, which looks up each child id in a fixed order, takes the
 * scroll view from the root itself, and then calls the private constructor. The first id not found
 * stops the lookups and is named in a thrown exception, so a binding is only ever returned with
 * every field non-null.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.LabelsView;

public final class FragmentUserDetailsInfoBinding implements ViewBinding {
  /**
   * Same object as scrollView; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LabelsView infoLabelView;

  @NonNull
  public final RecyclerView interviewRcv;

  @NonNull
  public final TextView interviewTitle;

  @NonNull
  public final TextView introduceContentTv;

  @NonNull
  public final ImageView introduceIv;

  @NonNull
  public final TextView introduceTitleTv;

  /**
   * line1, line2, line3 and line5 are plain View fields, so any view class at those ids passes the
   * lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line5;

  @NonNull
  public final LinearLayout listNull;

  @NonNull
  public final LabelsView myHobby;

  @NonNull
  public final TextView myHobbyTitle;

  @NonNull
  public final LabelsView myLabels;

  @NonNull
  public final TextView myLabelsTitle;

  @NonNull
  public final ImageView nullImage;

  /**
   * Not a child: bind assigns the root itself here, so this field and rootView always reference
   * one object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeableImageView strokeIv;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Private and called only from bind once all lookups succeed, so each field is non-null.
   */
  private FragmentUserDetailsInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LabelsView infoLabelView, @NonNull RecyclerView interviewRcv,
      @NonNull TextView interviewTitle, @NonNull TextView introduceContentTv,
      @NonNull ImageView introduceIv, @NonNull TextView introduceTitleTv, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line5, @NonNull LinearLayout listNull,
      @NonNull LabelsView myHobby, @NonNull TextView myHobbyTitle, @NonNull LabelsView myLabels,
      @NonNull TextView myLabelsTitle, @NonNull ImageView nullImage,
      @NonNull NestedScrollView scrollView, @NonNull ShapeableImageView strokeIv,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.infoLabelView = infoLabelView;
    this.interviewRcv = interviewRcv;
    this.interviewTitle = interviewTitle;
    this.introduceContentTv = introduceContentTv;
    this.introduceIv = introduceIv;
    this.introduceTitleTv = introduceTitleTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line5 = line5;
    this.listNull = listNull;
    this.myHobby = myHobby;
    this.myHobbyTitle = myHobbyTitle;
    this.myLabels = myLabels;
    this.myLabelsTitle = myLabelsTitle;
    this.nullImage = nullImage;
    this.scrollView = scrollView;
    this.strokeIv = strokeIv;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind needs, while the parent, if
    // given, supplies layout parameters. Attaching is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsInfoBinding bind(@NonNull View rootView) {
    // The first missing child view leaves its id in `id` for the error thrown below.
    int id;
    // Lookups follow field order and the first failure wins: with both line2 and my_hobby absent,
    // the block is left at line2 and the message names line2.
    missingId: {
      id = R.id.infoLabelView;
      // The result type comes from the variable, so a view at this id that is not a LabelsView
      // throws ClassCastException rather than counting as missing.
      LabelsView infoLabelView = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelView == null) {
        break missingId;
      }

      id = R.id.interview_rcv;
      RecyclerView interviewRcv = ViewBindings.findChildViewById(rootView, id);
      if (interviewRcv == null) {
        break missingId;
      }

      id = R.id.interview_title;
      TextView interviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (interviewTitle == null) {
        break missingId;
      }

      id = R.id.introduce_content_tv;
      TextView introduceContentTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceContentTv == null) {
        break missingId;
      }

      id = R.id.introduce_iv;
      ImageView introduceIv = ViewBindings.findChildViewById(rootView, id);
      if (introduceIv == null) {
        break missingId;
      }

      id = R.id.introduce_title_tv;
      TextView introduceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTitleTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.list_null;
      LinearLayout listNull = ViewBindings.findChildViewById(rootView, id);
      if (listNull == null) {
        break missingId;
      }

      id = R.id.my_hobby;
      LabelsView myHobby = ViewBindings.findChildViewById(rootView, id);
      if (myHobby == null) {
        break missingId;
      }

      id = R.id.my_hobby_title;
      TextView myHobbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (myHobbyTitle == null) {
        break missingId;
      }

      id = R.id.my_labels;
      LabelsView myLabels = ViewBindings.findChildViewById(rootView, id);
      if (myLabels == null) {
        break missingId;
      }

      id = R.id.my_labels_title;
      TextView myLabelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myLabelsTitle == null) {
        break missingId;
      }

      id = R.id.null_image;
      ImageView nullImage = ViewBindings.findChildViewById(rootView, id);
      if (nullImage == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the scroll view, being the root itself,
      // is taken by cast. It needs no null check, and a root of another class throws
      // ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.stroke_iv;
      ShapeableImageView strokeIv = ViewBindings.findChildViewById(rootView, id);
      if (strokeIv == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as scrollView. Arguments follow
      // constructor order, and same-typed ones such as the four line views would compile if
      // swapped but land in the wrong fields.
      return new FragmentUserDetailsInfoBinding((NestedScrollView) rootView, infoLabelView,
          interviewRcv, interviewTitle, introduceContentTv, introduceIv, introduceTitleTv, line1,
          line2, line3, line5, listNull, myHobby, myHobbyTitle, myLabels, myLabelsTitle, nullImage,
          scrollView, strokeIv, tvInfoTitle);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps partly bound instances from reaching a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
