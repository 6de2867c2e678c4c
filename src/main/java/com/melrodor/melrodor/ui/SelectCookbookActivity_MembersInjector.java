/*
 * Fills the dependency fields of a SelectCookbookActivity from five Provider instances held since
 * construction. The constructor and the static create factory take the same five providers in the
 * same order, and create only wraps the constructor. injectMembers calls get() on every provider
 * and assigns each result straight onto the activity's fields, so those fields must be reachable
 * from this package. The static inject methods each set one field from a provider passed in, with
 * no injector instance needed.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCookbookActivity_MembersInjector
    implements MembersInjector<SelectCookbookActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<BackgroundExecutor> mExecutorProvider;

  private final Provider<UpdateUserCookbooksInteractorFactory>
      mUpdateUserCookbooksInteractorFactoryProvider;

  private final Provider<Bus> mBusProvider;

  public SelectCookbookActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<Session> mSessionProvider,
      Provider<BackgroundExecutor> mExecutorProvider,
      Provider<UpdateUserCookbooksInteractorFactory> mUpdateUserCookbooksInteractorFactoryProvider,
      Provider<Bus> mBusProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.mSessionProvider = mSessionProvider;
    this.mExecutorProvider = mExecutorProvider;
    this.mUpdateUserCookbooksInteractorFactoryProvider = mUpdateUserCookbooksInteractorFactoryProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<SelectCookbookActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<Session> mSessionProvider,
      Provider<BackgroundExecutor> mExecutorProvider,
      Provider<UpdateUserCookbooksInteractorFactory> mUpdateUserCookbooksInteractorFactoryProvider,
      Provider<Bus> mBusProvider) {
    return new SelectCookbookActivity_MembersInjector(
        mainPresenterProvider,
        mSessionProvider,
        mExecutorProvider,
        mUpdateUserCookbooksInteractorFactoryProvider,
        mBusProvider);
  }

  @Override
  public void injectMembers(SelectCookbookActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if a provider's get() throws, the fields after it
    // keep whatever they held before.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.mSession = mSessionProvider.get();
    instance.mExecutor = mExecutorProvider.get();
    instance.mUpdateUserCookbooksInteractorFactory = mUpdateUserCookbooksInteractorFactoryProvider.get();
    instance.mBus = mBusProvider.get();
  }

  /**
   * Like the other static helpers below, this sets a single field for callers that hold a provider
   * but no injector.
   */
  public static void injectMSession(
      SelectCookbookActivity instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMExecutor(
      SelectCookbookActivity instance, Provider<BackgroundExecutor> mExecutorProvider) {
    instance.mExecutor = mExecutorProvider.get();
  }

  public static void injectMUpdateUserCookbooksInteractorFactory(
      SelectCookbookActivity instance,
      Provider<UpdateUserCookbooksInteractorFactory> mUpdateUserCookbooksInteractorFactoryProvider) {
    instance.mUpdateUserCookbooksInteractorFactory = mUpdateUserCookbooksInteractorFactoryProvider.get();
  }

  public static void injectMBus(
      SelectCookbookActivity instance, Provider<Bus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
}
