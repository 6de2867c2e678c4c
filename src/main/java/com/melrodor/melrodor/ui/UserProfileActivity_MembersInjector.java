/*
 * Fills the activity's mainPresenter field from a presenter provider, and create builds an
 * injector around that provider.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public UserProfileActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<UserProfileActivity> create(Provider<MainPresenter> mainPresenterProvider) {
    return new UserProfileActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // A null activity is rejected with NullPointerException. Otherwise each call takes a new get()
    // from the provider, and the provider's scope decides whether the presenter is shared.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
