/*
 * Sends Google Analytics events made of a category, an action, an optional label and an optional
 * value. Each tagEvent* helper wraps its arguments in a private EventType subclass that fixes the
 * category and maps the arguments onto the action and label. It then passes the event to tagEvent,
 * which gets the app's default Tracker, shortens long labels and sends the hit. The CATEGORY_* and
 * ACTION_* strings are the texts sent, though several helpers take the action or label straight
 * from the caller.
 */
package com.melrodor.melrodor.utils;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;

public class AnalyticsManager {

    public static final String CATEGORY_ERROR = "Error";

    public static final String CATEGORY_DEEP_LINK = "Deep link";

    public static final String CATEGORY_COOKBOOK = "Cookbook";

    public static final String CATEGORY_RECIPE = "Recipe";

    public static final String CATEGORY_RATING = "Rating";

    public static final String CATEGORY_PUSH = "Push notifications";

    public static final String CATEGORY_SEARCH = "Search";

    public static final String CATEGORY_RECIPE_SAVE_HINT = "Recipe save hint";

    public static final String CATEGORY_NEW_API = "New api";

    public static final String CATEGORY_RECIPE_CLICKED = "Recipe clicked";

    public static final String CATEGORY_RECIPE_SHARE_CLICKED = "Recipe share clicked";

    public static final String ACTION_VIEWED = "Viewed";

    public static final String ACTION_REGISTRATION = "Registration";

    public static final String ACTION_REGISTRATION_EMAIL = "Email registration";

    public static final String ACTION_REGISTRATION_FACEBOOK = "Facebook registration";

    public static final String ACTION_INSTALL_REFERRER = "Install referrer";

    public static final String ACTION_SAVED = "Saved";

    public static final String ACTION_UNFOLLOWED = "Unfollowed";

    public static final String ACTION_FOLLOWED = "Followed";

    public static final String ACTION_CREATED = "Created";

    public static final String ACTION_DELETED = "Deleted";

    public static final String ACTION_RATED = "Rated";

    public static final String ACTION_CANCELED = "Canceled";

    public static final String ACTION_CANCELED_BY_X = "Canceled by X";

    public static final String ACTION_ENABLED = "Enabled";

    public static final String ACTION_DISABLED = "Disabled";

    public static final String ACTION_SEARCHED = "Searched";

    public static final String ACTION_NEVER_SHOW = "Never show";

    public static final String ACTION_API = "API";

    public static final String ACTION_SHARE = "Shared";

    public static final String ACTION_SHARE_APPLICATION = "Shared with Application";

    public static final String ACTION_START = "Start";

    public static final String ACTION_CONVERTED = "Converted";

    public static final String ACTION_POPULAR = "Popular";

    public static final String ACTION_SIMILAR = "Similar";

    public static final String ACTION_RECIPE_VIEW_WEB_SHARED = "Recipe web shared";

    public static final String ACTION_RECIPE_VIEW_SHARED = "Recipe detail shared";

    public static final String ACTION_SEARCH = "Search";

    /**
     * Maximum length of an event label; longer labels are truncated.
     */
    public static final int EVENT_ATTR_MAX_NAME_LENGTH = 500;

    /**
     * Tag any event to Google Analytics.
     * Note that not every field is required. Labels longer than 500 characters are truncated.
     */
    public static void tagEvent(Context context, EventType eventType) {
        // The application context must be a MelroDorApp, or this throws ClassCastException.
        MelroDorApp mApp = (MelroDorApp) context.getApplicationContext();
        // A new EventBuilder is made for each call, so nothing carries over between events.
        Tracker mTracker = mApp.getDefaultTracker();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(eventType.getCategory())
                .setAction(eventType.getAction());

        // A 600-character label becomes its first 497 characters plus "...", exactly 500
        // characters. A label of 500 characters or fewer is sent unchanged, and a null label is
        // left unset.
        String label = eventType.getLabel();
        if (label != null) {
            if (label.length() > EVENT_ATTR_MAX_NAME_LENGTH) {
                label = label.substring(0, EVENT_ATTR_MAX_NAME_LENGTH - 3) + "...";
            }
            eventBuilder.setLabel(label);
        }

        // The value is set only when it is non-null; both EventType constructors start it as null.
        if (eventType.getValue() != null) {
            eventBuilder.setValue(eventType.getValue());
        }

        mTracker.send(eventBuilder.build());
    }

