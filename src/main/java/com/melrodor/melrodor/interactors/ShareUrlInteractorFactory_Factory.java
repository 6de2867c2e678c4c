/*
 * Dagger Factory for ShareUrlInteractorFactory that forwards the API and bus providers,
 * unresolved, into its constructor, so they are looked up only when an interactor is created.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareUrlInteractorFactory_Factory implements Factory<ShareUrlInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;
  private final Provider<Bus> busProvider;

  public ShareUrlInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<Bus> busProvider) {
    this.aPIProvider = aPIProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ShareUrlInteractorFactory get() {
    ShareUrlInteractorFactory result = new ShareUrlInteractorFactory(aPIProvider, busProvider);
    return result;
  }

  /**
   * Static shortcut that wraps the two providers, API first and bus second, in a new instance of
   * this class.
   */
  public static Factory<ShareUrlInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<Bus> busProvider) {
    return new ShareUrlInteractorFactory_Factory(aPIProvider, busProvider);
  }
}
