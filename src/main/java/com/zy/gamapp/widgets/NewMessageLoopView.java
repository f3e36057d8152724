/*
 * Shows one line with a conversation's title and unread count, and rotates through the given
 * conversations every three seconds. setMessages replaces the list, builds the single TextView on
 * first use and restarts the loop at the first entry; the Runnable next reschedules itself only
 * while more than one conversation is held. Pending callbacks are removed before each restart and
 * when the view leaves the window, so no two loops run at once.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class NewMessageLoopView extends android.widget.FrameLayout {
  public NewMessageLoopView(Context context) {
    super(context);
  }

  public NewMessageLoopView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NewMessageLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private static final long LOOP_MS = 3000;
  private final List<ConversationInfo> messages = new ArrayList<>();
  private TextView line;
  private int current;

  private final Runnable next = new Runnable() {
    @Override
    public void run() {
      if (messages.size() > 1) {
        // Wraps to the start: with 3 conversations, index 2 is followed by 0.
        showMessage((current + 1) % messages.size());
        postDelayed(this, LOOP_MS);
      }
    }
  };

  /** Loops over the unread conversations, one every 3 s. */
  public void setMessages(Activity activity, List<ConversationInfo> list) {
    // Stops the loop of an earlier call before the list is replaced, so the Runnable never runs
    // with an index from the old list.
    removeCallbacks(next);
    messages.clear();
    if (list != null) messages.addAll(list);
    if (line == null) {
      line = new TextView(activity != null ? activity : getContext());
      line.setGravity(Gravity.CENTER_VERTICAL);
      line.setSingleLine(true);
      addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    if (messages.isEmpty()) {
      line.setText("");
      return;
    }
    showMessage(0);
    // Posted even for a single conversation; next then runs once, sees size 1 and does not
    // reschedule.
    postDelayed(next, LOOP_MS);
  }

  private void showMessage(int index) {
    current = index;
    ConversationInfo info = messages.get(index);
    line.setText(info.getTitle() + " (" + info.getUnRead() + ")");
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(next);
    super.onDetachedFromWindow();
  }
}
