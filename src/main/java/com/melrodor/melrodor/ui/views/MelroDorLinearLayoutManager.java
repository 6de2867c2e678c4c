package com.melrodor.melrodor.ui.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager of the app's lists.
 */
public class MelroDorLinearLayoutManager extends LinearLayoutManager {

    public MelroDorLinearLayoutManager(Context context) {
        super(context);
    }
}
