/*
 * Creates SignInAlternativesPresenterImpl from a session provider and a navigator provider, then
 * runs the members injector over the new instance before returning it. The static create method
 * builds this factory from the same three arguments.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignInAlternativesPresenterImpl_Factory implements Factory<SignInAlternativesPresenterImpl> {
  private final MembersInjector<SignInAlternativesPresenterImpl> signInAlternativesPresenterImplMembersInjector;
  private final Provider<Session> sessionProvider;
  private final Provider<Navigator> navigatorProvider;

  /**
   * Providers are kept unresolved, so no session or navigator is obtained until get() runs.
   */
  public SignInAlternativesPresenterImpl_Factory(
      MembersInjector<SignInAlternativesPresenterImpl> signInAlternativesPresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider) {
    this.signInAlternativesPresenterImplMembersInjector = signInAlternativesPresenterImplMembersInjector;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Each call constructs a new presenter, with session first and navigator second as the
   * constructor expects; the injector then runs on that instance.
   */
  @Override
  public SignInAlternativesPresenterImpl get() {
    return MembersInjectors.injectMembers(
        signInAlternativesPresenterImplMembersInjector,
        new SignInAlternativesPresenterImpl(
            sessionProvider.get(), navigatorProvider.get()));
  }

  public static Factory<SignInAlternativesPresenterImpl> create(
      MembersInjector<SignInAlternativesPresenterImpl> signInAlternativesPresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider) {
    return new SignInAlternativesPresenterImpl_Factory(
        signInAlternativesPresenterImplMembersInjector,
        sessionProvider,
        navigatorProvider);
  }
}
