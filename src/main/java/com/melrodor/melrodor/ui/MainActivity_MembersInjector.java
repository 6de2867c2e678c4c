/*
 * Fills the injected fields of a MainActivity from two stored providers. The constructor or create
 * keeps the providers, and injectMembers asks each for a value and writes it into the activity.
 * The static injectMDeepLinkInteractorFactory sets only the deep link factory field, from a
 * provider passed in on each call.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.interactors.DeepLinkInteractorFactory;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<DeepLinkInteractorFactory> mDeepLinkInteractorFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<DeepLinkInteractorFactory> mDeepLinkInteractorFactoryProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.mDeepLinkInteractorFactoryProvider = mDeepLinkInteractorFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<DeepLinkInteractorFactory> mDeepLinkInteractorFactoryProvider) {
    return new MainActivity_MembersInjector(
        mainPresenterProvider, mDeepLinkInteractorFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is refused before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once on each provider, in this order.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.mDeepLinkInteractorFactory = mDeepLinkInteractorFactoryProvider.get();
  }

  public static void injectMDeepLinkInteractorFactory(
      MainActivity instance,
      Provider<DeepLinkInteractorFactory> mDeepLinkInteractorFactoryProvider) {
    instance.mDeepLinkInteractorFactory = mDeepLinkInteractorFactoryProvider.get();
  }
}
