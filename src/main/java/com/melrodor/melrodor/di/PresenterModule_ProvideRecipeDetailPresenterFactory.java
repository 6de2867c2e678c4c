/*
 * Returns a RecipeDetailPresenter built from a RecipeDetailPresenterImpl taken from the provider
 * and passed through PresenterModule.provideRecipeDetailPresenter, then checked for null. create()
 * wraps construction.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRecipeDetailPresenterFactory implements Factory<RecipeDetailPresenter> {
  private final PresenterModule module;
  /**
   * Queried on every get(), never once in advance, so the implementation is only requested when a
   * presenter is actually needed.
   */
  private final Provider<RecipeDetailPresenterImpl> presenterProvider;

  public PresenterModule_ProvideRecipeDetailPresenterFactory(PresenterModule module,
      Provider<RecipeDetailPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecipeDetailPresenter get() {
    return Preconditions.checkNotNull(module.provideRecipeDetailPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipeDetailPresenter> create(PresenterModule module, Provider<RecipeDetailPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideRecipeDetailPresenterFactory(module, presenterProvider);
  }
}
