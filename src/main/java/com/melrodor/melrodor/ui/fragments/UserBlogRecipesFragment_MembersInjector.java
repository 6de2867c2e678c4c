/*
 * Fills the @Inject field of UserBlogRecipesFragment, assigning mPresenter from the held provider
 * so every injection takes whatever that provider returns.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBlogRecipesFragment_MembersInjector implements MembersInjector<UserBlogRecipesFragment> {
  private final Provider<UserBlogRecipesPresenter> mPresenterProvider;

  public UserBlogRecipesFragment_MembersInjector(Provider<UserBlogRecipesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserBlogRecipesFragment> create(Provider<UserBlogRecipesPresenter> mPresenterProvider) {
    return new UserBlogRecipesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserBlogRecipesFragment instance) {
    // A null target is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form used for a single field; unlike injectMembers it has no null check, so a null
   * instance fails at the assignment.
   */
  public static void injectMPresenter(UserBlogRecipesFragment instance, Provider<UserBlogRecipesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
