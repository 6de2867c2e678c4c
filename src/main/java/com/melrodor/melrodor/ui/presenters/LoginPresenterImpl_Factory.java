/*
 * Supplies LoginPresenterImpl instances to Dagger. Ten collaborators are kept: a MembersInjector
 * and nine Providers, one per constructor parameter. On get() each provider is asked for its value
 * in parameter order, the presenter is constructed with them, member injection runs on the result,
 * and that same object is returned. Nothing is cached, so each get() produces a fresh presenter;
 * create() just wraps the constructor.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractorFactory;
import com.melrodor.melrodor.interactors.RateRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.WishToAddCommentRegisterInteractorFactory;
import com.melrodor.melrodor.interactors.WishToSaveRegisterInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;
  /**
   * Unlike the other eight providers, a null from this one is not rejected by the presenter's
   * constructor; it is first dereferenced when a UI attaches and the presenter calls register on
   * it.
   */
  private final Provider<Bus> eventBusProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<LoginInMelroDorInteractorFactory> loginInMelroDorInteractorFactoryProvider;
  private final Provider<WishToSaveRegisterInteractorFactory> wishToSaveRegisterFactoryProvider;
  private final Provider<WishToAddCommentRegisterInteractorFactory> wishToAddCommentRegisterFactoryProvider;
  private final Provider<RateRecipeInteractorFactory> rateRecipeInteractorFactoryProvider;
  private final Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider;

  /**
   * Only stores references; no provider is invoked here and no argument is checked, so a null
   * provider surfaces as a NullPointerException on the first get().
   */
  public LoginPresenterImpl_Factory(
      MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Session> sessionProvider,
      Provider<LoginInMelroDorInteractorFactory> loginInMelroDorInteractorFactoryProvider,
      Provider<WishToSaveRegisterInteractorFactory> wishToSaveRegisterFactoryProvider,
      Provider<WishToAddCommentRegisterInteractorFactory> wishToAddCommentRegisterFactoryProvider,
      Provider<RateRecipeInteractorFactory> rateRecipeInteractorFactoryProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider) {
    this.loginPresenterImplMembersInjector = loginPresenterImplMembersInjector;
    this.eventBusProvider = eventBusProvider;
    this.executorProvider = executorProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.loginInMelroDorInteractorFactoryProvider = loginInMelroDorInteractorFactoryProvider;
    this.wishToSaveRegisterFactoryProvider = wishToSaveRegisterFactoryProvider;
    this.wishToAddCommentRegisterFactoryProvider = wishToAddCommentRegisterFactoryProvider;
    this.rateRecipeInteractorFactoryProvider = rateRecipeInteractorFactoryProvider;
    this.likeRecipeInteractorFactoryProvider = likeRecipeInteractorFactoryProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // The provider values are evaluated left to right in the constructor's own order: bus,
    // executor, navigator, session, then the five interactor factories. Because every argument
    // type is distinct, a reordering would fail to compile rather than swap values silently. The
    // constructor calls Preconditions.checkNotNull on every value except the bus, so if any of
    // those eight providers returns null this call throws NullPointerException before member
    // injection runs.
    return MembersInjectors.injectMembers(
        loginPresenterImplMembersInjector, new LoginPresenterImpl(eventBusProvider.get(), executorProvider.get(), navigatorProvider.get(), sessionProvider.get(), loginInMelroDorInteractorFactoryProvider.get(), wishToSaveRegisterFactoryProvider.get(), wishToAddCommentRegisterFactoryProvider.get(), rateRecipeInteractorFactoryProvider.get(), likeRecipeInteractorFactoryProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor; typed as Factory so callers see only
   * get().
   */
  public static Factory<LoginPresenterImpl> create(
      MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Session> sessionProvider,
      Provider<LoginInMelroDorInteractorFactory> loginInMelroDorInteractorFactoryProvider,
      Provider<WishToSaveRegisterInteractorFactory> wishToSaveRegisterFactoryProvider,
      Provider<WishToAddCommentRegisterInteractorFactory> wishToAddCommentRegisterFactoryProvider,
      Provider<RateRecipeInteractorFactory> rateRecipeInteractorFactoryProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider) {  
    return new LoginPresenterImpl_Factory(loginPresenterImplMembersInjector, eventBusProvider, executorProvider, navigatorProvider, sessionProvider, loginInMelroDorInteractorFactoryProvider, wishToSaveRegisterFactoryProvider, wishToAddCommentRegisterFactoryProvider, rateRecipeInteractorFactoryProvider, likeRecipeInteractorFactoryProvider);
  }
}
