package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for Google Analytics' tracker (see GoogleAnalytics): each hit is logged, not sent. */
public class Tracker {

    private final int configResId;
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> fields = new TreeMap<>(hit);
        fields.put("screenName", screenName);
        // The resource id is only printed; Google Analytics' newTracker reads the tracker's
        // settings from that XML resource.
        Log.i(GoogleAnalytics.TAG, "hit " + fields + " (tracker 0x" + Integer.toHexString(configResId)
                + ", advertising id " + (advertisingIdCollection ? "on" : "off") + ")");
    }
}
