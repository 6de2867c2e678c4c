/*
 * Supplies AppState by taking an AppStateImpl from its provider and passing it through
 * PersistenceModule.provideAppState, which returns it unchanged.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.cache.AppStateImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideAppStateFactory implements Factory<AppState> {
  private final PersistenceModule module;
  private final Provider<AppStateImpl> appStateProvider;

  public PersistenceModule_ProvideAppStateFactory(PersistenceModule module, Provider<AppStateImpl> appStateProvider) {
    this.module = module;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public AppState get() {
    // This get() keeps nothing between calls, so each call asks the provider again; a null result
    // stops with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideAppState(appStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppState> create(PersistenceModule module, Provider<AppStateImpl> appStateProvider) {
    return new PersistenceModule_ProvideAppStateFactory(module, appStateProvider);
  }
}
