/*
 * Hands the Service given at construction to the dependency graph, so every request for Service
 * resolves to that same instance.
 */
package com.melrodor.melrodor.di;

import android.app.Service;

import dagger.Provides;

@dagger.Module
public class ServiceModule {

    private Service mService;

    public ServiceModule(Service service) {
        this.mService = service;
    }

    @Provides
    public Service provideService() {
        return mService;
    }

}
