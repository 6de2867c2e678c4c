/*
 * Assembles SignUpPresenterImpl. get() reads the four providers in the constructor's order
 * (navigator, executor, sign-up interactor factory, bus), then runs the members injector on the
 * new object. The static create method builds this factory from the same arguments.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.interactors.SignUpInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignUpPresenterImpl_Factory implements Factory<SignUpPresenterImpl> {
  /**
   * Runs after the constructor, so any injected fields or methods on the presenter see a fully
   * built object.
   */
  private final MembersInjector<SignUpPresenterImpl> signUpPresenterImplMembersInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<SignUpInteractorFactory> signUpInteractorFactoryProvider;
  private final Provider<Bus> eventBusProvider;

  /**
   * Providers are stored unresolved; each get() call asks them for values again.
   */
  public SignUpPresenterImpl_Factory(
      MembersInjector<SignUpPresenterImpl> signUpPresenterImplMembersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<SignUpInteractorFactory> signUpInteractorFactoryProvider,
      Provider<Bus> eventBusProvider) {
    this.signUpPresenterImplMembersInjector = signUpPresenterImplMembersInjector;
    this.navigatorProvider = navigatorProvider;
    this.executorProvider = executorProvider;
    this.signUpInteractorFactoryProvider = signUpInteractorFactoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SignUpPresenterImpl get() {
    // Returns the presenter after the injector has run over it.
    return MembersInjectors.injectMembers(
        signUpPresenterImplMembersInjector,
        new SignUpPresenterImpl(
            navigatorProvider.get(),
            executorProvider.get(),
            signUpInteractorFactoryProvider.get(),
            eventBusProvider.get()));
  }

  /**
   * Static helper equivalent to the constructor with the same five arguments.
   */
  public static Factory<SignUpPresenterImpl> create(
      MembersInjector<SignUpPresenterImpl> signUpPresenterImplMembersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<SignUpInteractorFactory> signUpInteractorFactoryProvider,
      Provider<Bus> eventBusProvider) {
    return new SignUpPresenterImpl_Factory(
        signUpPresenterImplMembersInjector,
        navigatorProvider,
        executorProvider,
        signUpInteractorFactoryProvider,
        eventBusProvider);
  }
}
