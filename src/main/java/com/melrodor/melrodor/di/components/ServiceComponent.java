/*
 * Dagger component that injects OvenTimerService, GCMRegistrationIntentService and
 * GCMInstanceIDListenerService, drawing bindings from ServiceModule and from
 * ApplicationComponent's exposed bindings, and keeping one instance per component for
 * ActivityScope bindings.
 */
package com.melrodor.melrodor.di.components;

import com.melrodor.melrodor.di.ServiceModule;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.service.GCMInstanceIDListenerService;
import com.melrodor.melrodor.service.GCMRegistrationIntentService;
import com.melrodor.melrodor.service.OvenTimerService;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = ApplicationComponent.class,
    modules = {ServiceModule.class}
)
public interface ServiceComponent {
  void inject(OvenTimerService target);
  void inject(GCMRegistrationIntentService target);
  void inject(GCMInstanceIDListenerService target);
}
