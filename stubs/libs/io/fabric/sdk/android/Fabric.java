package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for Fabric (io.fabric.sdk.android.Fabric): keeps the kits the app starts it with. */
public class Fabric {
    private static volatile Fabric sInstance;

    private final List<Kit> mKits;

    private Fabric(List<Kit> kits) {
        this.mKits = Collections.unmodifiableList(kits);
    }

    /**
     * Each call replaces the instance. Fabric itself keeps the first instance and ignores the kits
     * passed in later calls.
     */
    public static Fabric with(Context context, Kit... kits) {
        sInstance = new Fabric(new ArrayList<>(Arrays.asList(kits)));
        Log.d("Fabric", "with " + sInstance.mKits);
        return sInstance;
    }

    public static Fabric getInstance() {
        return sInstance;
    }

    public List<Kit> getKits() {
        return mKits;
    }
}
