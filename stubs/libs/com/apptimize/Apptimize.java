package com.apptimize;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Apptimize SDK's Apptimize entry point: keeps the app key it was set up with and runs no experiments. */
public class Apptimize {
    private static volatile String sAppKey;

    public static void setup(Context context, String appKey) {
        sAppKey = appKey;
        Log.d("Apptimize", "setup with app key " + appKey);
    }

    public static String getAppKey() {
        return sAppKey;
    }
}
