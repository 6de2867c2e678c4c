/*
 * Fills the @Inject presenter field of SaveRecipeDialogFragment for Dagger from a Provider.
 * injectMembers rejects a null fragment and then takes a presenter from the provider. The static
 * injectMPresenter sets the same field without the null check.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveRecipeDialogFragment_MembersInjector implements MembersInjector<SaveRecipeDialogFragment> {
  private final Provider<SaveRecipePresenter> mPresenterProvider;

  public SaveRecipeDialogFragment_MembersInjector(Provider<SaveRecipePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SaveRecipeDialogFragment> create(Provider<SaveRecipePresenter> mPresenterProvider) {
    return new SaveRecipeDialogFragment_MembersInjector(mPresenterProvider);
 }

  @Override
  public void injectMembers(SaveRecipeDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice replaces the field with whatever the
    // provider returns at that time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(SaveRecipeDialogFragment instance, Provider<SaveRecipePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
