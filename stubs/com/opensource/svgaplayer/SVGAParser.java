// Stand-in: SVGA animation file parser (checks the file is SVGA data; no renderer here, so the movie is empty).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.opensource.svgaplayer.proto.MovieEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told when the decoded movie plays; the callers pass none. */
    public interface PlayCallback {
    }

    public static final class Companion {
        private static final SVGAParser SHARED = new SVGAParser(null);

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    public int frameWidth;
    public int frameHeight;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * The frame size is only stored in this stub; the SVGA library scales the images it decodes
     * down to this size.
     */
    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /**
     * The play callback is ignored here, as in decodeFromAssets; the SVGA library hands it the
     * movie's audio files.
     */
    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        IO.execute(() -> {
            try (InputStream in = url.openStream()) {
                finish(read(in), callback);
            } catch (IOException e) {
                finish(null, callback);
            }
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        Context ctx = context != null ? context : Utils.getApp();
        IO.execute(() -> {
            try (InputStream in = ctx.getAssets().open(name)) {
                finish(read(in), callback);
            } catch (IOException e) {
                finish(null, callback);
            }
        });
    }

    private void finish(byte[] data, ParseCompletion callback) {
        boolean ok = data != null && isSvga(data);
        main.post(() -> {
            if (ok) callback.onComplete(new SVGAVideoEntity(new MovieEntity()));
            else callback.onError();
        });
    }

    /** SVGA 1.x files are zip archives; 2.x files are a zlib-deflated movie. */
    static boolean isSvga(byte[] data) {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) return true;
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        try {
            byte[] buf = new byte[4096];
            while (!inflater.finished()) {
                if (inflater.inflate(buf) == 0 && (inflater.needsInput() || inflater.needsDictionary())) return false;
            }
            return true;
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.end();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
