/*
 * Yields a LogInPresenter by fetching a LoginPresenterImpl from its provider and passing it
 * through PresenterModule.provideLogInPresenter, with a null check on the outcome. create()
 * mirrors the constructor.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.LogInPresenter;
import com.melrodor.melrodor.ui.presenters.LoginPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLogInPresenterFactory implements Factory<LogInPresenter> {
  private final PresenterModule module;
  /**
   * Typed with LoginPresenterImpl to match the module method's parameter, while get() returns the
   * LogInPresenter interface.
   */
  private final Provider<LoginPresenterImpl> presenterProvider;

  public PresenterModule_ProvideLogInPresenterFactory(PresenterModule module,
      Provider<LoginPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LogInPresenter get() {
    return Preconditions.checkNotNull(module.provideLogInPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogInPresenter> create(PresenterModule module, Provider<LoginPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideLogInPresenterFactory(module, presenterProvider);
  }
}
