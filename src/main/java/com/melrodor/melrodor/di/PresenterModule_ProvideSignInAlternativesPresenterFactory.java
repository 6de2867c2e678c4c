/*
 * Supplies a SignInAlternativesPresenter by fetching a SignInAlternativesPresenterImpl from the
 * stored provider and passing it to the module's provideSignInAlternativesPresenter. The module
 * and provider come in through the constructor or the static create, stay fixed, and are consulted
 * afresh on every get.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSignInAlternativesPresenterFactory implements Factory<SignInAlternativesPresenter> {
  private final PresenterModule module;
  private final Provider<SignInAlternativesPresenterImpl> presenterProvider;

  public PresenterModule_ProvideSignInAlternativesPresenterFactory(PresenterModule module, Provider<SignInAlternativesPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignInAlternativesPresenter get() {
    // The provider is queried first, then the module method; a null from the module ends in a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSignInAlternativesPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignInAlternativesPresenter> create(PresenterModule module, Provider<SignInAlternativesPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideSignInAlternativesPresenterFactory(module, presenterProvider);
  }
}
