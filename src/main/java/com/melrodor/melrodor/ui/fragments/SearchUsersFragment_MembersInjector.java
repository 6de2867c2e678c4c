/*
 * Fills the three injected fields of SearchUsersFragment from Provider objects. create stores the
 * providers. injectMembers calls get() on each provider once per call and assigns the result to
 * the fragment's package-private fields, so the fragment's presenter, session and API exist once
 * onCreate has injected. Each static inject method sets one field from the provider it is given.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.presenters.SearchUsersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUsersFragment_MembersInjector implements MembersInjector<SearchUsersFragment> {
  private final Provider<MelroDorAPI> melroDorAPIProvider;
  private final Provider<Session> sessionProvider;

  private final Provider<SearchUsersPresenter> presenterProvider;

  public SearchUsersFragment_MembersInjector(
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider,
      Provider<SearchUsersPresenter> presenterProvider) {
    this.melroDorAPIProvider = melroDorAPIProvider;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchUsersFragment> create(
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider,
      Provider<SearchUsersPresenter> presenterProvider) {
    return new SearchUsersFragment_MembersInjector(
        melroDorAPIProvider, sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchUsersFragment instance) {
    // A null target fails here with a clear message rather than at the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() hands back a shared object or a new one depends on the binding's scope in the
    // component.
    instance.melroDorAPI = melroDorAPIProvider.get();
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectMelroDorAPI(
      SearchUsersFragment instance, Provider<MelroDorAPI> melroDorAPIProvider) {
    instance.melroDorAPI = melroDorAPIProvider.get();
  }

  public static void injectSession(SearchUsersFragment instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }

  public static void injectPresenter(
      SearchUsersFragment instance, Provider<SearchUsersPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
