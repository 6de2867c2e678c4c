/*
 * Supplies a UserCookbooksPresenter by requesting a UserCookbooksPresenterImpl from the stored
 * provider and handing it to the module's provideUserCookbooksPresenter. The module and provider
 * are set once through the constructor or create, and every get call goes through both again.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserCookbooksPresenterFactory implements Factory<UserCookbooksPresenter> {
  private final PresenterModule module;
  private final Provider<UserCookbooksPresenterImpl> presenterProvider;

  public PresenterModule_ProvideUserCookbooksPresenterFactory(PresenterModule module, Provider<UserCookbooksPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserCookbooksPresenter get() {
    // A null return from the module method raises a NullPointerException with this message, so get
    // never yields null.
    return Preconditions.checkNotNull(
        module.provideUserCookbooksPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCookbooksPresenter> create(PresenterModule module, Provider<UserCookbooksPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideUserCookbooksPresenterFactory(module, presenterProvider);
  }
}