    /*
     * Any tagEvent* method is convenience wrapper on top of tagEvent which simplifies tagging events
     */
    public static void tagEventRecipeClicked(Context context, Recipe recipe, String clickOrigin) {
        // The recipe must be non-null because RecipeClickedEvent reads its title as the label;
        // clickOrigin becomes the action.
        tagEvent(context, new RecipeClickedEvent(recipe, clickOrigin));
    }

    public static void tagEventRecipeViewed(Context context, Recipe recipe) {
        // A null recipe sends nothing instead of failing on getTitle.
        if (recipe == null) {
            return;
        }
        tagEvent(context, new RecipeEvent(recipe, ACTION_VIEWED));
    }

    public static void tagEventRecipeSaved(Context context, Recipe recipe) {
        if (recipe == null) {
            return;
        }
        tagEvent(context, new RecipeEvent(recipe, ACTION_SAVED));
    }

    public static void tagEventCookbookViewed(Context context, Cookbook cookbook) {
        // The cookbook must be non-null because CookbookEvent reads its title as the label.
        tagEvent(context, new CookbookEvent(cookbook, ACTION_VIEWED));
    }

    public static void tagEventCookbookSaved(Context context, Cookbook cookbook,
                                             boolean isFollowing) {
        // Following sends ACTION_FOLLOWED and unfollowing sends ACTION_UNFOLLOWED, both labelled
        // with the cookbook title.
        tagEvent(context, new CookbookEvent(cookbook, isFollowing ? ACTION_FOLLOWED : ACTION_UNFOLLOWED));
    }

    public static void tagEventCookbookCreated(Context context, String cookbookName) {
        // Takes the name string directly as the label, with no Cookbook object involved.
        tagEvent(context, new CookbookEvent(cookbookName, ACTION_CREATED));
    }

    public static void tagEventCookbookDeleted(Context context, Cookbook cookbook) {
        tagEvent(context, new CookbookEvent(cookbook, ACTION_DELETED));
    }

    public static void tagEventRatedDialog(Context context, boolean isRated) {
        // No label is sent, only Rated or Canceled under the Rating category.
        tagEvent(context, new RatingEvent(isRated));
    }

    public static void tagEventPush(Context context, boolean isEnabled) {
        tagEvent(context, new PushEvent(isEnabled));
    }

    public static void tagEventSearch(Context context, String searchQuery) {
        tagEvent(context, new SearchEvent(searchQuery));
    }

    public static void tagEventRecipeHintSaved(Context context, String action) {
        // The caller's string becomes the action, and no label is sent.
        tagEvent(context, new SaveRecipeHintEvent(action));
    }

    public static void tagEventError(Context context, String errorName, String errorDetails) {
        // errorName becomes the action and errorDetails the label, so details longer than 500
        // characters are shortened.
        tagEvent(context, new ErrorEvent(errorName, errorDetails));
    }

    public static void tagEventDeepLink(Context context, String deepLinkName, String deepLinkValue) {
        // The deep-link name is sent as the action and its value as the label.
        tagEvent(context, new DeepLinkEvent(deepLinkName, deepLinkValue));
    }

    public static void tagEventRecipeShared(Context context, Recipe recipe, String sharedApp) {
        if (recipe == null) {
            return;
        }
        // Two hits are sent: first the recipe title under Shared, then the app name under Shared
        // with Application, both in the Recipe category. A null sharedApp still sends the second
        // hit, without a label.
        tagEvent(context, new ShareRecipeEvent(recipe));
        tagEvent(context, new ShareRecipeEvent(sharedApp));
    }

    public static void tagEventRecipeDetailShareClicked(Context context, Recipe recipe) {
        if (recipe == null) {
            return;
        }
        tagEvent(context, new ShareRecipeClickEvent(recipe, ACTION_RECIPE_VIEW_SHARED));
    }

    public static void tagEventRecipeWebShareClicked(Context context, Recipe recipe) {
        if (recipe == null) {
            return;
        }
        tagEvent(context, new ShareRecipeClickEvent(recipe, ACTION_RECIPE_VIEW_WEB_SHARED));
    }

    public static void tagEventNewApiConverted(Context context) {
        tagEvent(context, new NewApiConvertedEvent());
    }

    /*
     * Bellow is set of data structures which we use to tag events to Google Analytics
     */

