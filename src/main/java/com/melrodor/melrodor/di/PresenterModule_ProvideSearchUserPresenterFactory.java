/*
 * Supplies a SearchUsersPresenter by taking a SearchUsersPresenterImpl from the stored provider
 * and handing it to the module's provideSearchUserPresenter. Both collaborators are set once, by
 * the constructor or by create, and each get call asks the provider again.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.SearchUsersPresenter;
import com.melrodor.melrodor.ui.presenters.SearchUsersPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSearchUserPresenterFactory implements Factory<SearchUsersPresenter> {
  private final PresenterModule module;
  private final Provider<SearchUsersPresenterImpl> presenterProvider;

  public PresenterModule_ProvideSearchUserPresenterFactory(PresenterModule module, Provider<SearchUsersPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchUsersPresenter get() {
    // If the module method returns null, this throws a NullPointerException with the given message
    // rather than passing null on.
    return Preconditions.checkNotNull(
        module.provideSearchUserPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchUsersPresenter> create(PresenterModule module, Provider<SearchUsersPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideSearchUserPresenterFactory(module, presenterProvider);
  }
}
