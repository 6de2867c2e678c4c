/*
 * Fills the activity's mainPresenter field from a Provider each time injectMembers runs, rejecting
 * a null instance before the provider is asked.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CookbookDetailActivity_MembersInjector implements MembersInjector<CookbookDetailActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public CookbookDetailActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<CookbookDetailActivity> create(
      Provider<MainPresenter> mainPresenterProvider) {
    return new CookbookDetailActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(CookbookDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each activity receives whatever instance the
    // provider returns at that moment.
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
