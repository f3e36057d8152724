package com.zy.gamapp.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Where the app keeps its files. */
public class AppStorage {
    public static class StorageDirs {
        /** Folder for pictures the app saves (app-specific pictures folder, else internal files). */
        public static File getSaveDir() {
            Context app = Utils.getApp();
            File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = new File(app.getFilesDir(), "save");
            dir.mkdirs();
            return dir;
        }
    }

    /** The background executor disk work (image compression) runs on. */
    public static class IoScheduler {
        private static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newCachedThreadPool();

        public static java.util.concurrent.Executor getScheduler() {
            return EXECUTOR;
        }
    }
}
