/*
 * Sets the injectable fields of a SignUpActivity from two providers: the inherited mainPresenter
 * and the activity's own mPresenter. injectMembers fills both and reads each provider once per
 * call. injectMPresenter fills only mPresenter.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<SignUpPresenter> mPresenterProvider;

  public SignUpActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<SignUpPresenter> mPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<SignUpPresenter> mPresenterProvider) {
    return new SignUpActivity_MembersInjector(mainPresenterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null instance fails fast with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's field is filled first, then the subclass's own, each from a fresh provider get.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter, for callers that fill mainPresenter some other way. It does not check
   * the instance for null.
   */
  public static void injectMPresenter(
      SignUpActivity instance,
      Provider<SignUpPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
