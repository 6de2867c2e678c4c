/*
 * Fills the three injected fields of SearchRecipesFragment from Provider objects. create only
 * stores the providers. injectMembers calls get() on each provider once per call and writes the
 * result straight into the fragment's package-private fields, which is why those fields cannot be
 * private. The static inject methods each set a single field from a given provider.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRecipesFragment_MembersInjector implements MembersInjector<SearchRecipesFragment> {
  private final Provider<MelroDorAPI> melroDorAPIProvider;
  private final Provider<Session> sessionProvider;

  private final Provider<SearchRecipesPresenter> presenterProvider;

  public SearchRecipesFragment_MembersInjector(
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider,
      Provider<SearchRecipesPresenter> presenterProvider) {
    this.melroDorAPIProvider = melroDorAPIProvider;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchRecipesFragment> create(
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider,
      Provider<SearchRecipesPresenter> presenterProvider) {
    return new SearchRecipesFragment_MembersInjector(
        melroDorAPIProvider, sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchRecipesFragment instance) {
    // A null target fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared object or a new one depends on how the binding is scoped in
    // the component.
    instance.melroDorAPI = melroDorAPIProvider.get();
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the API field, leaving the other two as they are.
   */
  public static void injectMelroDorAPI(
      SearchRecipesFragment instance, Provider<MelroDorAPI> melroDorAPIProvider) {
    instance.melroDorAPI = melroDorAPIProvider.get();
  }

  public static void injectSession(SearchRecipesFragment instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }

  public static void injectPresenter(
      SearchRecipesFragment instance, Provider<SearchRecipesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
