/*
 * Fills the three injected fields of HomeConnectSettingsActivity: the base presenter through
 * BaseActivity_MembersInjector, then session and melroDorAPI from their providers. The constructor
 * and create only keep the providers. Values are drawn on each injectMembers call, so two
 * activities get the same objects only if the providers return shared instances. The static
 * injectSession and injectMelroDorAPI each set one field and skip the null check that
 * injectMembers makes.
 */
package com.melrodor.melrodor.homeconnect;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.BaseActivity_MembersInjector;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeConnectSettingsActivity_MembersInjector implements MembersInjector<HomeConnectSettingsActivity> {
    private final Provider<Session> sessionProvider;

    private final Provider<MelroDorAPI> melroDorAPIProvider;

    public HomeConnectSettingsActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider, Provider<Session> sessionProvider, Provider<MelroDorAPI> melroDorAPIProvider) {
        this.mainPresenterProvider = mainPresenterProvider;
        this.sessionProvider = sessionProvider;
        this.melroDorAPIProvider = melroDorAPIProvider;
    }

    @Override
    public void injectMembers(HomeConnectSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class fields are set first, then this class's own fields. onCreate calls
            // injection before onResume reads session, so all three fields are set by then.
            BaseActivity_MembersInjector.injectMainPresenter(instance, this.mainPresenterProvider);
            instance.session = this.sessionProvider.get();
            instance.melroDorAPI = this.melroDorAPIProvider.get();
        }
    }

    public static MembersInjector<HomeConnectSettingsActivity> create(Provider<MainPresenter> mainPresenterProvider, Provider<Session> sessionProvider, Provider<MelroDorAPI> melroDorAPIProvider) {
        return new HomeConnectSettingsActivity_MembersInjector(mainPresenterProvider, sessionProvider, melroDorAPIProvider);
    }

    private final Provider<MainPresenter> mainPresenterProvider;

    public static void injectSession(HomeConnectSettingsActivity instance, Provider<Session> sessionProvider) {
        instance.session = sessionProvider.get();
    }

    /**
     * A null instance or provider throws NullPointerException here, since neither is checked
     * before use.
     */
    public static void injectMelroDorAPI(HomeConnectSettingsActivity instance, Provider<MelroDorAPI> melroDorAPIProvider) {
        instance.melroDorAPI = melroDorAPIProvider.get();
    }
}
