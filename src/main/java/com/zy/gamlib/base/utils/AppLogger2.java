/*
 * Sends messages to Android logcat and also hands each non-empty message, as a timestamped line,
 * to a file manager that writes it asynchronously. Verbose and debug calls check the DEBUG
 * constant, which is false, so they do nothing, while info, warn and error always log.
 */
package com.zy.gamlib.base.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zy.gamlib.base.BaseApplication;

public class AppLogger2 {
    public static final boolean DEBUG = false;
    /**
     * Computed once when the class loads, so BaseApplication.instance must already be set by then;
     * an empty app name falls back to the channel name.
     */
    public static final String logFilePrefix = !TextUtils.isEmpty(BaseApplication.instance.getAppName()) ? BaseApplication.instance.getAppName() : BaseApplication.instance.getChannelName();

    public static void verbose(String tag, String log){
        if (DEBUG){
            Log.v(tag, log);
            writeLog("VERBOSE", tag, log);
        }
    }

    public static void debug(String tag, String log){
        if (DEBUG){
            Log.d(tag, log);
            writeLog("DEBUG", tag, log);
        }
    }

    public static void info(String tag, String log){
        Log.i(tag, log);
        writeLog("INFO", tag, log);
    }

    public static void error(String tag, String log){
        Log.e(tag, log);
        writeLog("ERROR", tag, log);
    }

    public static void warn(String tag, String log){
        Log.w(tag, log);
        writeLog("WARN", tag, log);
    }

    public static void writeLog(String level, String tag, String log){
        // Callers have already sent the message to logcat, so an empty or null message is skipped
        // only for the file.
        if (TextUtils.isEmpty(log)){
            return;
        }

        String time = TimeUtils2.formatWithPattern(System.currentTimeMillis(), "");
        String logLine = time + " " + level + "/" + tag + ": " + log + "\n";

        // The file name includes a formatted current time, so the target file is chosen anew on
        // each call.
        String fileName = logFilePrefix + "_normal_" + TimeUtils2.formatWithPattern(System.currentTimeMillis(), "") + ".log";
        crashlog.LogFileManager.getInstance().writeAsync(fileName, logLine);
    }
}
