/*
 * Fills the profile fragment's mNavigator and mPresenter fields from two Dagger Providers.
 * injectMembers rejects a null instance with a NullPointerException, then assigns the navigator
 * first and the presenter second, each through get(). The two static helpers each set one field on
 * its own, without the null check. Whether instances are shared depends on how each provider's
 * binding is scoped.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedOutProfileFragment_MembersInjector implements MembersInjector<LoggedOutProfileFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SignInAlternativesPresenter> mPresenterProvider;

  public LoggedOutProfileFragment_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoggedOutProfileFragment> create(
      Provider<Navigator> mNavigatorProvider, Provider<SignInAlternativesPresenter> mPresenterProvider) {
    return new LoggedOutProfileFragment_MembersInjector(mNavigatorProvider, mPresenterProvider
    );
  }

  @Override
  public void injectMembers(LoggedOutProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the navigator provider throws, mPresenter is left unassigned, because the fields are set
    // in this order.
    instance.mNavigator = mNavigatorProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMNavigator(LoggedOutProfileFragment instance,
      Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMPresenter(LoggedOutProfileFragment instance,
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
