/*
 * Sets the presenter field of a LoggedOutDialogFragment from a Provider, either through an
 * injector made by create or through the static injectMPresenter. injectMembers rejects a null
 * fragment with a NullPointerException, while injectMPresenter has no such check. Each call asks
 * the Provider again with get(), so whether fragments share one presenter depends on how that
 * Provider is bound.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedOutDialogFragment_MembersInjector implements MembersInjector<LoggedOutDialogFragment> {
  private final Provider<SignInAlternativesPresenter> mPresenterProvider;

  public LoggedOutDialogFragment_MembersInjector(Provider<SignInAlternativesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoggedOutDialogFragment> create(
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    return new LoggedOutDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoggedOutDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(LoggedOutDialogFragment instance,
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
