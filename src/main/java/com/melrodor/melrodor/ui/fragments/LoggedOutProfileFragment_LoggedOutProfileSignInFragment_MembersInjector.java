/*
 * Fills the sign-in tab fragment's mPresenter field from a Dagger Provider. injectMembers rejects
 * a null instance with a NullPointerException and then assigns provider.get(). The static
 * injectMPresenter does the same assignment without the null check. Whether repeated calls share
 * one presenter instance depends on how the provider's binding is scoped.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedOutProfileFragment_LoggedOutProfileSignInFragment_MembersInjector 
    implements MembersInjector<LoggedOutProfileFragment.LoggedOutProfileSignInFragment> {
  private final Provider<SignInAlternativesPresenter> mPresenterProvider;

  public LoggedOutProfileFragment_LoggedOutProfileSignInFragment_MembersInjector(
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoggedOutProfileFragment.LoggedOutProfileSignInFragment> create(
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    return new LoggedOutProfileFragment_LoggedOutProfileSignInFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoggedOutProfileFragment.LoggedOutProfileSignInFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so each injected fragment receives whatever the provider
    // returns at that moment.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(LoggedOutProfileFragment.LoggedOutProfileSignInFragment instance,
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
