package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services Analytics' GoogleAnalytics: hands out Trackers that keep their hits locally. */
public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private final List<Tracker> mTrackers = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * The resource id is only stored. The library instead loads the tracker's settings from that
     * XML resource.
     */
    public synchronized Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(configResId);
        mTrackers.add(tracker);
        return tracker;
    }

    public synchronized List<Tracker> getTrackers() {
        return new ArrayList<>(mTrackers);
    }
}
