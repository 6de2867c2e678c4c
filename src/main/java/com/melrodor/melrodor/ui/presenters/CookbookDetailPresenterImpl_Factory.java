/*
 * Dagger Factory for CookbookDetailPresenterImpl. It holds a MembersInjector and one Provider per
 * constructor parameter. Each get() call pulls a value from every provider, constructs a new
 * presenter with those values in constructor order, and then runs member injection on that
 * instance before returning it. The static create method is a plain forwarding wrapper around the
 * constructor, so a Factory can be built without naming the class.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.DeleteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.EditCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateCookbookDetailsInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateFavoriteCookbookInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CookbookDetailPresenterImpl_Factory implements Factory<CookbookDetailPresenterImpl> {
  /**
   * Applied after construction through MembersInjectors.injectMembers, whose return value is the
   * presenter handed back from get().
   */
  private final MembersInjector<CookbookDetailPresenterImpl> cookbookDetailPresenterImplMembersInjector;
  /**
   * One Provider for each of the presenter's eleven constructor dependencies. get() is called on
   * every one of them for each presenter built, so whether instances are shared between presenters
   * depends on how each binding is scoped, not on this class.
   */
  private final Provider<AppState> stateProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<UpdateCookbookDetailsInteractorFactory> updateCookbookDetailsInteractorFactoryProvider;
  private final Provider<EditCookbookInteractorFactory> editCookbookInteractorFactoryProvider;
  private final Provider<DeleteCookbookInteractorFactory> deleteCookbookInteractorFactoryProvider;
  private final Provider<UpdateFavoriteCookbookInteractorFactory> updateFavoriteCookbookInteractorFactoryProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider;
  private final Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider;

  /**
   * Only stores the injector and providers; nothing is resolved until get() is called.
   */
  public CookbookDetailPresenterImpl_Factory(
      MembersInjector<CookbookDetailPresenterImpl> cookbookDetailPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Session> sessionProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UpdateCookbookDetailsInteractorFactory> updateCookbookDetailsInteractorFactoryProvider,
      Provider<EditCookbookInteractorFactory> editCookbookInteractorFactoryProvider,
      Provider<DeleteCookbookInteractorFactory> deleteCookbookInteractorFactoryProvider,
      Provider<UpdateFavoriteCookbookInteractorFactory>
          updateFavoriteCookbookInteractorFactoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider,
      Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider) {
    this.cookbookDetailPresenterImplMembersInjector = cookbookDetailPresenterImplMembersInjector;
    this.stateProvider = stateProvider;
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
    this.navigatorProvider = navigatorProvider;
    this.updateCookbookDetailsInteractorFactoryProvider =
        updateCookbookDetailsInteractorFactoryProvider;
    this.editCookbookInteractorFactoryProvider = editCookbookInteractorFactoryProvider;
    this.deleteCookbookInteractorFactoryProvider = deleteCookbookInteractorFactoryProvider;
    this.updateFavoriteCookbookInteractorFactoryProvider = updateFavoriteCookbookInteractorFactoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.likeRecipeInteractorFactoryProvider = likeRecipeInteractorFactoryProvider;
    this.shareUrlInteractorFactoryProvider = shareUrlInteractorFactoryProvider;
  }

  /**
   * Each call builds a new presenter. The arguments follow the constructor's positional order:
   * appState, session, executor, navigator, the update-details, edit, delete and favorite
   * factories, then bus, like and share. For example, eventBusProvider supplies the ninth
   * argument, bus, even though its field comes after the favorite factory provider. Reordering the
   * constructor parameters requires the same change here and in the field order used by create.
   */
  @Override
  public CookbookDetailPresenterImpl get() {
    return MembersInjectors.injectMembers(
        cookbookDetailPresenterImplMembersInjector,
        new CookbookDetailPresenterImpl(
            stateProvider.get(),
            sessionProvider.get(),
            executorProvider.get(),
            navigatorProvider.get(),
            updateCookbookDetailsInteractorFactoryProvider.get(),
            editCookbookInteractorFactoryProvider.get(),
            deleteCookbookInteractorFactoryProvider.get(),
            updateFavoriteCookbookInteractorFactoryProvider.get(),
            eventBusProvider.get(),
            likeRecipeInteractorFactoryProvider.get(),
            shareUrlInteractorFactoryProvider.get()));
  }

  /**
   * Static entry point that passes its twelve arguments, the members injector and the eleven
   * providers, to the constructor in the same order.
   */
  public static Factory<CookbookDetailPresenterImpl> create(
      MembersInjector<CookbookDetailPresenterImpl> cookbookDetailPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Session> sessionProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UpdateCookbookDetailsInteractorFactory> updateCookbookDetailsInteractorFactoryProvider,
      Provider<EditCookbookInteractorFactory> editCookbookInteractorFactoryProvider,
      Provider<DeleteCookbookInteractorFactory> deleteCookbookInteractorFactoryProvider,
      Provider<UpdateFavoriteCookbookInteractorFactory>
          updateFavoriteCookbookInteractorFactoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider,
      Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider) {
    return new CookbookDetailPresenterImpl_Factory(
        cookbookDetailPresenterImplMembersInjector,
        stateProvider,
        sessionProvider,
        executorProvider,
        navigatorProvider,
        updateCookbookDetailsInteractorFactoryProvider,
        editCookbookInteractorFactoryProvider,
        deleteCookbookInteractorFactoryProvider,
        updateFavoriteCookbookInteractorFactoryProvider,
        eventBusProvider,
        likeRecipeInteractorFactoryProvider,
        shareUrlInteractorFactoryProvider);
  }
}
