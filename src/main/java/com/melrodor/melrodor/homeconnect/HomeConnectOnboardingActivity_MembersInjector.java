/*
 * Fills the injected fields of HomeConnectOnboardingActivity: the base activity's presenter
 * through BaseActivity_MembersInjector, then session from its provider. The constructor and create
 * only store the two providers. A value is drawn from each provider on every injectMembers call,
 * so instances are shared only if the providers return shared ones.
 */
package com.melrodor.melrodor.homeconnect;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.ui.BaseActivity_MembersInjector;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeConnectOnboardingActivity_MembersInjector implements MembersInjector<HomeConnectOnboardingActivity> {
    private final Provider<Session> sessionProvider;

    public HomeConnectOnboardingActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider, Provider<Session> sessionProvider) {
        this.mainPresenterProvider = mainPresenterProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(HomeConnectOnboardingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMainPresenter(instance, this.mainPresenterProvider);
            instance.session = this.sessionProvider.get();
        }
    }

    public static MembersInjector<HomeConnectOnboardingActivity> create(Provider<MainPresenter> mainPresenterProvider, Provider<Session> sessionProvider) {
        return new HomeConnectOnboardingActivity_MembersInjector(mainPresenterProvider, sessionProvider);
    }

    private final Provider<MainPresenter> mainPresenterProvider;

    /**
     * Sets only the session field and makes no null check, so a null instance throws when the
     * field is assigned.
     */
    public static void injectSession(HomeConnectOnboardingActivity instance, Provider<Session> sessionProvider) {
        instance.session = sessionProvider.get();
    }
}
