/*
 * Fills the @Inject field of UserCookbooksFragment, setting mPresenter from the held provider so
 * each injection gets whatever that provider supplies.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCookbooksFragment_MembersInjector implements MembersInjector<UserCookbooksFragment> {
  private final Provider<UserCookbooksPresenter> mPresenterProvider;

  public UserCookbooksFragment_MembersInjector(Provider<UserCookbooksPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCookbooksFragment> create(Provider<UserCookbooksPresenter> mPresenterProvider) {
    return new UserCookbooksFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCookbooksFragment instance) {
    // Rejects a null target with a NullPointerException before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static single-field form; it skips the null check, so a null instance fails at the assignment.
   */
  public static void injectMPresenter(UserCookbooksFragment instance,
      Provider<UserCookbooksPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
