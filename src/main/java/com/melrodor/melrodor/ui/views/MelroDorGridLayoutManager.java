package com.melrodor.melrodor.ui.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid layout manager of the app's lists.
 */
public class MelroDorGridLayoutManager extends GridLayoutManager {

    public MelroDorGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
