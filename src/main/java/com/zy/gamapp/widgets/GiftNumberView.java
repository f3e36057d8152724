/*
 * Builds, on first use, a dark horizontal banner of avatar, sender-and-gift text, gift icon and
 * count, then refreshes its contents on every call. Both setters lead to setGiftInfo, so the row
 * is built once and later calls only replace its texts and images.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class GiftNumberView extends android.widget.FrameLayout {
  public GiftNumberView(Context context) {
    super(context);
  }

  public GiftNumberView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GiftNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private LinearLayout row;
  private ImageView avatarView;
  private TextView textView;
  private ImageView giftView;
  private TextView countView;

  /** Shows who sent which gift and how many: avatar, "name giftName", gift icon, "x count". */
  public void setGiftInfo(boolean isSelf, String name, String avatarUrl, String giftName, String giftIcon, int count) {
    // The row and its four children are created on the first call only; a non-null row means all
    // four child fields are set, so later calls reuse them instead of stacking new rows.
    if (row == null) {
      row = new LinearLayout(getContext());
      row.setGravity(Gravity.CENTER_VERTICAL);
      row.setBackgroundColor(0x99000000); // a dark strip, so the banner reads over the chat
      avatarView = new ImageView(getContext());
      textView = new TextView(getContext());
      giftView = new ImageView(getContext());
      countView = new TextView(getContext());
      textView.setTextColor(Color.WHITE);
      countView.setTextColor(Color.WHITE);
      // 36 dp in pixels, used for the square avatar and gift icon; at density 3.0 this is 108 px.
      int size = (int) (36 * getResources().getDisplayMetrics().density);
      row.addView(avatarView, new LinearLayout.LayoutParams(size, size));
      row.addView(textView);
      row.addView(giftView, new LinearLayout.LayoutParams(size, size));
      row.addView(countView);
      addView(row);
    }
    // A null name or gift name becomes empty, so a null sender with gift "Rose" shows " Rose"
    // rather than "null Rose".
    textView.setText((name == null ? "" : name) + " " + (giftName == null ? "" : giftName));
    countView.setText("x" + count);
    // A null or empty URL leaves the image view as it was, so the previous call's avatar or icon
    // stays visible.
    if (avatarUrl != null && !avatarUrl.isEmpty()) Glide.with(this).load(avatarUrl).circleCrop().into(avatarView);
    if (giftIcon != null && !giftIcon.isEmpty()) Glide.with(this).load(giftIcon).into(giftView);
  }

  /** The chat square's form: the sender, the gift's name and picture, and the count. */
  public void setGiftData(boolean isSelf, String senderName, String avatarUrl, String giftName, String giftIcon, int count) {
    // Passes every argument through unchanged, so both entry points share the same row.
    setGiftInfo(isSelf, senderName, avatarUrl, giftName, giftIcon, count);
  }
}
