/*
 * Fills the mPresenter field of a UserRecipesFragment from a Provider, asking the provider on each
 * injection. injectMembers throws a NullPointerException for a null fragment, while the static
 * injectMPresenter does the same assignment without that check.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.UserRecipesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRecipesFragment_MembersInjector implements MembersInjector<UserRecipesFragment> {
  private final Provider<UserRecipesPresenter> mPresenterProvider;

  public UserRecipesFragment_MembersInjector(Provider<UserRecipesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserRecipesFragment> create(
      Provider<UserRecipesPresenter> mPresenterProvider) {
    return new UserRecipesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserRecipesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs from the activity component's inject call in onCreate, so the presenter is set before
    // any view callback uses it.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      UserRecipesFragment instance, Provider<UserRecipesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
