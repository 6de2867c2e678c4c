/*
 * Fills the presenter field of a UserProfileFragment from a Provider, asking the provider on each
 * injection. injectMembers rejects a null fragment with a NullPointerException, while the static
 * injectPresenter does the same assignment without that check.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.UserProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<UserProfilePresenter> presenterProvider;

  public UserProfileFragment_MembersInjector(Provider<UserProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<UserProfilePresenter> presenterProvider) {
    return new UserProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs from the activity component's inject call in onViewCreated, before the presenter is
    // first used.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UserProfileFragment instance, Provider<UserProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
