/*
 * Injects a TOSActivity's single injectable field, the inherited mainPresenter, from one provider.
 * create and the constructor build the same injector.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TOSActivity_MembersInjector implements MembersInjector<TOSActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public TOSActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<TOSActivity> create(
      Provider<MainPresenter> mainPresenterProvider) {
    return new TOSActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(TOSActivity instance) {
    // A null instance throws NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the presenter is shared depends on the
    // provider.
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
