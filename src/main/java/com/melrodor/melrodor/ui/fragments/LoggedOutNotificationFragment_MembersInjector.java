/*
 * Sets the Navigator and SignInAlternativesPresenter fields of a LoggedOutNotificationFragment
 * from two Providers. This is done either together through injectMembers, or one field at a time
 * through the static injectMNavigator and injectMPresenter. injectMembers throws a
 * NullPointerException for a null fragment and fills the navigator before the presenter; the
 * static methods make no null check. Each assignment calls get() at that moment, so a fragment
 * injected again in a later onViewCreated receives whatever its Provider yields then.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedOutNotificationFragment_MembersInjector implements MembersInjector<LoggedOutNotificationFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SignInAlternativesPresenter> mPresenterProvider;

  /**
   * The arguments come as navigator then presenter, and create takes the same order. The two
   * Provider types differ, so swapping them fails to compile.
   */
  public LoggedOutNotificationFragment_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoggedOutNotificationFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    return new LoggedOutNotificationFragment_MembersInjector(mNavigatorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoggedOutNotificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNavigator = mNavigatorProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMNavigator(LoggedOutNotificationFragment instance,
      Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMPresenter(LoggedOutNotificationFragment instance,
      Provider<SignInAlternativesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
