/*
 * Supplies the session and appState fields of MelroDorPushReceiver from Providers. injectMembers
 * sets both after rejecting a null instance, and injectSession and injectAppState each set one
 * field. The receiver triggers injection only while either field is null, so an instance that is
 * already injected is not refilled.
 */
package com.melrodor.melrodor.service;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MelroDorPushReceiver_MembersInjector implements MembersInjector<MelroDorPushReceiver> {
  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  public MelroDorPushReceiver_MembersInjector(
      Provider<Session> sessionProvider, Provider<AppState> appStateProvider) {
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
  }

  public static MembersInjector<MelroDorPushReceiver> create(
      Provider<Session> sessionProvider, Provider<AppState> appStateProvider) {
    return new MelroDorPushReceiver_MembersInjector(sessionProvider, appStateProvider);
  }

  @Override
  public void injectMembers(MelroDorPushReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call is made afresh on every injection; whether it returns a shared instance
    // depends on the provider.
    instance.session = sessionProvider.get();
    instance.appState = appStateProvider.get();
  }

  public static void injectSession(MelroDorPushReceiver instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }

  public static void injectAppState(
      MelroDorPushReceiver instance, Provider<AppState> appStateProvider) {
    instance.appState = appStateProvider.get();
  }
}
