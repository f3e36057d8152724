/*
 * Wraps one full-screen video page. bindVideo gives the page's player its URL, makes it loop and
 * loads the cover image, so the page shows that still until playback starts.
 */
package com.zy.gamapp.ui.video;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo;

/** A full-screen video page: its player shows the cover until the page plays. */
public class RecyclerItemNormalHolder extends BaseViewHolder {
    public RecyclerItemNormalHolder(@NonNull View view) {
        super(view);
    }

    public EmptyControlTxVideo getVideoPlayer() {
        return getView(R.id.video_item_player);
    }

    public void bindVideo(int position, String url, String coverUrl) {
        EmptyControlTxVideo player = getVideoPlayer();
        player.setUp(url);
        player.setLooping(true);
        player.loadCoverImage(coverUrl, 0);
    }
}
