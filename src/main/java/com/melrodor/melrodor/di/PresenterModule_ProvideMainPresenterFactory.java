/*
 * Supplies MainPresenter by taking a MainPresenterImpl from its provider and handing it to
 * PresenterModule.provideMainPresenter, whose result is returned.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.MainPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final PresenterModule module;
  private final Provider<MainPresenterImpl> presenterProvider;

  public PresenterModule_ProvideMainPresenterFactory(PresenterModule module, Provider<MainPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainPresenter get() {
    // Each get() asks the provider for a MainPresenterImpl again and keeps no copy; a null result
    // from the module stops with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideMainPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresenter> create(PresenterModule module, Provider<MainPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideMainPresenterFactory(module, presenterProvider);
  }
}
