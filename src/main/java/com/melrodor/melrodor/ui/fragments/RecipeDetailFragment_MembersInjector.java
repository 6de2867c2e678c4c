/*
 * Assigns a RecipeDetailFragment's API client and presenter from two Providers, calling get() once
 * per field on each injectMembers. A null instance is rejected with a NullPointerException before
 * either field is touched. The static injectMAPI and injectPresenter methods each set a single
 * field from its provider without that check. create simply wraps both providers in a new
 * injector.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailFragment_MembersInjector implements MembersInjector<RecipeDetailFragment> {
  private final Provider<MelroDorAPI> mAPIProvider;

  private final Provider<RecipeDetailPresenter> presenterProvider;

  public RecipeDetailFragment_MembersInjector(Provider<MelroDorAPI> mAPIProvider, Provider<RecipeDetailPresenter> presenterProvider) {
    this.mAPIProvider = mAPIProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecipeDetailFragment> create(Provider<MelroDorAPI> mAPIProvider, Provider<RecipeDetailPresenter> presenterProvider) {
      return new RecipeDetailFragment_MembersInjector(mAPIProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RecipeDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAPI = mAPIProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectMAPI(RecipeDetailFragment instance, Provider<MelroDorAPI> mAPIProvider) {
    instance.mAPI = mAPIProvider.get();
  }

  public static void injectPresenter(RecipeDetailFragment instance, Provider<RecipeDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
