/*
 * A Dagger members injector that fills OvenTimerService's package-visible mAPI field from a
 * Provider of MelroDorAPI, either through an instance built by create or through the static
 * injectMAPI.
 */
package com.melrodor.melrodor.service;

import com.melrodor.melrodor.net.MelroDorAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OvenTimerService_MembersInjector implements MembersInjector<OvenTimerService> {
  private final Provider<MelroDorAPI> mAPIProvider;

  public OvenTimerService_MembersInjector(Provider<MelroDorAPI> mAPIProvider) {
    this.mAPIProvider = mAPIProvider;
  }

  public static MembersInjector<OvenTimerService> create(Provider<MelroDorAPI> mAPIProvider) {
    return new OvenTimerService_MembersInjector(mAPIProvider);
  }

  /**
   * Fetches a fresh MelroDorAPI from the provider on each injection.
   */
  @Override
  public void injectMembers(OvenTimerService instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAPI = mAPIProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance fails when the field is
   * assigned.
   */
  public static void injectMAPI(OvenTimerService instance, Provider<MelroDorAPI> mAPIProvider) {
    instance.mAPI = mAPIProvider.get();
  }
}
