package autoplay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.gamapp.helper.auto_play.VideoPlayerViewHolder;

/**
 * Auto-play for a list of video rows: plays the first row whose video is at least the given
 * percentage on screen, and stops it once it scrolls out of sight.
 */
public class BlacklistView {
    public static final int DEFAULT_MODE = 0;

    private final int visiblePercent;
    private RecyclerView recyclerView;
    private VideoPlayerViewHolder current;

    /** mode: only DEFAULT_MODE (one row plays at a time) is used. */
    public BlacklistView(int visiblePercent, int mode) {
        this.visiblePercent = visiblePercent;
    }

    /** Plays first the given row, or (null) the first row visible enough. */
    public void start(RecyclerView recyclerView, VideoPlayerViewHolder first) {
        this.recyclerView = recyclerView;
        if (first != null && visiblePercent(first.itemView) >= visiblePercent) {
            playRow(first);
        } else {
            play(recyclerView);
        }
    }

    public void play(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof VideoPlayerViewHolder && visiblePercent(holder.itemView) >= visiblePercent) {
                playRow((VideoPlayerViewHolder) holder);
                return;
            }
        }
    }

    private void playRow(VideoPlayerViewHolder holder) {
        if (current == holder && holder.getPlayer().isPlaying()) return;
        if (current != null) current.stop();
        current = holder;
        holder.play();
    }

    /** Stops the playing row once too little of it is on screen. */
    public void checkVisibility() {
        if (current != null && visiblePercent(current.itemView) < visiblePercent) {
            current.stop();
            current = null;
        }
    }

    public void pause() {
        if (current != null) current.getPlayer().pause();
    }

    public void resume() {
        if (current != null) current.getPlayer().resume();
    }

    private int visiblePercent(View view) {
        Rect rect = new Rect();
        if (view.getHeight() == 0 || view.getParent() == null || !view.getLocalVisibleRect(rect)) return 0;
        return rect.height() * 100 / view.getHeight();
    }
}
