/*
 * Drives the settings screen. On attach it registers on the Otto bus, fills the UI from the
 * session's user and environment, and starts background jobs that load notification settings and
 * push status. Those jobs report back as bus events: notification settings are cached for later
 * navigation, and push status updates the switch. onUIAttached must therefore run before the
 * handlers can fire, and onUIDetached unregisters them. Navigation methods forward to the
 * Navigator, and logout clears the session and leaves the screen without waiting for the server
 * call.
 */
package com.melrodor.melrodor.ui.presenters;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.NotificationSettingsInteractorFactory;
import com.melrodor.melrodor.interactors.PushInteractorFactory;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.Setting;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.melrodor.melrodor.utils.CheckUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@ActivityScope
public class SettingsPresenterImpl extends BasePresenter<SettingsPresenter.UI> implements SettingsPresenter {

    private final Session session;
    private final Navigator navigator;
    private final BackgroundExecutor executor;
    private final Bus eventBus;
    private final PushInteractorFactory pushInteractorFactory;
    private final NotificationSettingsInteractorFactory notificationSettingsInteractorFactory;
    private final MelroDorAPI melroDorAPI;
    /**
     * Written only by listenForNotificationSettings and read by showNotificationSettings; it stays
     * null until the first settings event arrives.
     */
    private HashMap<String, Setting> cachedNotificationSettings;

    @SuppressWarnings("WeakerAccess")
    @Inject
    SettingsPresenterImpl(Session session, Navigator navigator, BackgroundExecutor executor,
                          Bus eventBus, PushInteractorFactory pushInteractorFactory,
                          NotificationSettingsInteractorFactory notificationSettingsInteractorFactory,
                          MelroDorAPI melroDorAPI) {
        // Preconditions.checkNotNull throws NullPointerException at construction for a null
        // session, navigator, executor, interactor factory or API.
        this.session = Preconditions.checkNotNull(session);
        this.navigator = Preconditions.checkNotNull(navigator);
        this.executor = Preconditions.checkNotNull(executor);
        this.eventBus = eventBus;
        this.pushInteractorFactory = Preconditions.checkNotNull(pushInteractorFactory);
        this.notificationSettingsInteractorFactory = Preconditions.checkNotNull(notificationSettingsInteractorFactory);
        this.melroDorAPI = Preconditions.checkNotNull(melroDorAPI);
    }

    @Override
    protected void onUIAttached(UI ui, boolean restoring) {
        // Registration comes before the background fetches started below, so their result events
        // can reach listenForNotificationSettings and onPushStatusUpdated.
        eventBus.register(this);
        Optional<User> user = session.getUser();
        // Notification settings are fetched only for a logged-in user; with no user the cache
        // stays null.
        if (user.isPresent()) {
            ui.setUserName(user.get().getUserName());
            ui.setEmail(user.get().getEmail());
            fetchNotificationSettings();
            ui.setIsUserLoggedIn(true);
        } else {
            ui.setIsUserLoggedIn(false);
        }
        ui.setVersionName("2.6.3" + " (26300)");
        ui.setIsProductionMode(true);

        // Starts hidden; listenForNotificationSettings turns it on once any cached setting reports
        // state false.
        ui.showNotificationsOptionOnOreo(false);

        // The country is set only when both an environment is stored and ui() reports an attached
        // UI.
        Optional<UI> uiOptional = ui();
        Optional<Environment> environment = session.getEnvironment();
        if (environment.isPresent() && uiOptional.isPresent()) {
                uiOptional.get().setCountry(environment.get());
        }
        if (environment.isPresent()) {
            // The Facebook app id and graph API version are shown only when the session has an
            // environment.
            ui.setFacebookAppId(String.format("**FB app id: %s**", environment.get().getFacebookId().getId()));
            ui.setFacebookGraphVersion(String.format("**FB graph api version: %s**", FacebookSdk.getGraphApiVersion()));
        }

        // The push status result comes back asynchronously through onPushStatusUpdated.
        executor.execute(pushInteractorFactory.createGet());
    }

    @Override
    protected void onUIDetached(UI ui) {
        eventBus.unregister(this);
    }

    @Override
    public void showPrivacyPolicy() {
        navigator.goToPrivacyActivity();
    }

