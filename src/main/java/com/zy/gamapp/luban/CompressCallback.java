package com.zy.gamapp.luban;

import java.io.File;

/** Told of each image's compression, on the main thread. */
public interface CompressCallback {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