    private static abstract class EventType {

        protected String mCategory;

        protected String mAction;

        protected String mLabel;

        protected Long mValue;

        /**
         * This form is for events that carry no label.
         */
        protected EventType(String category, String action) {
            this.mCategory = category;
            this.mAction = action;
            this.mLabel = null;
            this.mValue = null;
        }

        protected EventType(String category, String action, String label) {
            this.mCategory = category;
            this.mAction = action;
            this.mLabel = label;
            this.mValue = null;
        }

        public String getCategory() {
            return mCategory;
        }

        public String getAction() {
            return mAction;
        }

        public String getLabel() {
            return mLabel;
        }

        public Long getValue() {
            return mValue;
        }
    }

    private static class CookbookEvent extends EventType {

        public CookbookEvent(String cookbookName, String action) {
            // The label is the given string; the Cookbook overload below reads getTitle instead.
            super(AnalyticsManager.CATEGORY_COOKBOOK, action, cookbookName);
        }

        public CookbookEvent(Cookbook cookbook, String action) {
            super(AnalyticsManager.CATEGORY_COOKBOOK, action, cookbook.getTitle());
        }
    }

    private static class SearchEvent extends EventType {

        public SearchEvent(String searchQuery) {
            super(AnalyticsManager.CATEGORY_SEARCH, AnalyticsManager.ACTION_SEARCHED, searchQuery);
        }
    }

    private static class DeepLinkEvent extends EventType {

        public DeepLinkEvent(String deepLinkName, String deepLinkValue) {
            super(AnalyticsManager.CATEGORY_DEEP_LINK, deepLinkName, deepLinkValue);
        }
    }

    private static class RecipeEvent extends EventType {

        public RecipeEvent(Recipe recipe, String action) {
            super(AnalyticsManager.CATEGORY_RECIPE, action, recipe.getTitle());
        }
    }

    private static class ShareRecipeEvent extends EventType {

        public ShareRecipeEvent(Recipe recipe) {
            // Delegates with ACTION_SHARE as the action and the recipe title as the label.
            this(recipe, AnalyticsManager.ACTION_SHARE);
        }

        public ShareRecipeEvent(String sharedApp) {
            // The label here is the sharing app's name, not a recipe title.
            super(AnalyticsManager.CATEGORY_RECIPE, AnalyticsManager.ACTION_SHARE_APPLICATION, sharedApp);
        }

        public ShareRecipeEvent(Recipe recipe, String shareAction) {
            super(AnalyticsManager.CATEGORY_RECIPE, shareAction, recipe.getTitle());
        }
    }

    private static class RecipeClickedEvent extends EventType {

        public RecipeClickedEvent(Recipe recipe, String action) {
            super(AnalyticsManager.CATEGORY_RECIPE_CLICKED, action, recipe.getTitle());
        }
    }

    private static class ShareRecipeClickEvent extends EventType {

        public ShareRecipeClickEvent(Recipe recipe, String action) {
            super(AnalyticsManager.CATEGORY_RECIPE_SHARE_CLICKED, action, recipe.getTitle());
        }
    }

    private static class RatingEvent extends EventType {

        public RatingEvent(boolean isRated) {
            super(AnalyticsManager.CATEGORY_RATING, isRated ? AnalyticsManager.ACTION_RATED : AnalyticsManager.ACTION_CANCELED);
        }
    }

    private static class ErrorEvent extends EventType {

        public ErrorEvent(String errorName, String errorValue) {
            super(AnalyticsManager.CATEGORY_ERROR, errorName, errorValue);
        }
    }

    private static class PushEvent extends EventType {

        public PushEvent(boolean isEnabled) {
            // Maps the flag onto Enabled or Disabled, with no label.
            super(AnalyticsManager.CATEGORY_PUSH, isEnabled ? AnalyticsManager.ACTION_ENABLED : AnalyticsManager.ACTION_DISABLED);
        }
    }

    private static class SaveRecipeHintEvent extends EventType {

        public SaveRecipeHintEvent(String action) {
            super(AnalyticsManager.CATEGORY_RECIPE_SAVE_HINT, action);
        }
    }

    private static class NewApiConvertedEvent extends EventType {

        public NewApiConvertedEvent() {
            super(AnalyticsManager.CATEGORY_NEW_API, AnalyticsManager.ACTION_CONVERTED);
        }
    }
}
