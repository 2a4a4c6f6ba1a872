/*
 * Sends each event code to the Android debug log under the tag EventLogger.
 */
package com.google.android.gms.analyis.utils;

import android.util.Log;

/**
 * Writes game event codes to the Android log.
 */
public final class EventLogger {
    private EventLogger() {}

    public static void log(int code) {
        Log.d("EventLogger", "event " + code);
    }
}
