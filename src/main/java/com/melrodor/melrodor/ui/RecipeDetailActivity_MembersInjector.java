/*
 * Fills a RecipeDetailActivity's only injected field, the main presenter, from the provider given
 * to create or the constructor; injectMembers calls get() on it each time.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailActivity_MembersInjector
    implements MembersInjector<RecipeDetailActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public RecipeDetailActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<RecipeDetailActivity> create(
      Provider<MainPresenter> mainPresenterProvider) {
    return new RecipeDetailActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(RecipeDetailActivity instance) {
    // A null activity is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
