/*
 * Exposes the single application object under two singleton bindings, the qualified application
 * Context and MelroDorApp itself, so both resolve to the same instance.
 */
package com.melrodor.melrodor.di;

import android.content.Context;

import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.di.qualifiers.ApplicationScoped;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    private final MelroDorApp mApplication;

    public ApplicationModule(MelroDorApp application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    @ApplicationScoped
    Context provideContext() {
        // The application, not an activity, backs this Context, so it outlives any one screen.
        return mApplication;
    }

    @Provides
    @Singleton
    MelroDorApp provideMelroDorApp() {
        return mApplication;
    }
}
