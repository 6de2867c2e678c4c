/*
 * Fills LogInActivity's injected fields, mainPresenter and mPresenter, from Dagger providers,
 * calling get() once per field on each injection.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.LogInPresenter;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogInActivity_MembersInjector implements MembersInjector<LogInActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<LogInPresenter> mPresenterProvider;

  public LogInActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider, Provider<LogInPresenter> mPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogInActivity> create(
      Provider<MainPresenter> mainPresenterProvider, Provider<LogInPresenter> mPresenterProvider) {
    return new LogInActivity_MembersInjector(mainPresenterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LogInActivity instance) {
    // A null instance is rejected with an exception instead of being written to.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether two activities share a presenter depends
    // on the providers' scope.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter and leaves mainPresenter untouched; unlike injectMembers, it makes no
   * null check.
   */
  public static void injectMPresenter(
      LogInActivity instance, Provider<LogInPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
