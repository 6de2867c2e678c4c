/*
 * Fills the mPresenter field of an AddRecipeFragment with a ManageRecipePresenter from the held
 * Provider, through either injectMembers or the static injectMPresenter.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.ManageRecipePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddRecipeFragment_MembersInjector implements MembersInjector<AddRecipeFragment> {
  private final Provider<ManageRecipePresenter> mPresenterProvider;

  public AddRecipeFragment_MembersInjector(Provider<ManageRecipePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddRecipeFragment> create(Provider<ManageRecipePresenter> mPresenterProvider) {
    return new AddRecipeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddRecipeFragment instance) {
    // Rejects a null fragment up front; the static injectMPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      AddRecipeFragment instance, Provider<ManageRecipePresenter> mPresenterProvider) {
    // Calls get() on each use, so whether two fragments share one presenter depends on the
    // Provider.
    instance.mPresenter = mPresenterProvider.get();
  }
}
