/*
 * Supplies WebRecipeInteractorFactory instances to the dependency graph. It holds the API and bus
 * providers and hands them, unresolved, to the factory's constructor, so nothing is fetched from
 * them until an interactor is created.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebRecipeInteractorFactory_Factory implements Factory<WebRecipeInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Bus> busProvider;

  public WebRecipeInteractorFactory_Factory(
      Provider<MelroDorAPI> aPIProvider, Provider<Bus> busProvider) {  
    this.aPIProvider = aPIProvider;
    this.busProvider = busProvider;
  }

  /**
   * Every get call constructs a new WebRecipeInteractorFactory, and nothing here caches the
   * result.
   */
  @Override
  public WebRecipeInteractorFactory get() {  
    return new WebRecipeInteractorFactory(
        aPIProvider, busProvider);
  }

  /**
   * Static shortcut equivalent to calling the constructor with the same two providers.
   */
  public static Factory<WebRecipeInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider, Provider<Bus> busProvider) {  
    return new WebRecipeInteractorFactory_Factory(aPIProvider, busProvider);
  }
}
