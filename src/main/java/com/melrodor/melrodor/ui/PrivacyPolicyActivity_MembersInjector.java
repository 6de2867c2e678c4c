/*
 * Fills the one injected field of a PrivacyPolicyActivity, the main presenter, from a provider
 * stored at construction; injectMembers asks that provider on every call.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector
    implements MembersInjector<PrivacyPolicyActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public PrivacyPolicyActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<PrivacyPolicyActivity> create(
      Provider<MainPresenter> mainPresenterProvider) {
    return new PrivacyPolicyActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    // A null activity fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
