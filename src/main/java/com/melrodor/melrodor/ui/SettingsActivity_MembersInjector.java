/*
 * Fills a SettingsActivity's mainPresenter and presenter fields from two providers kept since
 * construction, and create simply wraps the constructor with the same arguments. injectMembers
 * rejects a null activity before calling either provider, then assigns both fields in order. The
 * static injectPresenter sets only the presenter field from a provider passed in and leaves
 * mainPresenter untouched.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<SettingsPresenter> presenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(mainPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so injecting the same activity twice asks both providers
    // again.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SettingsActivity instance, Provider<SettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
