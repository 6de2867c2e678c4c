/*
 * Builds shared helpers for the dependency graph: a Gson configured with custom type adapters for
 * the app's model classes, an event Bus, and a BackgroundExecutor backed by a fixed thread pool.
 * Each provider is marked Singleton, so in a singleton-scoped component each object is built once
 * and then reused by every consumer.
 */
package com.melrodor.melrodor.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.NotificationGroup;
import com.melrodor.melrodor.model.NotificationGroupItems;
import com.melrodor.melrodor.model.NotificationSettings;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.adapters.AmplitudeTypeAdapter;
import com.melrodor.melrodor.net.adapters.CookbookTypeAdapter;
import com.melrodor.melrodor.net.adapters.NotificationGroupItemsTypeAdapter;
import com.melrodor.melrodor.net.adapters.NotificationGroupTypeAdapter;
import com.melrodor.melrodor.net.adapters.NotificationSettingsResponseTypeAdapter;
import com.melrodor.melrodor.net.adapters.PaginationTypeAdapter;
import com.melrodor.melrodor.net.adapters.RecipeTypeAdapter;
import com.melrodor.melrodor.net.adapters.UserTypeAdapter;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.melrodor.melrodor.utils.BackgroundExecutorImpl;
import com.melrodor.melrodor.utils.MainThreadBus;
import com.squareup.otto.Bus;

import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Singleton;

@dagger.Module
public class UtilsModule {

    @Provides
    @Singleton
    Gson provideGson() {
        // Each adapter is registered for exactly the class named beside it and replaces Gson's
        // reflective field mapping for that class; a model class not listed here keeps the default
        // mapping.
        return new GsonBuilder()
                .registerTypeAdapter(Recipe.class, new RecipeTypeAdapter())
                .registerTypeAdapter(Pagination.class, new PaginationTypeAdapter())
                .registerTypeAdapter(User.class, new UserTypeAdapter())
                .registerTypeAdapter(NotificationGroup.class, new NotificationGroupTypeAdapter())
                .registerTypeAdapter(NotificationSettings.class, new NotificationSettingsResponseTypeAdapter())
                .registerTypeAdapter(NotificationGroupItems.class, new NotificationGroupItemsTypeAdapter())
                .registerTypeAdapter(Cookbook.class, new CookbookTypeAdapter())
                .registerTypeAdapter(MetadataAmplitude.class, new AmplitudeTypeAdapter())
                .create();
    }

    @Provides
    @Singleton
    Bus provideBus() {
        // The Bus is created as a MainThreadBus but exposed only through the Bus type, so
        // consumers depend on Bus alone.
        return new MainThreadBus();
    }

    @Provides
    @Singleton
    BackgroundExecutor provideExecutor() {
        // The pool size is twice the processor count plus one: for example, 4 processors give 4 *
        // 2 + 1 = 9 threads, and since availableProcessors reports at least 1, the pool never has
        // fewer than 3.
        int cpuCount = Runtime.getRuntime().availableProcessors();
        return new BackgroundExecutorImpl(Executors.newFixedThreadPool(cpuCount * 2 + 1));
    }
}
