/*
 * Fills the injected fields of SelectAndSaveToCookbookActivity from two providers. injectMembers
 * rejects a null instance, then sets both mainPresenter and mPresenter, each from its own get()
 * call. injectMPresenter sets only mPresenter, from the provider passed to it.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAndSaveToCookbookActivity_MembersInjector implements MembersInjector<SelectAndSaveToCookbookActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<SaveRecipePresenter> mPresenterProvider;

  public SelectAndSaveToCookbookActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<SaveRecipePresenter> mPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectAndSaveToCookbookActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<SaveRecipePresenter> mPresenterProvider) {
    return new SelectAndSaveToCookbookActivity_MembersInjector(
        mainPresenterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectAndSaveToCookbookActivity instance) {
    // Checked before any provider is touched, so a null target fails with no get() calls made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static and independent of the instance's providers.
   */
  public static void injectMPresenter(
      SelectAndSaveToCookbookActivity instance, Provider<SaveRecipePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
