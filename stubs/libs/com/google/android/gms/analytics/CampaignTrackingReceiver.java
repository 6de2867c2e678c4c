package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services Analytics' CampaignTrackingReceiver: keeps and logs the install referrers it receives. */
public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static final List<String> sReferrers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        synchronized (sReferrers) {
            sReferrers.add(referrer);
        }
        Log.d("CampaignTracking", "referrer " + referrer);
    }

    /**
     * This method is not part of Play services. The library's receiver passes the referrer on to
     * its campaign tracking service and keeps no list.
     */
    public static List<String> getReferrers() {
        synchronized (sReferrers) {
            return new ArrayList<>(sReferrers);
        }
    }
}
