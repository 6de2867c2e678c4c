/*
 * Creates a FetchExpandedNotificationGroupInteractor for one map of fetch arguments. The bus, API,
 * AppState, session and Context are taken from injected providers. The class has no scope
 * annotation, so the injector may build a new instance for each injection.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class FetchExpandedNotificationGroupInteractorFactory {

    private final Provider<MelroDorAPI> apiProvider;
    private final Provider<Bus> busProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<AppState> appStateProvider;
    private final Provider<Context> contextProvider;

    /**
     * Parameters arrive as API, AppState, bus, session and Context; the factory constructor in
     * FetchExpandedNotificationGroupInteractorFactory_Factory passes its fields in that same
     * order.
     */
    @Inject
    public FetchExpandedNotificationGroupInteractorFactory(
            Provider<MelroDorAPI> apiProvider,
            Provider<AppState> appStateProvider,
            Provider<Bus> busProvider,
            Provider<Session> sessionProvider,
            Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.appStateProvider = appStateProvider;
        this.busProvider = busProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Reads every provider on each call and passes the values in the interactor's order: bus, API,
     * AppState, session, arguments, Context. The arguments map is handed over as given.
     */
    public FetchExpandedNotificationGroupInteractor create(Map<String,String> arguments){
        return new FetchExpandedNotificationGroupInteractor(
                busProvider.get(),
                apiProvider.get(),
                appStateProvider.get(),
                sessionProvider.get(),
                arguments,
                contextProvider.get());
    }

}
