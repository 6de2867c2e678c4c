/*
 * Sets a RateAppDialogFragment's session field from a Provider, taking a fresh get() result on
 * each injectMembers call. A null instance is rejected with a NullPointerException before anything
 * is assigned. create only wraps the provider, and the static injectMSession performs the same
 * assignment without the null check.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.model.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppDialogFragment_MembersInjector implements MembersInjector<RateAppDialogFragment> {
  private final Provider<Session> mSessionProvider;

  public RateAppDialogFragment_MembersInjector(Provider<Session> mSessionProvider) {
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<RateAppDialogFragment> create(Provider<Session> mSessionProvider) {
      return new RateAppDialogFragment_MembersInjector(mSessionProvider);
  }

  @Override
  public void injectMembers(RateAppDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMSession(RateAppDialogFragment instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
