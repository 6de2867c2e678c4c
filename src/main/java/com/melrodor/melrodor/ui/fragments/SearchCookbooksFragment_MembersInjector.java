/*
 * Fills SearchCookbooksFragment's three @Inject fields, the API client, the session and the
 * presenter, for Dagger from one Provider each. create and the constructor only store the
 * providers. injectMembers rejects a null fragment and then sets all three fields in that order.
 * The static injectMelroDorAPI, injectSession and injectPresenter each set one field without a
 * null check.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCookbooksFragment_MembersInjector implements MembersInjector<SearchCookbooksFragment> {
  private final Provider<MelroDorAPI> melroDorAPIProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SearchCookbooksPresenter> presenterProvider;

  /**
   * No provider is called here; each is asked only when a field is injected.
   */
  public SearchCookbooksFragment_MembersInjector(
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider,
      Provider<SearchCookbooksPresenter> presenterProvider) {
    this.melroDorAPIProvider = melroDorAPIProvider;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchCookbooksFragment> create(
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider,
      Provider<SearchCookbooksPresenter> presenterProvider) {
    return new SearchCookbooksFragment_MembersInjector(
        melroDorAPIProvider, sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchCookbooksFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks its provider anew, so whether two injections share an instance depends on the
    // provider's binding, not on this class.
    instance.melroDorAPI = melroDorAPIProvider.get();
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectMelroDorAPI(
      SearchCookbooksFragment instance, Provider<MelroDorAPI> melroDorAPIProvider) {
    instance.melroDorAPI = melroDorAPIProvider.get();
  }

  public static void injectSession(
      SearchCookbooksFragment instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }

  public static void injectPresenter(
      SearchCookbooksFragment instance, Provider<SearchCookbooksPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
