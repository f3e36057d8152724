/*
 * Shows text cut to closedLines with an ellipsis and a colored open suffix; when click-expandable,
 * a click switches to up to maxOpenLines with the close suffix. render measures the full text with
 * a StaticLayout at the content width, decides whether it is cut, and rebuilds the shown
 * spannable. setOriginalText, setMaxLines and performClick call render, while the other setters
 * take effect at the next render.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

public class ExpandableTextView extends android.widget.TextView {
  public ExpandableTextView(Context context) {
    super(context);
  }

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** Told when the text opens (shows all of it) or closes again. */
  public interface OpenCloseCallback {
    void onOpen();

    void onClose();
  }

  /**
   * Never null, because setOriginalText stores "" in place of null.
   */
  private CharSequence originalText = "";
  private int closedLines = 3;
  private int maxOpenLines = Integer.MAX_VALUE;
  private int contentWidth;
  private boolean hasAnimation;
  private boolean clickExpandable;
  private String openSuffix = "展开";
  private String closeSuffix = "收起";
  private int openSuffixColor = Color.parseColor("#A5A5A5");
  private OpenCloseCallback callback;
  private boolean opened;
  private boolean cut;

  public void setOriginalText(CharSequence text) {
    originalText = text == null ? "" : text;
    opened = false;
    render();
  }

  /** Lines shown while closed. */
  @Override
  public void setMaxLines(int maxLines) {
    // Does not call super, so the limit works only through render's truncation and not through
    // TextView's own max lines.
    closedLines = maxLines;
    if (originalText != null) render();
  }

  public void setMaxOpenLines(int lines) {
    maxOpenLines = lines;
  }

  public void setContentWidth(int width) {
    contentWidth = width;
  }

  public void setHasAnimation(boolean hasAnimation) {
    this.hasAnimation = hasAnimation;
  }

  public void setClickExpandable(boolean clickExpandable) {
    this.clickExpandable = clickExpandable;
  }

  public void setOpenSuffix(String suffix) {
    openSuffix = suffix == null ? "" : suffix;
  }

  public void setCloseSuffix(String suffix) {
    closeSuffix = suffix == null ? "" : suffix;
  }

  public void setOpenSuffixColor(int color) {
    openSuffixColor = color;
  }

  public void setOpenAndCloseCallback(OpenCloseCallback callback) {
    this.callback = callback;
  }

  @Override
  public boolean performClick() {
    // Clicks toggle only when expanding is enabled and the text runs past closedLines; otherwise
    // only super.performClick runs.
    if (clickExpandable && cut) {
      opened = !opened;
      render();
      if (callback != null) {
        if (opened) callback.onOpen();
        else callback.onClose();
      }
    }
    return super.performClick();
  }

  private void render() {
    // With no contentWidth set, the view's width minus padding is used, which is 0 before the
    // first layout.
    int width = contentWidth > 0 ? contentWidth : getWidth() - getPaddingLeft() - getPaddingRight();
    // With no usable width, the full text is shown with no suffix, and cut stays false, so clicks
    // do not toggle.
    if (width <= 0) {
      cut = false;
      setText(originalText);
      return;
    }
    StaticLayout layout = StaticLayout.Builder.obtain(originalText, 0, originalText.length(), getPaint(), width).build();
    int limit = opened ? maxOpenLines : closedLines;
    // cut compares against closedLines even while open, so the close suffix still shows after
    // expanding.
    cut = layout.getLineCount() > closedLines;
    SpannableStringBuilder shown = new SpannableStringBuilder();
    if (layout.getLineCount() > limit) {
      int end = layout.getLineEnd(limit - 1);
      // Room for the suffix is taken from the end: a last-line end of 60 with a 2-character suffix
      // keeps 56 characters and then the ellipsis. Math.max stops the end from going negative.
      shown.append(originalText.subSequence(0, Math.max(0, end - openSuffix.length() - 2))).append("…");
    } else {
      shown.append(originalText);
    }
    // There is no suffix when the text fits in closedLines; otherwise the close suffix shows while
    // open and the open suffix while closed.
    String suffix = !cut ? "" : opened ? closeSuffix : openSuffix;
    if (!suffix.isEmpty()) {
      int start = shown.length();
      shown.append(suffix);
      // Both suffixes are drawn in openSuffixColor.
      shown.setSpan(new ForegroundColorSpan(openSuffixColor), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    setText(shown);
  }
}
