/*
 * Holds a broadcast receiver given at construction but declares no provider methods, so it adds no
 * bindings by itself.
 */
package com.melrodor.melrodor.di;

import android.content.BroadcastReceiver;

@dagger.Module
public class BroadcastReceiverModule {

    private BroadcastReceiver mReceiver;

    public BroadcastReceiverModule(BroadcastReceiver receiver) {
        this.mReceiver = receiver;
    }
}
