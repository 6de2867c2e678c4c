/*
 * Delivers a RecipeListPresenter: get() pulls a RecipeListPresenterImpl from the provider, feeds
 * it to PresenterModule.provideRecipeListPresenter and checks it is not null.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.RecipeListPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeListPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRecipeListPresenterFactory implements Factory<RecipeListPresenter> {
  private final PresenterModule module;
  private final Provider<RecipeListPresenterImpl> presenterProvider;

  public PresenterModule_ProvideRecipeListPresenterFactory(PresenterModule module,
      Provider<RecipeListPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecipeListPresenter get() {
    // The provider is called first, then the module method. A null at the end throws instead of
    // being returned to the caller.
    return Preconditions.checkNotNull(module.provideRecipeListPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipeListPresenter> create(PresenterModule module, Provider<RecipeListPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideRecipeListPresenterFactory(module, presenterProvider);
  }
}
