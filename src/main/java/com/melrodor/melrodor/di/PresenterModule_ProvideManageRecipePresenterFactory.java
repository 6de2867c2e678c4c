/*
 * Supplies a ManageRecipePresenter: get() obtains a ManageRecipePresenterImpl from the provider,
 * runs it through PresenterModule.provideManageRecipePresenter and rejects null.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.ManageRecipePresenter;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideManageRecipePresenterFactory implements Factory<ManageRecipePresenter> {
  private final PresenterModule module;
  private final Provider<ManageRecipePresenterImpl> presenterProvider;

  public PresenterModule_ProvideManageRecipePresenterFactory(PresenterModule module,
      Provider<ManageRecipePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ManageRecipePresenter get() {
    return Preconditions.checkNotNull(module.provideManageRecipePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create() and the public constructor do the same thing. Neither checks its arguments, so a null
   * module or provider only fails once get() is called.
   */
  public static Factory<ManageRecipePresenter> create(PresenterModule module, Provider<ManageRecipePresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideManageRecipePresenterFactory(module, presenterProvider);
  }
}
