/*
 * Fills an EditRecipeActivity's injected fields from two providers: injectMembers sets
 * mainPresenter and then mPresenter, and injectMPresenter sets mPresenter alone. The create
 * factory only wraps the constructor.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditRecipeActivity_MembersInjector implements MembersInjector<EditRecipeActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<ManageRecipePresenter> mPresenterProvider;
  public EditRecipeActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider, Provider<ManageRecipePresenter> mPresenterProvider) {
      this.mainPresenterProvider = mainPresenterProvider;
      this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditRecipeActivity> create(Provider<MainPresenter> mainPresenterProvider, Provider<ManageRecipePresenter> mPresenterProvider) {
      return new EditRecipeActivity_MembersInjector(mainPresenterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EditRecipeActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Each field gets whatever the provider's get returns at the moment of injection.
      instance.mainPresenter = mainPresenterProvider.get();
      instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter, leaving mainPresenter untouched.
   */
  public static void injectMPresenter(EditRecipeActivity instance, Provider<ManageRecipePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
