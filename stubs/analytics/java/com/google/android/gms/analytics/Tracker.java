// Stand-in for Google Analytics' Tracker, which no registry serves: a hit sent goes to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> hit) {
        // Only logs the hit here; the real Tracker sends it to Google Analytics.
        Log.i("Analytics", hit.toString());
    }
}
