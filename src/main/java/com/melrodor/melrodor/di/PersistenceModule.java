/*
 * Binds the AppState interface to the injected AppStateImpl as one singleton, so every AppState
 * user shares that object.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.cache.AppStateImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PersistenceModule {

    @Provides
    @Singleton
    AppState provideAppState(AppStateImpl appState) {
        return appState;
    }
}
