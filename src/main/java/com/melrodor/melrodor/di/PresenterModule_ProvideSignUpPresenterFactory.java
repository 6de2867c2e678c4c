/*
 * Supplies SignUpPresenter by taking a SignUpPresenterImpl from its provider and returning what
 * PresenterModule.provideSignUpPresenter gives for it.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.SignUpPresenter;
import com.melrodor.melrodor.ui.presenters.SignUpPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSignUpPresenterFactory implements Factory<SignUpPresenter> {
  private final PresenterModule module;
  private final Provider<SignUpPresenterImpl> presenterProvider;

  public PresenterModule_ProvideSignUpPresenterFactory(PresenterModule module, Provider<SignUpPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpPresenter get() {
    // Nothing is stored between calls, so each get() goes back to the provider; a null result from
    // the module fails with this message.
    return Preconditions.checkNotNull(module.provideSignUpPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpPresenter> create(PresenterModule module, Provider<SignUpPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideSignUpPresenterFactory(module, presenterProvider);
  }
}
