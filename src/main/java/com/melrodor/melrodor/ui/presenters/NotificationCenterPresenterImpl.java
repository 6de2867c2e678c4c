/*
 * Presenter for the notification center that runs notification requests on a background executor
 * and feeds their results back to the UI from event-bus events. Attaching a UI asks for the unread
 * count, registers on the bus and raises isAttached; detaching lowers the flag and unregisters.
 * Fetches of the list and the count are skipped when no UI is attached or the session is not
 * logged in. Sending interacted ids and resetting the counter are queued without those checks. The
 * latest unread count is cached, so callers can read it without a new request.
 */
package com.melrodor.melrodor.ui.presenters;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.NotificationsInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationsUnreadCountInteractorFactory;
import com.melrodor.melrodor.interactors.ResetUnreadNotificationInteractorFactory;
import com.melrodor.melrodor.interactors.SendInteractedIdsInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

@ActivityScope
public class NotificationCenterPresenterImpl extends BasePresenter<NotificationCenterPresenter.UI> implements NotificationCenterPresenter {

    final AppState appState;
    final Navigator navigator;
    final NotificationsInteractorFactory notificationInteractorFactory;
    final NotificationsUnreadCountInteractorFactory notificationsUnreadCountInteractorFactory;
    final SendInteractedIdsInteractorFactory sendInteractedIdsInteractorFactory;
    final ResetUnreadNotificationInteractorFactory resetUnreadNotificationInteractorFactory;
    final Session session;
    /**
     * Set true after bus registration and false before unregistration, so it reflects whether this
     * presenter is currently receiving events.
     */
    boolean isAttached = false;
    private final BackgroundExecutor backgroundExecutor;
    private final Bus eventBus;
    /**
     * Starts at 0 and changes only when an unread-count event arrives while a UI is attached.
     */
    private int unreadCount = 0;
    private Context context;

    @Inject
    public NotificationCenterPresenterImpl(Session session,
                                           AppState appState,
                                           Navigator navigator,
                                           Bus eventBus,
                                           BackgroundExecutor backgroundExecutor,
                                           NotificationsInteractorFactory notificationInteractorFactory,
                                           SendInteractedIdsInteractorFactory sendInteractedIdsInteractorFactory,
                                           ResetUnreadNotificationInteractorFactory resetUnreadNotificationInteractorFactory,
                                           NotificationsUnreadCountInteractorFactory notificationsUnreadCountInteractorFactory,
                                           Context context) {
        this.notificationInteractorFactory = notificationInteractorFactory;
        this.notificationsUnreadCountInteractorFactory = notificationsUnreadCountInteractorFactory;
        this.sendInteractedIdsInteractorFactory = sendInteractedIdsInteractorFactory;
        this.resetUnreadNotificationInteractorFactory = resetUnreadNotificationInteractorFactory;
        this.session = Preconditions.checkNotNull(session);
        this.appState = Preconditions.checkNotNull(appState);
        this.navigator = Preconditions.checkNotNull(navigator);
        this.backgroundExecutor = Preconditions.checkNotNull(backgroundExecutor);
        this.eventBus = Preconditions.checkNotNull(eventBus);
        this.context = context;
    }


    @Override
    protected void onUIAttached(UI ui, boolean newlyAttached) {
        // Requested before registration; the count comes back later through
        // onGotNotificationUnreadCount.
        getUnreadNotificationCount();
        eventBus.register(this);
        isAttached = true;
    }

    @Override
    protected void onUIDetached(UI ui) {
        isAttached = false;
        eventBus.unregister(this);
    }

    @Override
    public void updateNotificationsFragment() {
        // Both conditions must hold; for a logged-out session nothing is queued and the UI keeps
        // its current list.
        if (ui().isPresent() && (session.isLoggedIn())) {
            backgroundExecutor.execute(notificationInteractorFactory.create());
        }
    }

    @Subscribe
    public void onGotNotificationsEvent(AppState.OnGotNotificationsEvent event) {
        Optional<UI> ui = ui();
        if (ui.isPresent()) {
            // The event's list is handed to the UI unchanged.
            ui.get().setNotifications(event.getNotificationsList());
        }
    }

    @Override
    public void getUnreadNotificationCount() {
        if (ui().isPresent() && session.isLoggedIn()) {
            backgroundExecutor.execute(notificationsUnreadCountInteractorFactory.create());
        }
    }

    @Subscribe
    public void onGotNotificationUnreadCount(AppState.OnGotUnreadNotificationsCount event) {
        if (ui().isPresent()) {
            // The UI and the cached count are updated together, so getUnreadCount matches what the
            // screen shows. With no UI attached the event is ignored and the cache keeps its old
            // value.
            ui().get().updateUnreadCounter(event.getUnreadCount());
            this.unreadCount = event.getUnreadCount();

        }
    }

    @Override
    public void goToRecipeDetail(ImageView imageView, int recipeId, Bitmap placeholderBitmap) {
        navigator.openRecipeDetail(recipeId);
    }


    @Override
    public void goToCommentWithRecipeBackStack(int recipeId) {
        navigator.openCommentDetailWithBackStack(recipeId);
    }

    @Override
    public void sendInteractedIds(String interactedIds) {
        // The string is passed to the interactor exactly as the caller built it.
        backgroundExecutor.execute(sendInteractedIdsInteractorFactory.create(interactedIds));
    }

    @Override
    public void resetUnreadCounter() {
        // Does not touch the cached unreadCount, which keeps its old value until the next count
        // event arrives.
        backgroundExecutor.execute(resetUnreadNotificationInteractorFactory.create());
    }

    @Override
    public boolean isAttached() {
        return isAttached;
    }

    @Override
    public int getUnreadCount() {
        // Returns the last cached value, or 0 before any count event has been handled.
        return unreadCount;
    }
}
