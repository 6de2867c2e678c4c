/*
 * Holds only string and int constants: analytics event names, keys and values for event
 * attributes, keys for user profile attributes and keys for push-message extras. It has no methods
 * or state. These are compile-time constants, so classes that use them get the values inlined and
 * must be recompiled after a value changes.
 */
package com.melrodor.melrodor.utils;

public class LocalyticsManager {
    /**
     * Localytics Events
     */
    public static final String TAG_EVENT_RECIPE_SHARED = "Recipe Shared";

    /**
     * Event names; the quoted value, not the constant's identifier, is the text that names the
     * event.
     */
    public static final String TAG_EVENT_APP_LAUNCHED = "App Launched";
    public static final String TAG_EVENT_RECIPE_SAVED = "Recipe Saved";
    public static final String TAG_EVENT_RECIPE_VIEWED = "Recipe Viewed";
    public static final String TAG_EVENT_RECIPE_DETAIL_SHARE_CLICKED = "Recipe Detail Share Clicked";
    public static final String TAG_EVENT_RECIPE_WEB_SHARE_CLICKED = "Recipe Web Share Clicked";
    public static final String TAG_EVENT_RECIPE_CREATED = "Recipe Created";
    public static final String TAG_EVENT_RECIPE_CLICKED_SEARCH = "Recipe Search Clicked";
    public static final String TAG_EVENT_RECIPE_CLICKED_POPULAR = "Recipe Popular Clicked";
    public static final String TAG_EVENT_RECIPE_CLICKED_SIMILAR = "Recipe Similar Clicked";
    /**
     * The value is Cookbook Follows, a different wording from the SAVED in the identifier.
     */
    public static final String TAG_EVENT_COOKBOOK_SAVED = "Cookbook Follows";
    public static final String TAG_EVENT_COOKBOOK_CREATED = "Cookbook Created";
    public static final String TAG_EVENT_COOKBOOK_DELETED = "Cookbook Deleted";
    public static final String TAG_EVENT_COOKBOOK_VIEWED = "Cookbook Viewed";
    public static final String TAG_EVENT_RATING_DIALOG_VIEWED = "Rating Dialog Viewed";
    public static final String TAG_EVENT_REGISTER = "Register";
    public static final String TAG_EVENT_LOGIN = "Login";
    public static final String TAG_EVENT_SAVE_RECIPE_HINT_VIEWED = "Recipe Save Hint Viewed";
    public static final String TAG_EVENT_SEARCH = "Search";

    /**
     * Event Attributes
     */
    public static final String EVENT_ATTR_ACTION = "Action";
    /**
     * Keys for attributes attached to a single event.
     */
    public static final String EVENT_ATTR_METHOD = "Method";
    public static final String EVENT_ATTR_RECIPE_ID = "Recipe ID";
    public static final String EVENT_ATTR_RECIPE_NAME = "Recipe Name";
    public static final String EVENT_ATTR_COOKBOOK_ID = "Cookbook ID";
    public static final String EVENT_ATTR_COOKBOOK_NAME = "Cookbook Name";
    public static final String EVENT_ATTR_COOKBOOK_FOLLOWED_ID = "Followed (ID)";
    public static final String EVENT_ATTR_COOKBOOK_FOLLOWED_NAME = "Followed (Name)";
    public static final String EVENT_ATTR_COOKBOOK_UNFOLLOWED_ID = "Unfollowed (ID)";
    public static final String EVENT_ATTR_COOKBOOK_UNFOLLOWED_NAME = "Unfollowed (Name)";
    /**
     * The key for the search term has the value Searched.
     */
    public static final String EVENT_ATTR_SEARCH_TERM = "Searched";
    public static final String EVENT_ATTR_UPLOAD_TIME = "Upload Time";
    public static final String EVENT_ATTR_APPLICATION = "Application";

    /**
     * Values whose names carry the EVENT_ATTR_ACTION_ prefix; nothing in this class ties them to
     * the EVENT_ATTR_ACTION key.
     */
    public static final String EVENT_ATTR_ACTION_VIEWED = "Viewed";
    public static final String EVENT_ATTR_ACTION_SAVED = "Saved";
    public static final String EVENT_ATTR_ACTION_RATED = "Rated";
    public static final String EVENT_ATTR_ACTION_CANCELED = "Canceled";
    public static final String EVENT_ATTR_ACTION_CANCELED_BY_X = "Canceled by X";
    public static final String EVENT_ATTR_ACTION_NEVER_SHOW = "Never show";

    /**
     * 255 as a length limit for attribute values. This class only declares it and applies no
     * check.
     */
    public static final int EVENT_ATTR_MAX_VALUE_LENGTH = 255;

    /**
     * Application Attributes
     */

    public static final String PROFILE_ATTR_CUSTID = "CustomerID";
    /**
     * Keys for attributes stored on the user profile rather than on one event.
     */
    public static final String PROFILE_ATTR_APP_LAUNCHES_CNT = "App Launches";
    public static final String PROFILE_ATTR_RECIPE_SAVED_CNT = "Recipes Saved";
    public static final String PROFILE_ATTR_LOGGEDIN = "LoggedIn";
    /**
     * Whatever the identifier says, the key text is Registered With.
     */
    public static final String PROFILE_ATTR_REG_WITH_FACEBOOK = "Registered With";
    public static final String PROFILE_ATTR_LAST_SAVED_RECIPE_ID = "Last Saved Recipe Id";
    public static final String PROFILE_ATTR_LAST_SAVED_RECIPE_NAME = "Last Saved Recipe Name";
    public static final String PROFILE_ATTR_LAST_SAVED_RECIPE_DATE = "Last Saved Recipe Date";
    public static final String PROFILE_ATTR_LAST_VIEWED_RECIPE_ID = "Last Viewed Recipe Id";
    public static final String PROFILE_ATTR_LAST_VIEWED_RECIPE_NAME = "Last Viewed Recipe Name";
    public static final String PROFILE_ATTR_LAST_SEARCH = "Last Search";

    /**
     * Push extras Keys
     */
    public static final String PUSH_KEY_RECIPE = "recipeId";
    /**
     * Extra keys that name the recipe id and the cookbook id in push messages.
     */
    public static final String PUSH_KEY_COOKBOOK = "cookbookId";
}
