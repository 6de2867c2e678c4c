package com.melrodor.melrodor.utils;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared model per share-history file name, kept for the life of the process. The model holds
 * its listener, so a host that set one must clear it when it is destroyed.
 */
public class MelroDorActivityChooserModel {

    private static final Map<String, MelroDorActivityChooserModel> sRegistry = new HashMap<>();

    private OnChooseActivityListener mListener;

    public static MelroDorActivityChooserModel get(Context context, String historyFileName) {
        synchronized (sRegistry) {
            MelroDorActivityChooserModel model = sRegistry.get(historyFileName);
            if (model == null) {
                model = new MelroDorActivityChooserModel();
                sRegistry.put(historyFileName, model);
            }
            return model;
        }
    }

    public void setOnChooseActivityListener(OnChooseActivityListener listener) {
        mListener = listener;
    }

    public interface OnChooseActivityListener {
        boolean onChooseActivity(MelroDorActivityChooserModel host, Intent intent);
    }
}
