/*
 * Dagger factory for NotificationSettingsInteractorFactory. It stores the API, bus and session
 * providers, and each get call constructs a new NotificationSettingsInteractorFactory from those
 * same provider objects. It also offers two static helpers: one builds this wrapper, and one
 * builds the target directly.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsInteractorFactory_Factory implements Factory<NotificationSettingsInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public NotificationSettingsInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    this.aPIProvider = aPIProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public NotificationSettingsInteractorFactory get() {    
    // Each call builds a fresh instance, and the providers are resolved later inside the built
    // factory.
    return new NotificationSettingsInteractorFactory(aPIProvider, busProvider, sessionProvider);  }

  public static Factory<NotificationSettingsInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new NotificationSettingsInteractorFactory_Factory(aPIProvider, busProvider, sessionProvider);
  }

  /**
   * Builds the target directly from the given providers without creating this wrapper. Because it
   * sits in the same package, it can reach the package-private constructor.
   */
  public static NotificationSettingsInteractorFactory newNotificationSettingsInteractorFactory(Provider<MelroDorAPI> aPIProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new NotificationSettingsInteractorFactory(aPIProvider, busProvider, sessionProvider);
  }
}
