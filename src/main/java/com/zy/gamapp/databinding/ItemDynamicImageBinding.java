/*
 * Holds typed references to the child views of the item_dynamic_image layout so callers can fill
 * them in without looking up IDs themselves. Instances come only from bind, either called directly
 * on a view that is already inflated or through inflate, which inflates the layout and then calls
 * bind. bind looks up every view by its ID in a fixed order and builds the object only when all of
 * them are found, so each public field is non-null once construction succeeds. The first ID that
 * cannot be found is reported in a NullPointerException instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.gamapp.R;
import com.zy.gamapp.widgets.ExpandableTextView;
import com.zy.gamapp.widgets.LabelsView;
import com.zy.gamapp.widgets.assninegridview.AssNineGridView;

public final class ItemDynamicImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so binding a
   * view whose root is any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTv;

  /**
   * Looked up under the auto_grid ID as an AssNineGridView, the app's own widget type.
   */
  @NonNull
  public final AssNineGridView autoGrid;

  /**
   * A ConstraintLayout Group: setting its visibility changes the views it references in the layout
   * rather than a view of its own.
   */
  @NonNull
  public final Group groupPic;

  @NonNull
  public final ImageView ivAge;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadBoard;

  @NonNull
  public final ImageView ivLike;

  /**
   * Bound to the iv_like ID, which is separate from the ivLike ID that the ivLike field above is
   * bound to.
   */
  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivRealPerson;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llWomenHi;

  @NonNull
  public final TextView onlineStateTv;

  @NonNull
  public final LabelsView talkLabelsView;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLiving;

  @NonNull
  public final ExpandableTextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPicNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTop;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view9;

  /**
   * Private, so bind is the only way to create an instance. It stores references that bind has
   * already checked and does not check them again.
   */
  private ItemDynamicImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ageTv,
      @NonNull AssNineGridView autoGrid, @NonNull Group groupPic, @NonNull ImageView ivAge,
      @NonNull ImageView ivComment, @NonNull ImageView ivHead, @NonNull ImageView ivHeadBoard,
      @NonNull ImageView ivLike, @NonNull ImageView ivLike1, @NonNull ImageView ivOfficial,
      @NonNull ImageView ivPic, @NonNull ImageView ivRealPerson, @NonNull ImageView ivVip,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llWomenHi, @NonNull TextView onlineStateTv,
      @NonNull LabelsView talkLabelsView, @NonNull TextView tvCommentNum, @NonNull TextView tvGift,
      @NonNull TextView tvLikeNum, @NonNull TextView tvLiving, @NonNull ExpandableTextView tvMsg,
      @NonNull TextView tvName, @NonNull TextView tvPicNum, @NonNull TextView tvTime,
      @NonNull TextView tvTop, @NonNull View view9) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.autoGrid = autoGrid;
    this.groupPic = groupPic;
    this.ivAge = ivAge;
    this.ivComment = ivComment;
    this.ivHead = ivHead;
    this.ivHeadBoard = ivHeadBoard;
    this.ivLike = ivLike;
    this.ivLike1 = ivLike1;
    this.ivOfficial = ivOfficial;
    this.ivPic = ivPic;
    this.ivRealPerson = ivRealPerson;
    this.ivVip = ivVip;
    this.llAge = llAge;
    this.llWomenHi = llWomenHi;
    this.onlineStateTv = onlineStateTv;
    this.talkLabelsView = talkLabelsView;
    this.tvCommentNum = tvCommentNum;
    this.tvGift = tvGift;
    this.tvLikeNum = tvLikeNum;
    this.tvLiving = tvLiving;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvPicNum = tvPicNum;
    this.tvTime = tvTime;
    this.tvTop = tvTop;
    this.view9 = view9;
  }

  /**
   * Returns the same ConstraintLayout that bind received; this is the view that callers place in
   * the hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout_ attributes have no
   * parent to build layout params from.
   */
  @NonNull
  public static ItemDynamicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attaching is always off here. The addView below attaches only when asked, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dynamic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicImageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path after it. The success
    // path returns from inside the block, so the code after it runs only when a view is missing.
    // Lookups stop at the first miss, so if both age_tv and tvName were absent the message would
    // name only age_tv.
    missingId: {
      id = R.id.age_tv;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID.
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.auto_grid;
      AssNineGridView autoGrid = ViewBindings.findChildViewById(rootView, id);
      if (autoGrid == null) {
        break missingId;
      }

      id = R.id.groupPic;
      Group groupPic = ViewBindings.findChildViewById(rootView, id);
      if (groupPic == null) {
        break missingId;
      }

      id = R.id.ivAge;
      ImageView ivAge = ViewBindings.findChildViewById(rootView, id);
      if (ivAge == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHeadBoard;
      ImageView ivHeadBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBoard == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // A second like image under iv_like, looked up right after the ivLike ID. A layout must
      // contain both, or binding fails here.
      id = R.id.iv_like;
      ImageView ivLike1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike1 == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_real_person;
      ImageView ivRealPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivRealPerson == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llAge;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.llWomenHi;
      LinearLayout llWomenHi = ViewBindings.findChildViewById(rootView, id);
      if (llWomenHi == null) {
        break missingId;
      }

      id = R.id.online_state_tv;
      TextView onlineStateTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineStateTv == null) {
        break missingId;
      }

      id = R.id.talkLabelsView;
      LabelsView talkLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (talkLabelsView == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvLiving;
      TextView tvLiving = ViewBindings.findChildViewById(rootView, id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      ExpandableTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPicNum;
      TextView tvPicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The arguments must stay in the constructor's
      // parameter order, because ivLike and ivLike1 share a type and the compiler would not catch
      // a swap.
      return new ItemDynamicImageBinding((ConstraintLayout) rootView, ageTv, autoGrid, groupPic,
          ivAge, ivComment, ivHead, ivHeadBoard, ivLike, ivLike1, ivOfficial, ivPic, ivRealPerson,
          ivVip, llAge, llWomenHi, onlineStateTv, talkLabelsView, tvCommentNum, tvGift, tvLikeNum,
          tvLiving, tvMsg, tvName, tvPicNum, tvTime, tvTop, view9);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that guards calls to bind or
    // inflate must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
