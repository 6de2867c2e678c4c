/*
 * Fills the presenter field of a UserSavedCookbooksFragment from a provider. create wraps the
 * provider in an injector. injectMembers rejects a null fragment with an explanatory
 * NullPointerException and then assigns a value from get().
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSavedCookbooksFragment_MembersInjector implements MembersInjector<UserSavedCookbooksFragment> {
  private final Provider<UserSavedCookbooksPresenter> mPresenterProvider;

  public UserSavedCookbooksFragment_MembersInjector(
      Provider<UserSavedCookbooksPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserSavedCookbooksFragment> create(
      Provider<UserSavedCookbooksPresenter> mPresenterProvider) {
    return new UserSavedCookbooksFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserSavedCookbooksFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      UserSavedCookbooksFragment instance, Provider<UserSavedCookbooksPresenter> mPresenterProvider) {
    // Skips the explicit null check, so a null instance fails on the field write instead of with
    // the message.
    instance.mPresenter = mPresenterProvider.get();
  }
}
