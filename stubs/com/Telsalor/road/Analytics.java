/*
 * Stand-in for the analytics service, which is not had here: each event is written to the
 * Android log under the tag "Analytics".
 */
package com.Telsalor.road;

import android.util.Log;

import java.util.Map;

public class Analytics {

    static void logEvent(String category, String action, Map<String, String> params) {
        Log.i("Analytics", category + " " + action + (params == null ? "" : " " + params));
    }
}
