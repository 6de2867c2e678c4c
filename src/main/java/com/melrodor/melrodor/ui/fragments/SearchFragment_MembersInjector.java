/*
 * Fills SearchFragment's three injected fields from their providers. injectMembers calls get() on
 * each provider every time it runs, so whether instances are shared depends on how each provider
 * is scoped. A null target fails with NullPointerException before any field is set. The static
 * methods each set a single field from its provider.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.presenters.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<MelroDorAPI> melroDorAPIProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SearchPresenter> presenterProvider;

  public SearchFragment_MembersInjector(Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider, Provider<SearchPresenter> presenterProvider) {
    this.melroDorAPIProvider = melroDorAPIProvider;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider, Provider<SearchPresenter> presenterProvider) {
    return new SearchFragment_MembersInjector(melroDorAPIProvider, sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Null is rejected up front so that no field is assigned on a partly handled call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.melroDorAPI = melroDorAPIProvider.get();
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectMelroDorAPI(SearchFragment instance,
      Provider<MelroDorAPI> melroDorAPIProvider) {
    instance.melroDorAPI = melroDorAPIProvider.get();
  }

  public static void injectSession(SearchFragment instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }

  public static void injectPresenter(SearchFragment instance,
      Provider<SearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
