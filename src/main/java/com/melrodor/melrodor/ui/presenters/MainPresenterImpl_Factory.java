/*
 * Creates MainPresenterImpl instances for Dagger from three providers and a MembersInjector;
 * create() only forwards to the constructor, and every get() builds a new presenter with no
 * caching.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterImpl_Factory implements Factory<MainPresenterImpl> {
  private final MembersInjector<MainPresenterImpl> mainPresenterImplMembersInjector;
  private final Provider<Bus> eventBusProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<Navigator> navigatorProvider;

  public MainPresenterImpl_Factory(
      MembersInjector<MainPresenterImpl> mainPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider) {
    this.mainPresenterImplMembersInjector = mainPresenterImplMembersInjector;
    this.eventBusProvider = eventBusProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public MainPresenterImpl get() {
    // Providers are called in the presenter constructor's order: bus, session, navigator. That
    // constructor accepts nulls, so a null value is not caught here and surfaces later when the
    // presenter uses it. Member injection runs after construction, on the object that is returned.
    return MembersInjectors.injectMembers(
        mainPresenterImplMembersInjector, new MainPresenterImpl(eventBusProvider.get(), sessionProvider.get(), navigatorProvider.get()));
  }

  public static Factory<MainPresenterImpl> create(
      MembersInjector<MainPresenterImpl> mainPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider) {  
    return new MainPresenterImpl_Factory(mainPresenterImplMembersInjector, eventBusProvider, sessionProvider, navigatorProvider);
  }
}
