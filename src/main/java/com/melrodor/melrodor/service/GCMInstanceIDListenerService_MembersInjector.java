/*
 * Fills the Session field of GCMInstanceIDListenerService from a Provider. injectMembers first
 * rejects a null instance with a NullPointerException, while the static injectMSession sets the
 * field directly with no null check. Each call asks the provider again, so repeated injection may
 * replace the field's value.
 */
package com.melrodor.melrodor.service;

import com.melrodor.melrodor.model.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GCMInstanceIDListenerService_MembersInjector
    implements MembersInjector<GCMInstanceIDListenerService> {
  private final Provider<Session> mSessionProvider;

  public GCMInstanceIDListenerService_MembersInjector(Provider<Session> mSessionProvider) {
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<GCMInstanceIDListenerService> create(
      Provider<Session> mSessionProvider) {
    return new GCMInstanceIDListenerService_MembersInjector(mSessionProvider);
  }

  @Override
  public void injectMembers(GCMInstanceIDListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMSession(
      GCMInstanceIDListenerService instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
