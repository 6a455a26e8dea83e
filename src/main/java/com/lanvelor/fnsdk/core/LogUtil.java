/*
 * Sends the SDK's messages to Android's log at info or error level, always under the single tag
 * fnsdk.
 */
package com.lanvelor.fnsdk.core;

import android.util.Log;

/**
 * The SDK's log lines, all under one tag.
 */
public class LogUtil {
    private static final String TAG = "fnsdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
