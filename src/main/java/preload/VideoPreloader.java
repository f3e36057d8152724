package preload;

import android.content.Context;

import com.zy.gamapp.ui.video.RecyclerItemNormalHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/** Gets the next video ready while the current one plays: the page's player is set up with it. */
public final class VideoPreloader {
    private static VideoPreloader instance;
    /** Preloaded url by list position. */
    public final Map<Integer, String> preloaded = new LinkedHashMap<>();

    private VideoPreloader() {
    }

    public static synchronized VideoPreloader getInstance(Context context) {
        if (instance == null) instance = new VideoPreloader();
        return instance;
    }

    /** holder is null when the page is not laid out yet: the url is kept for when it binds. */
    public void preload(String url, int position, RecyclerItemNormalHolder holder) {
        if (url == null || url.isEmpty()) return;
        preloaded.put(position, url);
        if (holder != null) holder.getVideoPlayer().setUp(url);
    }
}
