package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics (Play services), an analytics service that is not rebuilt here:
 * its trackers log each hit they send, with its fields, under the tag "GAv4".
 */
public final class GoogleAnalytics {

    static final String TAG = "GAv4";

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return level -> Log.d(TAG, "log level " + level);
    }

    /** A tracker set up from the given configuration resource. */
    public Tracker newTracker(int configResId) {
        // Unlike Play services, the resource is never read.
        return new Tracker(configResId);
    }
}
