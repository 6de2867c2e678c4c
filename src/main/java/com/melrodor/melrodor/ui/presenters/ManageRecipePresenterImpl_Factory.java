/*
 * Dagger factory that assembles a ManageRecipePresenterImpl from seven providers plus a members
 * injector. The static create method only stores the providers. Each call to get pulls one value
 * from every provider and passes them to the injected constructor in its declared order. It then
 * runs the members injector on the new object before returning it. Every get call constructs a
 * fresh presenter, so any sharing of an instance has to come from outside this class.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.ManageRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeDetailInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManageRecipePresenterImpl_Factory implements Factory<ManageRecipePresenterImpl> {
  /**
   * Applies field and method injection to the presenter after construction; it is the first
   * argument to MembersInjectors.injectMembers in get.
   */
  private final MembersInjector<ManageRecipePresenterImpl> manageRecipePresenterImplMembersInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ManageRecipeInteractorFactory> manageRecipeFactoryProvider;
  private final Provider<UpdateRecipeDetailInteractorFactory> recipeDetailFactoryProvider;
  private final Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookFactoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public ManageRecipePresenterImpl_Factory(
      MembersInjector<ManageRecipePresenterImpl> manageRecipePresenterImplMembersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Bus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ManageRecipeInteractorFactory> manageRecipeFactoryProvider,
      Provider<UpdateRecipeDetailInteractorFactory> recipeDetailFactoryProvider,
      Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookFactoryProvider) {
    this.manageRecipePresenterImplMembersInjector = manageRecipePresenterImplMembersInjector;
    this.navigatorProvider = navigatorProvider;
    this.executorProvider = executorProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionProvider = sessionProvider;
    this.manageRecipeFactoryProvider = manageRecipeFactoryProvider;
    this.recipeDetailFactoryProvider = recipeDetailFactoryProvider;
    this.addRecipeToCookbookFactoryProvider = addRecipeToCookbookFactoryProvider;
  }

  @Override
  public ManageRecipePresenterImpl get() {
    // Provider values are passed by position in the constructor's order: navigator, executor, bus
    // and session, then the manage, detail and cookbook factories. Any change to that constructor
    // signature must be mirrored here.
    return MembersInjectors.injectMembers(
        manageRecipePresenterImplMembersInjector,
        new ManageRecipePresenterImpl(
            navigatorProvider.get(),
            executorProvider.get(),
            eventBusProvider.get(),
            sessionProvider.get(),
            manageRecipeFactoryProvider.get(),
            recipeDetailFactoryProvider.get(),
            addRecipeToCookbookFactoryProvider.get()));
  }

  /**
   * Static entry point that wraps the given providers in a new factory; it performs no validation
   * and resolves nothing.
   */
  public static Factory<ManageRecipePresenterImpl> create(
      MembersInjector<ManageRecipePresenterImpl> manageRecipePresenterImplMembersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Bus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ManageRecipeInteractorFactory> manageRecipeFactoryProvider,
      Provider<UpdateRecipeDetailInteractorFactory> recipeDetailFactoryProvider,
      Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookFactoryProvider) {
    return new ManageRecipePresenterImpl_Factory(
        manageRecipePresenterImplMembersInjector,
        navigatorProvider,
        executorProvider,
        eventBusProvider,
        sessionProvider,
        manageRecipeFactoryProvider,
        recipeDetailFactoryProvider,
        addRecipeToCookbookFactoryProvider);
  }
}
