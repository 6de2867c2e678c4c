/*
 * Contract for the notification list screen. The presenter loads notifications and the unread
 * count, navigates to recipes or comments, reports interacted ids and resets the counter, while
 * the UI receives the list and the count updates.
 */
package com.melrodor.melrodor.ui.presenters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melrodor.melrodor.model.Notification;

import java.util.List;

public interface NotificationCenterPresenter extends Presenter<NotificationCenterPresenter.UI> {

    void updateNotificationsFragment();

    void getUnreadNotificationCount();

    void goToRecipeDetail(ImageView imageView, int recipeId, Bitmap placeholderBitmap);

    void goToCommentWithRecipeBackStack(int recipeId);

    void sendInteractedIds(String join);

    void resetUnreadCounter();

    int getUnreadCount();

    boolean isAttached();

    public interface UI {

        void setNotifications(List<Notification> notificationsList);

        List<Notification> getNotifications();

        void updateUnreadCounter(int unreadCount);
    }

}
