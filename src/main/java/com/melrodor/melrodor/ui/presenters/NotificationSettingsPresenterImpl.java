/*
 * Presenter for notification settings that queues each setting change as an interactor on the
 * background executor. Once AppState.OnNotificationsSettingUpdated arrives on the bus, it passes
 * the setting id and new state to the UI. Bus registration spans attach to detach, so
 * confirmations are only delivered while a screen is attached.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.NotificationSettingsInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

@ActivityScope
public class NotificationSettingsPresenterImpl extends BasePresenter<NotificationSettingsPresenter.UI> implements NotificationSettingsPresenter {

    private final Session session;
    private final Navigator navigator;
    private final BackgroundExecutor executor;
    private final Bus eventBus;
    private final NotificationSettingsInteractorFactory settingsInteractorFactory;

    @Inject
    NotificationSettingsPresenterImpl(Session session, Navigator navigator, BackgroundExecutor executor, Bus eventBus,
                                      NotificationSettingsInteractorFactory settingsInteractorFactory) {
        this.session = session;
        this.navigator = navigator;
        this.executor = executor;
        this.eventBus = eventBus;
        this.settingsInteractorFactory = settingsInteractorFactory;
    }

    @Override
    public void putSetting(String settingId, boolean newState) {
        // Returns at once; the UI is not updated here but when the confirmation event arrives.
        executor.execute(settingsInteractorFactory.putSetting(settingId, newState));
    }

    @Subscribe
    public void putSettingResponse(AppState.OnNotificationsSettingUpdated event) {
        Optional<UI> ui = ui();
        // If no UI is attached, the confirmation is dropped and nothing retries it.
        if (ui.isPresent()) {
            ui.get().displayUpdateOfSetting(event.getSettingId(), event.getNewState());
        }
    }

    @Override
    protected void onUIAttached(UI ui, boolean newlyAttached) {
        // Must stay paired with the unregister in onUIDetached so the presenter stops receiving
        // events once its screen goes away.
        eventBus.register(this);
    }

    @Override
    protected void onUIDetached(UI ui) {
        eventBus.unregister(this);
    }


}
