/*
 * Supplies a UserRecipesPresenter by fetching a UserRecipesPresenterImpl from the stored provider
 * and handing it to the module's provideUserRecipesPresenter. The module and provider are fixed
 * once, through the constructor or create, and each get call queries the provider and module anew.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.UserRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.UserRecipesPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserRecipesPresenterFactory implements Factory<UserRecipesPresenter> {
  private final PresenterModule module;
  private final Provider<UserRecipesPresenterImpl> presenterProvider;

  public PresenterModule_ProvideUserRecipesPresenterFactory(PresenterModule module, Provider<UserRecipesPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserRecipesPresenter get() {
    // If the module method returns null, this throws a NullPointerException with the message
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.provideUserRecipesPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRecipesPresenter> create(PresenterModule module, Provider<UserRecipesPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideUserRecipesPresenterFactory(module, presenterProvider);
  }
}
