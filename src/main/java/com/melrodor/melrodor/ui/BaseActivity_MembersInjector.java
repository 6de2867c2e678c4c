/*
 * Dagger members injector that sets BaseActivity's mainPresenter field, asking the provider for a
 * value each time it injects.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public BaseActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<MainPresenter> mainPresenterProvider) {
    return new BaseActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity fails at once with a clear message instead of failing later on field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  /**
   * Sets only this one field and, unlike injectMembers, does not check the activity for null.
   */
  public static void injectMainPresenter(BaseActivity instance, Provider<MainPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
