package com.dpuntu.downloader;

import android.util.Log;

/** Stand-in for the downloader library's Logger: i() writes an info log line. */
public final class Logger {
    public static final String TAG = "Downloader";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
