/*
 * Fills the injected fields of a SaveWebRecipeActivity from Dagger providers. The constructor and
 * the create factory only hold six providers, one per field. injectMembers rejects a null target
 * with a NullPointerException, then calls get on each provider once and assigns the result,
 * including mainPresenter. The static inject methods set one field each, so a caller can fill a
 * single dependency without an injector instance; none of them covers mainPresenter.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveWebRecipeActivity_MembersInjector implements MembersInjector<SaveWebRecipeActivity> {
  /**
   * Providers are stored rather than values, so get runs at injection time, and whether that
   * returns a new or shared instance depends on each provider's binding.
   */
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<UpdateUserCookbooksInteractorFactory>
      mUpdateUserCookbooksInteractorFactoryProvider;

  private final Provider<BackgroundExecutor> mExecutorProvider;

  private final Provider<Bus> mEventBusProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<AddRecipeToCookbookInteractorFactory>
      mAddRecipeToCookbookInteractorFactoryProvider;

  public SaveWebRecipeActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<UpdateUserCookbooksInteractorFactory> mUpdateUserCookbooksInteractorFactoryProvider,
      Provider<BackgroundExecutor> mExecutorProvider,
      Provider<Bus> mEventBusProvider,
      Provider<Session> mSessionProvider,
      Provider<AddRecipeToCookbookInteractorFactory>
          mAddRecipeToCookbookInteractorFactoryProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.mUpdateUserCookbooksInteractorFactoryProvider =
        mUpdateUserCookbooksInteractorFactoryProvider;
    this.mExecutorProvider = mExecutorProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mSessionProvider = mSessionProvider;
    this.mAddRecipeToCookbookInteractorFactoryProvider =
        mAddRecipeToCookbookInteractorFactoryProvider;
  }

  /**
   * Same as calling the constructor, with the same argument order.
   */
  public static MembersInjector<SaveWebRecipeActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<UpdateUserCookbooksInteractorFactory> mUpdateUserCookbooksInteractorFactoryProvider,
      Provider<BackgroundExecutor> mExecutorProvider,
      Provider<Bus> mEventBusProvider,
      Provider<Session> mSessionProvider,
      Provider<AddRecipeToCookbookInteractorFactory>
          mAddRecipeToCookbookInteractorFactoryProvider) {
    return new SaveWebRecipeActivity_MembersInjector(
        mainPresenterProvider,
        mUpdateUserCookbooksInteractorFactoryProvider,
        mExecutorProvider,
        mEventBusProvider,
        mSessionProvider,
        mAddRecipeToCookbookInteractorFactoryProvider);
  }

  @Override
  public void injectMembers(SaveWebRecipeActivity instance) {
    // The null check comes first, so no provider is asked for a value when there is nothing to
    // inject into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in a fixed order with no rollback: if a provider throws, the earlier
    // fields stay set and the later ones stay unset.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.mUpdateUserCookbooksInteractorFactory =
        mUpdateUserCookbooksInteractorFactoryProvider.get();
    instance.mExecutor = mExecutorProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mSession = mSessionProvider.get();
    instance.mAddRecipeToCookbookInteractorFactory =
        mAddRecipeToCookbookInteractorFactoryProvider.get();
  }

  /**
   * Each per-field method calls get once; calling it again replaces the field with a fresh result.
   */
  public static void injectMUpdateUserCookbooksInteractorFactory(
      SaveWebRecipeActivity instance,
      Provider<UpdateUserCookbooksInteractorFactory>
          mUpdateUserCookbooksInteractorFactoryProvider) {
    instance.mUpdateUserCookbooksInteractorFactory =
        mUpdateUserCookbooksInteractorFactoryProvider.get();
  }

  public static void injectMExecutor(
      SaveWebRecipeActivity instance, Provider<BackgroundExecutor> mExecutorProvider) {
    instance.mExecutor = mExecutorProvider.get();
  }

  public static void injectMEventBus(
      SaveWebRecipeActivity instance, Provider<Bus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMSession(
      SaveWebRecipeActivity instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMAddRecipeToCookbookInteractorFactory(
      SaveWebRecipeActivity instance,
      Provider<AddRecipeToCookbookInteractorFactory> mAddRecipeToCookbookInteractorFactoryProvider) {
    instance.mAddRecipeToCookbookInteractorFactory =
        mAddRecipeToCookbookInteractorFactoryProvider.get();
  }
}
