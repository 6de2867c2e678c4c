/*
 * Supplies a RecipeWebPresenter by taking a RecipeWebPresenterImpl from the stored provider and
 * routing it through PresenterModule.provideRecipeWebPresenter, with a null check on the result.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.RecipeWebPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeWebPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRecipeWebPresenterFactory implements Factory<RecipeWebPresenter> {
  private final PresenterModule module;
  private final Provider<RecipeWebPresenterImpl> presenterProvider;

  public PresenterModule_ProvideRecipeWebPresenterFactory(PresenterModule module,
      Provider<RecipeWebPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecipeWebPresenter get() {
    return Preconditions.checkNotNull(module.provideRecipeWebPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor. The result is exposed as a Factory typed by the
   * RecipeWebPresenter interface, not the implementation.
   */
  public static Factory<RecipeWebPresenter> create(PresenterModule module, Provider<RecipeWebPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideRecipeWebPresenterFactory(module, presenterProvider);
  }
}