    @Override
    public void showTerms() {
        navigator.goToTosActivity();
    }

    @Override
    public void showLicenses() {
        navigator.goToLicenses();
    }

    @Override
    public void showABTests() {
        navigator.goToABTests();
    }

    @Override
    public void showNotificationSettings() {
        // CheckUtils.noEntriesIn decides whether the cache can be used; when it reports no
        // entries, for example before the first settings event, the default error is shown instead
        // of navigating.
        if (CheckUtils.noEntriesIn(cachedNotificationSettings)) {
            showDefaultErrorMessage();
        } else {
            navigator.goToNotificationSettings(cachedNotificationSettings);
        }
    }

    /**
     * Does nothing while no UI is attached, since the message text is read from the UI's own
     * resources.
     */
    private void showDefaultErrorMessage() {
        Optional<UI> uiOptional = ui();
        if (uiOptional.isPresent()) {
            UI ui = uiOptional.get();
            ui.showErrorMessage(ui.getUIResources().getString(R.string.e_default_error));
        }
    }

    @Override
    public void showHomeConnectSettings() {
        navigator.goToHomeConnectSettings();
    }

    @Override
    public void showHomeConnectOnboarding() {
        navigator.goToHomeConnectOnboarding();
    }

    @Override
    public void showEnvironmentSettings() {
        navigator.goToEnvironmentSettings();
    }

    @Override
    public void fetchNotificationSettings() {
        executor.execute(notificationSettingsInteractorFactory.getAllSettings());
    }

    @Subscribe @Override
    public void listenForNotificationSettings(AppState.OnGetNotificationsSettingsEvent event) {
        // Copies the map into a fresh HashMap, replacing any earlier cache. For example, settings
        // {a: on, b: off} turn the Oreo notifications option on when b is checked; if all are on,
        // the option stays hidden as onUIAttached left it.
        cachedNotificationSettings = new HashMap<>(event.getNotificationSettings().toMap());
        Set<String> keys = cachedNotificationSettings.keySet();
        for (String key : keys) {
            if (!cachedNotificationSettings.get(key).getState() && ui().isPresent()) {
                ui().get().showNotificationsOptionOnOreo(true);
            }
        }

    }

    @Override
    public void logout() {
        // The user is read before clearUserdata below wipes it, so Facebook logout runs only for a
        // Facebook-registered user.
        Optional<User> user = session.getUser();
        if (user.isPresent()) {
            if (user.get().isFacebookRegistered()) {
                LoginManager.getInstance().logOut();
            }
        }

        // The request is enqueued and the method continues at once; the callbacks only send
        // statistics to Amplitude and do not change the logout outcome.
        melroDorAPI.logout().enqueue(new Callback<BaseServerResponse>() {
            @Override
            public void onResponse(Call<BaseServerResponse> call, Response<BaseServerResponse> response) {
                // Body, metadata and client are each null-checked, because any of them may be
                // missing from a response.
                if (response.body() != null && response.body().getMetadata() != null
                        && response.body().getMetadata().getClient() != null) {
                    AmplitudeManager.instance().sendAPIStatistics(response.body().getMetadata().getClient().getAmplitude());
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse> call, Throwable t) {
                AmplitudeManager.instance().sendLogOutFailure();
            }
        });

        // Local user data is cleared without waiting for the server reply, so the user is logged
        // out locally even if the request fails.
        session.clearUserdata();
        navigator.goToMainActivity(4);
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        // The session value changes at once; the server update runs in the background and reports
        // back as OnPushStatusUpdatedEvent.
        session.setPushEnabled(enabled);

        executor.execute(pushInteractorFactory.create(enabled));
    }

    @Subscribe
    public void onPushStatusUpdated(AppState.OnPushStatusUpdatedEvent event) {
        if (ui().isPresent()) {
            ui().get().setPushEnabled(event.isEnabled());
            // The Oreo push switch is shown only while push is disabled.
            ui().get().showPushSwitchOnOreo(!event.isEnabled());
        }
    }

    @Override
    public void relaunchApp(boolean isVibrantExperimentOn) {
        navigator.relaunchApplication(isVibrantExperimentOn);
    }
}
