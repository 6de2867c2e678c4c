/*
 * Produces a SaveRecipePresenter: get() asks the provider for a SaveRecipePresenterImpl, passes it
 * to PresenterModule.provideSaveRecipePresenter and rejects a null result.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSaveRecipePresenterFactory implements Factory<SaveRecipePresenter> {
  private final PresenterModule module;
  /**
   * Holds the provider, not an instance, so each get() gets whatever the provider returns at that
   * moment, new or shared as it decides.
   */
  private final Provider<SaveRecipePresenterImpl> presenterProvider;

  public PresenterModule_ProvideSaveRecipePresenterFactory(PresenterModule module,
      Provider<SaveRecipePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SaveRecipePresenter get() {
    return Preconditions.checkNotNull(module.provideSaveRecipePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveRecipePresenter> create(PresenterModule module, Provider<SaveRecipePresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideSaveRecipePresenterFactory(module, presenterProvider);
  }
}
