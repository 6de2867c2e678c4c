/*
 * Fills a NotificationSettingsActivity's injected fields from two providers. injectMembers sets
 * both the main presenter and the screen's own presenter, while the static injectPresenter sets
 * only the screen's presenter, from a provider passed in on each call.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector
    implements MembersInjector<NotificationSettingsActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<NotificationSettingsPresenter> presenterProvider;

  public NotificationSettingsActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<NotificationSettingsPresenter> presenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<NotificationSettingsPresenter> presenterProvider) {
    return new NotificationSettingsActivity_MembersInjector(
        mainPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    // Null activities are rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mainPresenter and presenter are separate fields fed by separate providers, and they are set
    // in this order.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NotificationSettingsActivity instance,
      Provider<NotificationSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
