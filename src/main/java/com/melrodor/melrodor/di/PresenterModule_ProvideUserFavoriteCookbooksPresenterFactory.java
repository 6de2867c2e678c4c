/*
 * Supplies a UserSavedCookbooksPresenter by taking a UserSavedCookbooksPresenterImpl from the
 * stored provider and passing it to the module's provideUserFavoriteCookbooksPresenter, whose name
 * differs from the presenter type it returns. Module and provider are fixed at construction or via
 * create, and each get repeats the lookup.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserFavoriteCookbooksPresenterFactory implements Factory<UserSavedCookbooksPresenter> {
  private final PresenterModule module;
  private final Provider<UserSavedCookbooksPresenterImpl> presenterProvider;

  public PresenterModule_ProvideUserFavoriteCookbooksPresenterFactory(PresenterModule module, Provider<UserSavedCookbooksPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserSavedCookbooksPresenter get() {
    // Should the module method return null, this throws a NullPointerException carrying the
    // message instead of returning it.
    return Preconditions.checkNotNull(
        module.provideUserFavoriteCookbooksPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSavedCookbooksPresenter> create(PresenterModule module, Provider<UserSavedCookbooksPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideUserFavoriteCookbooksPresenterFactory(module, presenterProvider);
  }
}
