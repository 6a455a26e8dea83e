/*
 * Wraps a private SharedPreferences file for a single boolean read or write. A write goes through
 * apply(), so the in-memory value changes at once while the disk write is queued.
 */
package com.lanvelor.fnsdk.core.util;

import android.content.Context;

/**
 * Reads and writes single values in a named SharedPreferences file.
 */
public class SharePrefUtils {

    /**
     * Returns def while the file or the key holds no value yet.
     */
    public static boolean getBooleanParam(Context context, String spName, String key, boolean def) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void setBooleanParam(Context context, String spName, String key, boolean value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
