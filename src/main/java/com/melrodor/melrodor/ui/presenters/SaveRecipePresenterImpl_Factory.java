/*
 * Builds SaveRecipePresenterImpl for Dagger. It holds one Provider per constructor argument plus a
 * MembersInjector. Each get() call asks every provider for a value, constructs a new presenter
 * with them, passes it through the members injector and returns it. The static create method wires
 * the providers in. Whether instances are shared depends on the scoping around this factory, since
 * get() itself never reuses one.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SaveRecipePresenterImpl_Factory implements Factory<SaveRecipePresenterImpl> {
  /**
   * Applied to each new presenter after its constructor runs; injectMembers returns the same
   * instance it was given.
   */
  private final MembersInjector<SaveRecipePresenterImpl> saveRecipePresenterImplMembersInjector;
  /**
   * Each provider is asked for exactly one value per get() call and is never called at
   * construction.
   */
  private final Provider<AppState> appStateProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider;
  private final Provider<UpdateUserCookbooksInteractorFactory>
      updateUserCookbooksInteractorFactoryProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AddRecipeToCookbookInteractorFactory>
      addRecipeToCookbookInteractorFactoryProvider;

  /**
   * Only stores the providers, so no dependency is created until get() runs.
   */
  public SaveRecipePresenterImpl_Factory(
      MembersInjector<SaveRecipePresenterImpl> saveRecipePresenterImplMembersInjector,
      Provider<AppState> appStateProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider,
      Provider<UpdateUserCookbooksInteractorFactory> updateUserCookbooksInteractorFactoryProvider,
      Provider<Session> sessionProvider,
      Provider<Bus> eventBusProvider,
      Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookInteractorFactoryProvider) {
    this.saveRecipePresenterImplMembersInjector = saveRecipePresenterImplMembersInjector;
    this.appStateProvider = appStateProvider;
    this.executorProvider = executorProvider;
    this.addNewCookbookInteractorFactoryProvider = addNewCookbookInteractorFactoryProvider;
    this.updateUserCookbooksInteractorFactoryProvider = updateUserCookbooksInteractorFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.addRecipeToCookbookInteractorFactoryProvider = addRecipeToCookbookInteractorFactoryProvider;
  }

  /**
   * Returns a new presenter on every call. The providers are read in the order of the
   * constructor's parameters, so, for example, the session provider fills the fifth argument and
   * the add-recipe factory provider fills the last.
   */
  @Override
  public SaveRecipePresenterImpl get() {
    return MembersInjectors.injectMembers(
        saveRecipePresenterImplMembersInjector,
        new SaveRecipePresenterImpl(
            appStateProvider.get(),
            executorProvider.get(),
            addNewCookbookInteractorFactoryProvider.get(),
            updateUserCookbooksInteractorFactoryProvider.get(),
            sessionProvider.get(),
            eventBusProvider.get(),
            addRecipeToCookbookInteractorFactoryProvider.get()));
  }

  /**
   * Equivalent to calling the constructor. The return type is the Factory interface, so callers
   * depend only on get().
   */
  public static Factory<SaveRecipePresenterImpl> create(
      MembersInjector<SaveRecipePresenterImpl> saveRecipePresenterImplMembersInjector,
      Provider<AppState> appStateProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider,
      Provider<UpdateUserCookbooksInteractorFactory> updateUserCookbooksInteractorFactoryProvider,
      Provider<Session> sessionProvider,
      Provider<Bus> eventBusProvider,
      Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookInteractorFactoryProvider) {
    return new SaveRecipePresenterImpl_Factory(
        saveRecipePresenterImplMembersInjector,
        appStateProvider,
        executorProvider,
        addNewCookbookInteractorFactoryProvider,
        updateUserCookbooksInteractorFactoryProvider,
        sessionProvider,
        eventBusProvider,
        addRecipeToCookbookInteractorFactoryProvider);
  }
}
