package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Play services Analytics' Tracker: keeps and logs each hit sent (with the current screen name as "&cd"). */
public class Tracker {
    private final int mConfigResId;
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private String mScreenName;

    Tracker(int configResId) {
        this.mConfigResId = configResId;
    }

    public synchronized void setScreenName(String screenName) {
        this.mScreenName = screenName;
    }

    /**
     * Hits stay in memory and go to the log only. The library's Tracker dispatches them to Google
     * Analytics.
     */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (mScreenName != null && !hit.containsKey("&cd")) {
            hit.put("&cd", mScreenName);
        }
        mHits.add(hit);
        Log.d("Tracker", "send " + hit);
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(mHits);
    }

    public int getConfigResId() {
        return mConfigResId;
    }
}
