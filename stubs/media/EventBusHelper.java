// Stand-in: EasyPhotos' media file helper (a video's length).
package media;

import android.media.MediaMetadataRetriever;

public class EventBusHelper {
    /** The file's play length in ms; 0 for a picture or an unreadable file. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }
}
