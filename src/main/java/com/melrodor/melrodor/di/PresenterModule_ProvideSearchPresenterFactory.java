/*
 * Supplies SearchPresenter by obtaining a SearchPresenterImpl from its provider and returning what
 * PresenterModule.provideSearchPresenter makes of it.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.SearchPresenter;
import com.melrodor.melrodor.ui.presenters.SearchPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSearchPresenterFactory implements Factory<SearchPresenter> {
  private final PresenterModule module;
  private final Provider<SearchPresenterImpl> presenterProvider;

  public PresenterModule_ProvideSearchPresenterFactory(PresenterModule module, Provider<SearchPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchPresenter get() {
    // No instance is held between calls, so reuse depends on the provider; a null from the module
    // is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSearchPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresenter> create(PresenterModule module, Provider<SearchPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideSearchPresenterFactory(module, presenterProvider);
  }
}
