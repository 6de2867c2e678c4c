/*
 * Dagger component that fills MelroDorPushReceiver's injected fields, using
 * BroadcastReceiverModule and the objects ApplicationComponent exposes, under the activity scope.
 */
package com.melrodor.melrodor.di.components;

import com.melrodor.melrodor.di.BroadcastReceiverModule;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.service.MelroDorPushReceiver;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                BroadcastReceiverModule.class
        }
)
public interface BroadcastReceiverComponent {
    void inject(MelroDorPushReceiver service);
}
