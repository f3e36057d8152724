/*
 * A horizontal row with a title TextView and, beside it, a horizontally scrolling RecyclerView of
 * text labels that takes the rest of the width. The child views are built lazily by ensureViews,
 * which every public setter calls first, so the setters may be called in any order. Label texts
 * and the optional style values live in fields that the adapter reads at bind time; each setter
 * that changes them calls notifyDataSetChanged so labels already shown are bound again.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MineHobbyItemView extends android.widget.LinearLayout {
  public MineHobbyItemView(Context context) {
    super(context);
  }

  public MineHobbyItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MineHobbyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private TextView leftText;
  private RecyclerView labelList;
  private final List<String> labels = new ArrayList<>();
  private int labelTextSizePx;
  private int labelTextColorRes;
  private int labelBackgroundRes;

  /** Title on the left, the labels in a row beside it. */
  private void ensureViews() {
    // A set leftText means both children and the adapter exist, which makes repeated calls do
    // nothing.
    if (leftText != null) return;
    setOrientation(HORIZONTAL);
    leftText = new TextView(getContext());
    labelList = new RecyclerView(getContext());
    labelList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    labelList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is a bare TextView; the empty anonymous subclass is needed because ViewHolder
        // is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView label = (TextView) holder.itemView;
        label.setText(labels.get(position));
        // A zero size, color or background counts as unset, and the label keeps its TextView
        // default for it.
        if (labelTextSizePx > 0) label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSizePx);
        if (labelTextColorRes != 0) label.setTextColor(ContextCompat.getColor(getContext(), labelTextColorRes));
        if (labelBackgroundRes != 0) label.setBackgroundResource(labelBackgroundRes);
      }

      @Override
      public int getItemCount() {
        return labels.size();
      }
    });
    addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    // Width 0 with weight 1 gives the list all the width left after the title.
    addView(labelList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
  }

  public void setTvLeftText(String text) {
    ensureViews();
    leftText.setText(text);
  }

  public void setData(List<String> data) {
    ensureViews();
    // The items are copied into the owned list, so later edits to the caller's list show only
    // after another setData; null leaves no labels.
    labels.clear();
    if (data != null) labels.addAll(data);
    labelList.getAdapter().notifyDataSetChanged();
  }

  public void setRcvVisible(boolean visible) {
    ensureViews();
    labelList.setVisibility(visible ? VISIBLE : GONE);
  }

  /** Label text size in pixels. */
  public void setLableTextSize(int px) {
    ensureViews();
    labelTextSizePx = px;
    labelList.getAdapter().notifyDataSetChanged();
  }

  public void setLabelTextColor(int colorRes) {
    ensureViews();
    labelTextColorRes = colorRes;
    labelList.getAdapter().notifyDataSetChanged();
  }

  public void setLabelBackground(int drawableRes) {
    ensureViews();
    labelBackgroundRes = drawableRes;
    labelList.getAdapter().notifyDataSetChanged();
  }
}
