package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.FateMatchResponse;
import com.zy.gamapp.utils.GlideImageLoader;

/** The home top's fate-match tile: its background image and whether a video match is running. */
public class FateView extends android.widget.FrameLayout {
  private TextView fateText;
  private ImageView background;

  public FateView(Context context) {
    this(context, null);
  }

  public FateView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_fate, this, true);
    fateText = findViewById(R.id.fate_tv);
    background = findViewById(R.id.ivBackground);
  }

  /** Shows the match state of data; a null data shows none. */
  public void bindData(LifecycleOwner owner, FateMatchResponse data) {
    fateText.setText(data != null && data.getVideo() ? "匹配中..." : "");
  }

  public void setBackImage(String url) {
    GlideImageLoader.loadPlaceholderImage(getContext(), background, url);
  }
}
