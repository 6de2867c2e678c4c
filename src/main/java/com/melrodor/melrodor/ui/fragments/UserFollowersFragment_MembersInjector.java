/*
 * Fills the fragment's presenter field from a Provider, taking a fresh get() each time injection
 * runs. The static create method wraps a provider in this injector. injectMembers throws
 * NullPointerException for a null fragment, while the static injectPresenter does no such check.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.UserFollowersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFollowersFragment_MembersInjector
    implements MembersInjector<UserFollowersFragment> {
  private final Provider<UserFollowersPresenter> presenterProvider;

  public UserFollowersFragment_MembersInjector(Provider<UserFollowersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserFollowersFragment> create(
      Provider<UserFollowersPresenter> presenterProvider) {
    return new UserFollowersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserFollowersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UserFollowersFragment instance, Provider<UserFollowersPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
