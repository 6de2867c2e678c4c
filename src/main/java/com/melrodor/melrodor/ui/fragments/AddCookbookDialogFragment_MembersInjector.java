/*
 * Fills the mPresenter field of an AddCookbookDialogFragment with a SaveRecipePresenter from the
 * held Provider, which must happen before the dialog makes any presenter call.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCookbookDialogFragment_MembersInjector implements MembersInjector<AddCookbookDialogFragment> {
  private final Provider<SaveRecipePresenter> mPresenterProvider;

  public AddCookbookDialogFragment_MembersInjector(Provider<SaveRecipePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCookbookDialogFragment> create(Provider<SaveRecipePresenter> mPresenterProvider) {
    return new AddCookbookDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCookbookDialogFragment instance) {
    if (instance == null) {
      // A null target fails here with a clear message instead of on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static variant for callers that hold only a Provider; it has no null check, so a null instance
   * throws on the field write.
   */
  public static void injectMPresenter(
      AddCookbookDialogFragment instance, Provider<SaveRecipePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
