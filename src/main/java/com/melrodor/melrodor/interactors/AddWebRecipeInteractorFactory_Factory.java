/*
 * Dagger Factory that supplies AddWebRecipeInteractorFactory by handing its two providers to that
 * class's constructor. The providers themselves are passed, so neither the API client nor the bus
 * is resolved here.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddWebRecipeInteractorFactory_Factory implements Factory<AddWebRecipeInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;
  private final Provider<Bus> busProvider;

  public AddWebRecipeInteractorFactory_Factory(
      Provider<MelroDorAPI> apiProvider, Provider<Bus> busProvider) {
    this.apiProvider = apiProvider;
    this.busProvider = busProvider;
  }

  /**
   * Builds a new AddWebRecipeInteractorFactory on every call.
   */
  @Override
  public AddWebRecipeInteractorFactory get() {
    return new AddWebRecipeInteractorFactory(apiProvider, busProvider);
  }

  /**
   * Static shorthand for the constructor, returned as the Factory interface.
   */
  public static Factory<AddWebRecipeInteractorFactory> create(
      Provider<MelroDorAPI> apiProvider, Provider<Bus> busProvider) {
    return new AddWebRecipeInteractorFactory_Factory(apiProvider, busProvider);
  }
}
