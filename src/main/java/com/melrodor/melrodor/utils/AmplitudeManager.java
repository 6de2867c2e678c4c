/*
 * Turns app events into calls on the Amplitude Android SDK, reached through one lazily created
 * shared instance. Most public send methods pick an event name, often from a string resource, and
 * wrap their arguments in small field-only holder classes. They then pass these to
 * sendObjectEvent, which serializes each holder with Gson and merges the results into one
 * JSONObject; sendAmplitudeEvent logs that object to the debug console and forwards it to
 * Amplitude. Separately, storePageData caches backend metadata per page in mStoredPageData.
 * sendDataForPage later replays a page's event statistics from that cache, and navigation events
 * look up a reference's data there, falling back to earlier page numbers of the same page.
 * setUserProperties and setCampaignUserProperties send device, login, campaign and A/B test values
 * as Identify user properties rather than as events.
 */
package com.melrodor.melrodor.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.DeviceInfo;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.abtest.ABTest;
import com.melrodor.melrodor.model.abtest.ABTestManager;
import com.melrodor.melrodor.model.push.PushBase;
import com.melrodor.melrodor.model.statistics.AmplitudeEvent;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.utils.exception.AmplitudeException;
import com.melrodor.melrodor.utils.exception.ParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Help class for sending events to Amplitude
 */
public class AmplitudeManager {

    /**
     * ERROR and INFO become the type field of AmplitudeClientError; the client error senders all
     * share one event name and differ only by this value.
     */
    public static final String ERROR = "error";

    public static final String INFO = "info";

    /**
     * The ELEMENT_, TYPE_ and ORIGIN_ labels are public values for callers that build
     * AmplitudeObject properties; no method in this class reads them.
     */
    public static final String ELEMENT_BTN = "button";

    public static final String ELEMENT_IMAGE = "image";

    public static final String ELEMENT_LIKE ="like";

    public static final String ELEMENT_TITLE = "title";

    public static final String ELEMENT_URL = "url";

    public static final String TYPE_CLICK = "click";

    public static final String TYPE_SWIPE = "swipe";

    public static final String ORIGIN_AVATAR = "avatar";

    public static final String ORIGIN_BUTTON = "button";

    public static final String ORIGIN_OUTSIDE = "outside";

    public static final String ORIGIN_NO_BTN = "nobtn";

    public static final String BOSCH_OVENS = "bosch";

    public static final String SIEMENS_OVENS = "siemens";

    public static final String LEARN_MORE = "learn more";

    public static final String TEMPERATURE = "temp";

    public static final String TIME = "time";

    public static final String ORIGIN_HOME_CONNECT_AB = "actionbar_home_connect";

    public static final String ORIGIN_SAVE_AB = "actionbar_save";

    public static final String ORIGIN_HOME_AB = "actionbar_home_button";

    public static final String ORIGIN_COOKBOOK_SEARCH = "cookbook_search";

    public static final String ORIGIN_USER_SEARCH = "user_search";

    public static final String ORIGIN_FOLLOWER = "follower";

    public static final String ORIGIN_ADD_BB = "bottombar_add_button";

    public static final String ORIGIN_HOME_BB = "bottombar_home_button";

    public static final String ORIGIN_SEARCH_BB = "bottombar_search_button";

    public static final String ORIGIN_NOTIFICATION_BB = "bottombar_notifications_button";

    public static final String ORIGIN_PROFILE_BB = "bottombar_profile_button";

    public static final String ORIGIN_BACK_BTN = "back_button";

    public static final String ORIGIN_CANCEL_BTN = "cancel_button";

    public static final String ORIGIN_CARD_COOKBOOK = "cookbookcard";

    public static final String ORIGIN_CROSS_BTN = "cross";

    /**
     * Shared by every caller through instance(), so the cached page data below is one store for
     * the whole process.
     */
    private static AmplitudeManager instance;

    /**
     * Creates the object on the first call and returns that same object on every later call, so
     * data stored through one caller is visible to all others.
     */
    public static AmplitudeManager instance() {
        if (instance == null) {
            instance = new AmplitudeManager();
        }

        return instance;
    }

    /**
     * Gson writes holder objects using their field names as JSON keys. With its default settings
     * null fields are left out, while primitive fields are always written. For example, an
     * AmplitudeIds with only recipe_id = 5 becomes {"recipe_id":5}.
     */
    private Gson gson = new Gson();
    /**
     * Cache of backend metadata per page. It holds at most one entry per page as judged by
     * PageData.equals, which compares pages only.
     */
    private List<PageData> mStoredPageData = new Vector<>();

    /**
     * Stores the metadata for a page.
     */
    public void storePageData(AmplitudePage pageInfo, MetadataAmplitude metadata) {
        // A page is stored only when the page, its metadata and a non-empty event list are all
        // present. Anything less is logged and dropped, so later lookups for that page find
        // nothing.
        if (isSufficientToStore(pageInfo, metadata)) {
            logToConsole("Storing page data " + pageInfo);
        } else {
            logToConsole("Page: " + pageInfo + " had incomplete data and is not stored. " + metadata);
            return;
        }

        PageData newData = new PageData(pageInfo, metadata);
        // indexOf goes through PageData.equals, which ignores metadata. New metadata for a page
        // already stored therefore overwrites the old entry in place and keeps its position
        // instead of adding a duplicate.
        int index = mStoredPageData.indexOf(newData);
        if (index < 0) {
            mStoredPageData.add(newData);
        } else {
            logToConsole("Page already existed, overwriting previous data");
            mStoredPageData.set(index, newData);
        }
    }

    /**
     * Removes stored page data matching the given page, ignoring the page number.
     */
    public void removePageData(AmplitudePage pageInfo) {
        // Walks from the end so that removing index i does not shift entries that are still to be
        // visited. Every stored page for which equalsIgnorePageNumber reports a match is removed,
        // not just the first one.
        for (int i = mStoredPageData.size() - 1; i >= 0; i--) {
            AmplitudePage currentlyStoredPage = mStoredPageData.get(i).amplitudePage;
            if (currentlyStoredPage.equalsIgnorePageNumber(pageInfo)) {
                logToConsole("Removing " + currentlyStoredPage);
                if (mStoredPageData.size() > i) {
                    mStoredPageData.remove(i);
                }
            }
        }
    }

    /**
     * Uses the same backward removal, but matches on the page name alone, so entries for every id
     * and page number under that name are dropped.
     */
    public void removePageDataByName(AmplitudePage pageInfo) {
        for (int i = mStoredPageData.size() - 1; i >= 0; i--) {
            AmplitudePage currentlyStoredPage = mStoredPageData.get(i).amplitudePage;
            if (currentlyStoredPage.getName().equals(pageInfo.getName())) {
                logToConsole("Removing " + currentlyStoredPage);
                mStoredPageData.remove(i);
            }
        }
    }

    public void clean() {
        logToConsole("Cleaning event data");
        // After this, sendDataForPage and the navigation reference lookups find nothing until
        // pages are stored again.
        mStoredPageData.clear();
    }

    /**
     * Sends the stored API statistics for the given page.
     */
    public void sendDataForPage(AmplitudePage amplitudePage) {
        // A null page sends nothing; the lookup key built below needs a page because equality is
        // checked on it.
        if (amplitudePage == null) {
            return;
        }

        // The lookup key carries null metadata. Because equality ignores metadata, it still finds
        // the stored entry for an equal page, whose events are then replayed through
        // sendAPIStatistics.
        int index = mStoredPageData.indexOf(new PageData(amplitudePage));

        if (index > -1) {
            sendAPIStatistics(mStoredPageData.get(index).metadata);
        } else {
            logToConsole("Did not find page data for requested view " + amplitudePage);
        }
    }

    /**
     * Collects screen size and density, orientation, device model, login state and A/B test values
     * into one Identify, sent once at the end. display must be non-null. session may be null, in
     * which case the user counts as logged out and A/B properties are skipped.
     */
    public void setUserProperties(Session session, Display display) {
        DeviceInfo deviceInfo = new DeviceInfo();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        deviceInfo.width = metrics.widthPixels;
        deviceInfo.height = metrics.heightPixels;
        deviceInfo.dpi = metrics.densityDpi;

        // 1 = portrait, 0 = landscape
        int orientation = MelroDorViewUtils.getScreenOrientation(display);
        // The helper is expected to return 1 or 0; any other result is reported as "(undefined)"
        // rather than guessed.
        if (orientation == 1) {
            deviceInfo.orientation = "portrait";
        } else if (orientation == 0) {
            deviceInfo.orientation = "landscape";
        } else {
            deviceInfo.orientation = "(undefined)";
        }

        deviceInfo.deviceType = "mobile";
        deviceInfo.deviceModel = Build.MODEL;

        Identify identify = new Identify().set("screen_width", deviceInfo.width)
                .set("screen_height", deviceInfo.height)
                .set("screen_dpi", deviceInfo.dpi)
                .set("screen_orientation", deviceInfo.orientation)
                .set("device_type", deviceInfo.deviceType)
                .set("device_model", deviceInfo.deviceModel);


        // A null session is handled like a session with no logged-in user.
        Optional<User> loggedUser = session == null ? Optional.<User>absent() : session.getUser();

        if (loggedUser.isPresent()) {
            identify.set("logged_in", true);
            // setUserId takes a String, so the numeric id is converted. The logged-out branch sets
            // only logged_in=false and does not touch the user id.
            Amplitude.getInstance().setUserId(String.valueOf(loggedUser.get().getUserId()));
        } else {
            identify.set("logged_in", false);
        }

        if (session != null) {
            setLayoutVariationUserProperties(session, identify);
        }

        Amplitude.getInstance().identify(identify);
    }

    public void setCampaignUserProperties(boolean campaignInstall, String campaignInstallReferrer) {
        // setOnce keeps the first value recorded for each property under Identify's rules, so a
        // later call cannot replace the original install campaign values.
        Identify identify = new Identify().setOnce("campaign_install", campaignInstall)
                .setOnce("campaign_install_referrer", campaignInstallReferrer);

        Amplitude.getInstance().identify(identify);
    }

    /**
     * Reconciles the session's A/B tests with the active test list and reports each kept test as a
     * user property named after the test, holding its value. A missing manager is replaced by a
     * new one, and the manager is written back to the session at the end so newly created tests
     * persist.
     */
    private void setLayoutVariationUserProperties(Session session, Identify identify) {
        Optional<ABTestManager> abTestManagerOptional = session.getABTestManager();
        if (!abTestManagerOptional.isPresent()) {
            abTestManagerOptional = Optional.of(new ABTestManager());
        }

        // An existing test is reused as is. A missing test is created and kept only if the device
        // is compatible. An incompatible one is neither added nor reported, so it is created and
        // checked again on the next call.
        for (String test : abTestManagerOptional.get().getActiveTests()) {
            Optional<ABTest> abTest = abTestManagerOptional.get().getTest(test);
            if (!abTest.isPresent()) {
                abTest = Optional.of(abTestManagerOptional.get().createTest(test));
                if (abTest.get().isDeviceCompatible(session)) {
                    abTestManagerOptional.get().addTest(abTest.get());
                } else {
                    continue;
                }
            }
            identify.set(abTest.get().getName(), abTest.get().getValue());
        }

        // Old tests are unset from the user profile before deleteTests removes them from the
        // manager, so their properties do not linger on the user.
        List<ABTest> deleteList = abTestManagerOptional.get().getOldTests();
        for (ABTest test : deleteList) {
            identify.unset(test.getName());
        }
        abTestManagerOptional.get().deleteTests(deleteList);
        abTestManagerOptional.get().printTests();
        // Without this write-back, a manager created above would be lost, and every test would be
        // created again on the next call.
        session.setABTestManager(abTestManagerOptional.get());
    }
    
    /**
     * Sends a page view event.
     */
    public void sendPageView(String name, List<Object> properties) {
        // A null or empty list ends up as an event without properties.
        sendObjectEvent(name, properties);
    }

    /**
     * Sends the statistics included in the API response to Amplitude.
     */
    public void sendAPIStatistics(MetadataAmplitude metadata) {
        // Null metadata sends nothing.
        if (metadata == null) {
            return;
        }

        // The catch sits outside the event loop, so a JSONException while preparing one event
        // stops the loop; later events in the list are not sent.
        try {
            if (metadata.getEvents() != null) {
                // send API metadata for each event sent in the request
                for (AmplitudeEvent event : metadata.getEvents()) {
                    String name = event.getName();
                    // Events without a name are skipped. Each named event is sent as its own
                    // Amplitude event.
                    if (Strings.isNullOrEmpty(name)) {
                        continue;
                    }

                    // add author_id and site_id from other possible constituent fields to the object
                    List<JSONObject> jsonList = event.getEventDataAsJSONObjects();
                    // The order of these keys sets the order of entries in the author_ids array
                    // built below.
                    String[] keys = new String[] {
                            "author_id",
                            "site_id",
                            "recipe_author_ids",
                            "cookbook_author_ids",
                            "recipe_site_ids",
                            "sponsored_recipe_site_ids",
                            "top_blog_site_ids",
                            "author_author_ids",
                            "sponsored_author_author_ids"
                    };
                    JSONArray authorIdsArray;
                    // Each data object gets its own author_ids array. For example,
                    // {"author_id":12,"recipe_site_ids":[3,4]} gains
                    // "author_ids":["u12","s3","s4"].
                    for (JSONObject event_obj : jsonList) {
                        authorIdsArray = new JSONArray();
                        for (String key : keys) {
                            addToAuthorIdsArray(event_obj, key, authorIdsArray, metadata); // prefixes author_ids and site_ids then adds to authorIdsArray
                        }
                        // author_ids is added only when at least one id was found, so objects
                        // without ids keep their keys unchanged.
                        if (authorIdsArray.length() != 0) {
                            event_obj.put("author_ids", authorIdsArray);
                        }
                    }

                    // merge all individual objects within the event data into one object
                    Optional<JSONObject> allMerged = JsonUtils.mergeAll(jsonList);

                    // send
                    if (allMerged.isPresent()) {
                        // The merged data also receives the metadata's default properties. When
                        // nothing could be merged, the event goes out bare and no defaults are
                        // added.
                        sendAmplitudeEvent(name, metadata.mergeDefaultProperties(allMerged.get()));
                    } else {
                        sendAmplitudeEvent(name, null);
                    }
                }
            }
        } catch (JSONException e) {
            ExceptionManager.handleException("Failed to send API statistics", e, metadata);
        }
    }

    /**
     * Only a JSONArray or an Integer value under the key adds entries; a value of any other type,
     * such as a string or a long, adds nothing. The prefix comes from the key text: keys
     * containing "author" are checked first and give "u", otherwise keys containing "site" give
     * "s". Every listed key contains one of the two.
     */
    private void addToAuthorIdsArray(JSONObject event_obj, String key, JSONArray authorIdsArray, MetadataAmplitude metadata) {
        // if key has a value in event_obj then add it to authorIdsArray
        try {
            if (event_obj.has(key)) {
                Object object = event_obj.get(key);
                if (object instanceof JSONArray) {
                    JSONArray objectArray;
                    objectArray = (JSONArray) object;
                    for (int i = 0; i < objectArray.length(); i++) {
                        if (key.contains("author")) {
                            authorIdsArray.put("u" + objectArray.getString(i));
                        } else if (key.contains("site")) {
                            authorIdsArray.put("s" + objectArray.getString(i));
                        }
                    }
                } else if (object instanceof Integer) {
                    Integer objectInt = (Integer) object;
                    if (key.contains("author")) {
                        authorIdsArray.put("u" + objectInt);
                    } else if (key.contains("site")) {
                        authorIdsArray.put("s" + objectInt);
                    }
                }
            }
        } catch (JSONException e) {
            // The failure is caught per key, so ids already added to authorIdsArray stay, and the
            // caller goes on with the remaining keys.
            ExceptionManager.handleException("Failed to send API statistics", e, metadata);
        }
    }


    /*
     * ERROR TRACKING EVENTS
     */
    public static String SUCCESS = "success";
    public static String FAIL = "fail";

    public void sendLogOutFailure() {
        // Uses a literal event name rather than a string resource, and sends no properties.
        sendAmplitudeEvent("[Error] Auth - Logout", null);
    }

    private void logExceptionToConsole(Exception exception, String message, Object...data) {
        Timber.e(exception, message, data);
    }


    /*
     *  LOCAL EVENTS
     */

    public void sendLocalPageView(String name) {
        // Sends the event with no properties at all.
        sendAmplitudeEvent(name, null);
    }

    /**
     * Sends local page view with signed in user information.
     */
    public void sendLocalPageView(String name, User user) {
        // With a null user nothing is sent, not even the bare event that the one-argument overload
        // would send.
        if (user == null) {
            return;
        }

        AmplitudeUser data = new AmplitudeUser(user);

        try {
            // Gson writes the user holder to a string, which JSONObject parses back. email is left
            // null here and so does not appear.
            sendAmplitudeEvent(name, new JSONObject(gson.toJson(data)));
        } catch (JSONException e) {
            ExceptionManager.handleException("Failed to log local event", e, name, user);
        }
    }

    // NAVIGATION EVENTS

    public void sendNavigationRecipeDetails(Context context, AmplitudePage page, Recipe recipe, String origin) {
        // A null recipe sends nothing, and page must be non-null because its name is read. The
        // event carries the data stored for the recipe's reference on this page or an earlier page
        // number, merged with origin = page name and element = the origin argument. If no such
        // data is stored, nothing is sent.
        if (recipe == null) {
            return;
        }

        sendNavigationalReferenceEvent(page,
                context.getString(R.string.nav_recipe_details),
                recipe.getAmplitudeReference(),
                new AmplitudeObject.Builder()
                        .origin(page.getName())
                        .element(origin)
                        .build());
    }

    /**
     * Either argument may be null. When both are null the list is empty and the event goes out
     * without properties.
     */
    public void sendNavigationRecipeIFrame(Context context, Recipe recipeObject, AmplitudeObject amplitudeObject) {
        List<Object> objectList = new ArrayList<>();

        if (recipeObject != null) {
            objectList.add(new AmplitudeRecipe(recipeObject));
        }
        if (amplitudeObject != null) {
            objectList.add(amplitudeObject);
        }

        sendObjectEvent(context.getString(R.string.nav_recipe_iframe), objectList);
    }

    /**
     * Same lookup as sendNavigationRecipeDetails, but reported under the recipe iframe event name.
     */
    public void sendNavigationRecipeIFrame(Context context, AmplitudePage page, Recipe recipe, String origin) {
        if (recipe == null) {
            return;
        }

        sendNavigationalReferenceEvent(page,
                context.getString(R.string.nav_recipe_iframe),
                recipe.getAmplitudeReference(),
                new AmplitudeObject.Builder()
                    .origin(page.getName())
                    .element(origin)
                    .build());
    }

    /**
     * fromType fills the origin field and fromOrigin fills the type field. The same crosswise
     * mapping is used by sendNavigationSearch, sendNavigationPopularRecipes,
     * sendNavigationUserProfile and sendNavigationNotifications.
     */
    public void sendNavigationAddRecipe(Context context, String fromType, String fromOrigin) {
        sendObjectEvent(
                context.getString(R.string.nav_recipe_create),
                new AmplitudeObject.Builder()
                    .origin(fromType)
                    .type(fromOrigin)
                    .build());
    }

    public void sendNavigationEditRecipe(Context context, Recipe recipe) {
        if (recipe == null) {
            return;
        }

        sendObjectEvent(context.getString(R.string.nav_recipe_edit), new AmplitudeRecipe(recipe));
    }

    public void sendNavigationSearch(Context context, String fromType, String fromOrigin) {
        sendObjectEvent(context.getString(R.string.nav_search),
                new AmplitudeObject.Builder()
                    .origin(fromType)
                    .type(fromOrigin)
                    .build());
    }

    public void sendNavigationPopularRecipes(Context context, String fromType, String fromOrigin) {
        sendObjectEvent(context.getString(R.string.nav_recipe_popular),
                new AmplitudeObject.Builder()
                    .origin(fromType)
                    .type(fromOrigin)
                    .build());
    }

    public void sendNavigationUserProfile(Context context, String fromType, String fromOrigin) {
        sendObjectEvent(context.getString(R.string.nav_user_profile),
                new AmplitudeObject.Builder()
                    .origin(fromType)
                    .type(fromOrigin)
                    .build());
    }

    public void sendNavigationUserCookbooks(Context context) {
        sendObjectEvent(context.getString(R.string.nav_user_cookbooks), null);
    }

    public void sendNavigationUserRecipes(Context context) {
        sendObjectEvent(context.getString(R.string.nav_user_recipes), null);
    }

    public void sendNavigationUserFollowers(Context context) {
        sendObjectEvent(context.getString(R.string.nav_user_followers), null);
    }

    public void sendNavigationUserFollowing(Context context) {
        sendObjectEvent(context.getString(R.string.nav_user_following), null);
    }

    /**
     * The action string becomes the origin property; no type is set.
     */
    public void sendNavigationUserCookbookRecipes(Context context, String action) {
        sendObjectEvent(context.getString(R.string.nav_user_cookbooks_recipes),
                new AmplitudeObject.Builder()
                    .origin(action)
                    .build());
    }

    public void sendNavigationSettings(Context context) {
        sendObjectEvent(context.getString(R.string.nav_user_settings), null);
    }

    public void sendNavigationLogin(Context context) {
        sendObjectEvent(context.getString(R.string.nav_login), null);
    }

    public void sendNavigationSignup(Context context) {
        sendObjectEvent(context.getString(R.string.nav_signup), null);
    }

    public void sendNavigationCountries(Context context) {
        sendObjectEvent(context.getString(R.string.nav_countries), null);
    }

    public void sendNavigationTerms(Context context, String action) {
        sendObjectEvent(context.getString(R.string.nav_info_terms),
                new AmplitudeObject.Builder()
                    .origin(action)
                    .build());
    }

    public void sendNavigationPrivacy(Context context, String action) {
        sendObjectEvent(context.getString(R.string.nav_info_privacy),
                new AmplitudeObject.Builder()
                    .origin(action)
                    .build());
    }

    public void sendNavigationLicenses(Context context) {
        sendObjectEvent(context.getString(R.string.nav_info_licenses), null);
    }

    public void sendNavigationNotifications(Context context, String fromType, String fromOrigin) {
        sendObjectEvent(context.getString(R.string.nav_notifications),
                new AmplitudeObject.Builder()
                    .origin(fromType)
                    .type(fromOrigin)
                    .build());
    }


    /*
     * UI INTERACTIONS
     */

    public void sendUIaRecipeSave(Context context, Recipe recipe, AmplitudeObject amplitudeObject) {
        // The recipe summary is added only for a non-null recipe, while amplitudeObject is
        // appended as given. Both are serialized and merged into one JSON object in list order.
        // The other recipe and cookbook UI senders below follow this same pattern.
        List<Object> objectList = new ArrayList<>();
        if (recipe != null) {
            objectList.add(new AmplitudeRecipe(recipe));
        }

        objectList.add(amplitudeObject);
        sendObjectEvent(context.getString(R.string.uia_recipe_save), objectList);
    }

    public void sendUIaRecipeUnsave(Context context, Recipe recipe, AmplitudeObject amplitudeObject) {
        List<Object> objectList = new ArrayList<>();

        if (recipe != null) {
            objectList.add(new AmplitudeRecipe(recipe));
        }

        objectList.add(amplitudeObject);
        sendObjectEvent(context.getString(R.string.uia_recipe_unsave), objectList);
    }

    public void sendUIaRecipeShare(Context context, Recipe recipe, AmplitudeObject amplitudeObject) {
        List<Object> objectList = new ArrayList<>();

        if (recipe != null) {
            objectList.add(new AmplitudeRecipe(recipe));
        }

        objectList.add(amplitudeObject);
        sendObjectEvent(context.getString(R.string.uia_recipe_share), objectList);
    }

    public void sendUIaWishToSaveSaved(Context context, Recipe recipe, AmplitudeObject amplitudeObject) {
        List<Object> objectList = new ArrayList<>();

        if (recipe != null) {
            objectList.add(new AmplitudeRecipe(recipe));
        }

        objectList.add(amplitudeObject);
        sendObjectEvent(context.getString(R.string.uia_wishtosave_save), objectList);
    }

    public void sendUIaWishToSaveDismiss(Context context, Recipe recipe, AmplitudeObject amplitudeObject) {
        List<Object> objectList = new ArrayList<>();

        if (recipe != null) {
            objectList.add(new AmplitudeRecipe(recipe));
        }

        objectList.add(amplitudeObject);
        sendObjectEvent(context.getString(R.string.uia_wishtosave_dismiss), objectList);
    }

    public void sendUIaCookbookEdit(Context context, Cookbook cookbook, AmplitudeObject amplitudeObject) {
        List<Object> objectList = new ArrayList<>();

        if (cookbook != null) {
            objectList.add(new AmplitudeCookbook(cookbook));
        }

        objectList.add(amplitudeObject);
        sendObjectEvent(context.getString(R.string.uia_cookbook_edit), objectList);
    }

    public void sendUIaRateAppRate(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.uia_rateapp_rate), amplitudeObject);
    }

    public void sendUIaRateAppLater(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.uia_rateapp_later), amplitudeObject);
    }

    public void sendUIaCookbookCreate(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.uia_cookbook_create), amplitudeObject);
    }

    public void sendUIaCookbookHasAccount(Context context) {
        sendObjectEvent(context.getString(R.string.uia_cookbook_create_has_account), null);

    }

    public void sendUIaModalClose(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.uia_modal_close), amplitudeObject);
    }

    public void sendUIaAreYouSureOk(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.uia_areyousure_ok), amplitudeObject);
    }

    /**
     * The page number goes out as {"page": n}.
     */
    public void sendModalHomeConnectOnboarding(Context context, int pageNumber) {
        sendObjectEvent(context.getString(R.string.modal_home_connect_onboarding), new Page(pageNumber));
    }

    public void sendModalHomeConnectLogin(Context context) {
        sendObjectEvent(context.getString(R.string.modal_home_connect_login), null);
    }

    public void sendUIaHomeConnectOnboardingClose(Context context, int pageNumber) {
        sendObjectEvent(context.getString(R.string.uia_home_connect_onboarding_close), new Page(pageNumber));
    }

    /**
     * Uses an exact equals match against the three constants. Any other value, including null,
     * sends no event.
     */
    public void sendUIaHomeConnectOnboardingShow(Context context, String show) {
        if (LEARN_MORE.equals(show)) {
            sendObjectEvent(context.getString(R.string.uia_home_connect_onboarding_learn_more_show), null);
        } else if (BOSCH_OVENS.equals(show)) {
            sendObjectEvent(context.getString(R.string.uia_home_connect_onboarding_bosch_show), null);
        } else if (SIEMENS_OVENS.equals(show)) {
            sendObjectEvent(context.getString(R.string.uia_home_connect_onboarding_siemens_show), null);
        }
    }

    public void sendUIaHomeConnectIconClick(Context context, Recipe recipe, AmplitudeObject amplitudeObject) {
        List<Object> objectList = new ArrayList<>();

        if (recipe != null) {
            objectList.add(new AmplitudeRecipe(recipe));
        }

        objectList.add(amplitudeObject);
        sendObjectEvent(context.getString(R.string.uia_home_connect_icon_click), objectList);
    }

    /**
     * The event name comes from the caller, and the list is handled like sendPageView's.
     */
    public void sendModal(String type, List<Object> objectList) {
        sendObjectEvent(type, objectList);
    }


    /*
     * BUSINESS EVENTS
     */

    public void sendActionRecipeSave(Context context, int recipe_id, Cookbook cookbook) {
        // recipe_id is always sent; the cookbook's id and title are added only when a cookbook is
        // given.
        List<Object> objectList = new ArrayList<>();

        AmplitudeIds ids = new AmplitudeIds();
        ids.recipe_id = recipe_id;
        objectList.add(ids);
        if (cookbook != null) {
            objectList.add(new AmplitudeCookbook(cookbook));
        }

        sendObjectEvent(context.getString(R.string.action_recipe_save), objectList);
    }
    
    public void sendActionCommentLike(Context context, int recipe_id, RecipeComment recipeComment) {
        List<Object> objectList = new ArrayList<>();

        AmplitudeIds ids = new AmplitudeIds();
        ids.recipe_id = recipe_id;
        objectList.add(ids);
        // comment_id is added only for a non-null comment; otherwise the event carries recipe_id
        // alone.
        if (recipeComment != null ) {
            objectList.add(new AmplitudeCommentLike(recipeComment));
        }

        sendObjectEvent(context.getString(R.string.action_recipe_comment_like), objectList);
    }

    public void sendActionCommentUnLike(Context context, int recipe_id, RecipeComment recipeComment) {
        List<Object> objectList = new ArrayList<>();

        AmplitudeIds ids = new AmplitudeIds();
        ids.recipe_id = recipe_id;
        objectList.add(ids);
        if (recipeComment != null) {
            objectList.add(new AmplitudeCommentLike(recipeComment));
        }

        sendObjectEvent(context.getString(R.string.action_recipe_comment_unlike), objectList);
    }

    public void sendActionRating(Context context, int recipe_id, int rating) {
        List<Object> objectList = new ArrayList<>();

        AmplitudeIds ids = new AmplitudeIds();
        ids.recipe_id = recipe_id;
        objectList.add(ids);

        // A rating of 0 counts as no rating, and the event then carries only recipe_id. For
        // example, a rating of 4 gives recipe_id plus rating_average = 4.
        if (rating != 0) {
            objectList.add(new AmplitudeCommentRating(rating));
        }

        sendObjectEvent(context.getString(R.string.action_recipe_rate), objectList);
    }

    public void sendActionRecipeUnsave(Context context, int recipe_id, Cookbook cookbook) {
        List<Object> objectList = new ArrayList<>();

        AmplitudeIds ids = new AmplitudeIds();
        ids.recipe_id = recipe_id;
        objectList.add(ids);

        if (cookbook != null) {
            objectList.add(new AmplitudeCookbook(cookbook));
        }

        sendObjectEvent(context.getString(R.string.action_recipe_unsave), objectList);
    }

    public void sendActionRecipeShared(Context context, Recipe recipe, String application) {
        List<Object> objectList = new ArrayList<>();

        if (recipe != null) {
            objectList.add(new AmplitudeRecipe(recipe));
        }

        // The application property is added only when the string is non-empty.
        if (!Strings.isNullOrEmpty(application)) {
            objectList.add(new AmplitudeObject.Builder().application(application).build());
        }

        sendObjectEvent(context.getString(R.string.action_recipe_share), objectList);
    }

    public void sendActionRecipeComment(Context context, Recipe recipe, String application) {
        List<Object> objectList = new ArrayList<>();

        if (recipe != null) {
            objectList.add(new AmplitudeRecipe(recipe));
        }

        if (!Strings.isNullOrEmpty(application)) {
            objectList.add(new AmplitudeObject.Builder().application(application).build());
        }

        sendObjectEvent(context.getString(R.string.action_recipe_comment), objectList);
    }

    public void sendActionAuthRegister(Context context, String email, AmplitudeObject amplitudeObject) {
        List<Object> objectList = new ArrayList<>();

        // Only email is set, so user_id and user_name stay null and are left out of the JSON.
        AmplitudeUser data = new AmplitudeUser();
        data.email = email;
        objectList.add(data);

        if (amplitudeObject != null) {
            objectList.add(amplitudeObject);
        }

        sendObjectEvent(context.getString(R.string.action_auth_register), objectList);
    }

    public void sendActionCommentCreate(Context context, int recipe_id,
                                        int comment_id, boolean is_reply,
                                        int number_of_words, int number_of_dmtag, int number_of_hashtag) {
        // Every counter and is_reply are primitives and always written, zeros and false included.
        // The event name is the same one sendActionRecipeComment uses, so the two differ only in
        // their properties.
        List<Object> objectList = new ArrayList<>();

        AmplitudeComment comment = new AmplitudeComment();
        comment.recipe_id = recipe_id;
        comment.comment_id = comment_id;
        comment.is_reply = is_reply;
        comment.number_of_words = number_of_words;
        comment.number_of_dmtag = number_of_dmtag;
        comment.number_of_hashtag = number_of_hashtag;
        objectList.add(comment);

        sendObjectEvent(context.getString(R.string.action_recipe_comment), objectList);
    }

    public void sendActionAuthLogin(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.action_auth_login), amplitudeObject);
    }

    public void sendActionAuthLogout(Context context) {
        sendObjectEvent(context.getString(R.string.action_auth_logout), null);
    }

    public void sendActionAuthFacebook(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.action_auth_facebook), amplitudeObject);
    }

    public void sendActionAuthHomeConnect(Context context) {
        sendObjectEvent(context.getString(R.string.action_auth_home_connect), null);
    }

    public void sendResponseAuthHomeConnect(Context context, String status) {
        // The status string goes out as {"status": ...}.
        sendObjectEvent(context.getString(R.string.response_auth_home_connect), new AmpStatus(status));
    }

    public void sendUIaHomeConnectClose(Context context) {
        sendObjectEvent(context.getString(R.string.uia_home_connect_close), null);
    }

    public void sendActionHomeConnectStartProgram(Context context) {
        sendObjectEvent(context.getString(R.string.action_home_connect_start_program), null);
    }

    public void sendResponseHomeConnectStartProgram(Context context, String status) {
        sendObjectEvent(context.getString(R.string.response_home_connect_start_program), new AmpStatus(status));
    }

    public void sendUIaHomeConnectLoginCancel(Context context) {
        sendObjectEvent(context.getString(R.string.modal_home_connect_login_close), null);
    }

    public void sendAlertHomeConnectSelect(Context context, String type) {
        if (TEMPERATURE.equals(type)) {
            sendObjectEvent(context.getString(R.string.alert_home_connect_select_temperature), null);
        } else if (TIME.equals(type)) {
            sendObjectEvent(context.getString(R.string.alert_home_connect_select_time), null);
        }
    }

    public void sendAlertHomeConnectNoOven(Context context) {
        sendObjectEvent(context.getString(R.string.alert_home_connect_no_oven), null);
    }

    public void sendAlertHomeConnectOvenStopped(Context context) {
        sendObjectEvent(context.getString(R.string.alert_home_connect_stop_oven), null);
    }

    public void sendAlertHomeConnectError(Context context, String errorMessage) {
        try {
            // The try is needed because the AmplitudeClientError constructor declares
            // JSONException; the message is reported with type ERROR.
            sendObjectEvent(context.getString(R.string.alert_home_connect_error),  new AmplitudeClientError(ERROR, errorMessage));
        } catch (JSONException e) {
            ExceptionManager.handleException(new AmplitudeException("Cannot send Home Connect error to Amplitude, errorMessage was " + errorMessage, e));
        }
    }

    public void sendAlertHomeConnectProgramDone(Context context) {
        sendObjectEvent(context.getString(R.string.alert_home_connect_program_done), null);
    }

    public void sendModalHomeConnect(Context context) {
        sendObjectEvent(context.getString(R.string.modal_home_connect), null);
    }

    public void sendPluginSendUrl(Context context) {
        sendObjectEvent(context.getString(R.string.plugin_action_send_url), null);
    }

    public void sendPluginCreateRecipe(Context context) {
        sendObjectEvent(context.getString(R.string.plugin_action_create_recipe), null);
    }

    public void sendPluginRecipeExists(Context context) {
        sendObjectEvent(context.getString(R.string.plugin_action_recipe_exists), null);
    }

    public void sendPluginSaveToCookbook(Context context) {
        sendObjectEvent(context.getString(R.string.plugin_action_save_to_cookbook), null);
    }

    public void sendActionCookbookCreate(Context context, String cookbookName) {
        sendObjectEvent(context.getString(R.string.action_cookbook_create), new AmplitudeCookbook(cookbookName));
    }

    public void sendActionRecoverPassword(Context context) {
        sendObjectEvent(context.getString(R.string.action_auth_recover), null);
    }

    public void sendActionRecipeCreated(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.action_recipe_create), amplitudeObject);
    }

    public void sendActionRecipeUpdated(Context context, AmplitudeObject amplitudeObject) {
        sendObjectEvent(context.getString(R.string.action_recipe_update), amplitudeObject);
    }

    public void sendActionRecipeDeleted(Context context, int recipeId) {
        AmplitudeIds ids = new AmplitudeIds();
        ids.recipe_id = recipeId;
        sendObjectEvent(context.getString(R.string.action_recipe_delete), ids);
    }

    public void sendActionCookbookFollow(Context context, int cookbookId, boolean follow) {
        AmplitudeIds ids = new AmplitudeIds();
        ids.cookbook_id = cookbookId;
        // follow picks between the follow and unfollow event names; the payload is cookbook_id
        // either way.
        sendObjectEvent(
                follow ? context.getString(R.string.action_cookbook_follow) : context.getString(R.string.action_cookbook_unfollow),
                ids);
    }

    public void sendActionCookbookUpdate(Context context, int cookbookId) {
        AmplitudeIds ids = new AmplitudeIds();
        ids.cookbook_id = cookbookId;
        sendObjectEvent(context.getString(R.string.action_cookbook_update), ids);
    }

    public void sendActionCookbookDelete(Context context, int cookbookId) {
        AmplitudeIds ids = new AmplitudeIds();
        ids.cookbook_id = cookbookId;
        sendObjectEvent(context.getString(R.string.action_cookbook_delete), ids);
    }

    public void sendActionNotificationMarkRead(Context context) {
        // AmplitudeNotification has no fields, so it serializes to {} and these events carry no
        // real properties.
        sendObjectEvent(context.getString(R.string.action_notification_mark_read), new AmplitudeNotification());
    }

    public void sendActionNotificationEvents(Context context) {
        sendObjectEvent(context.getString(R.string.action_notification_events), null);
    }

    public void sendActionNotificationInteracted(Context context) {
        sendObjectEvent(context.getString(R.string.action_notification_interacted), new AmplitudeNotification());
    }

    public void sendActionNotificationExpand(Context context) {
        sendObjectEvent(context.getString(R.string.action_notification_expand), new AmplitudeNotification());
    }

    public void sendResponseNotificationMarkRead(Context context) {
        sendObjectEvent(context.getString(R.string.response_notification_mark_read), new AmplitudeNotification());
    }

    public void sendResponseNotificationEvents(Context context) {
        sendObjectEvent(context.getString(R.string.response_notification_events), null);
    }

    public void sendResponseNotificationInteracted(Context context) {
        sendObjectEvent(context.getString(R.string.response_notification_interacted), new AmplitudeNotification());
    }

    public void sendResponseNotificationExpand(Context context) {
        sendObjectEvent(context.getString(R.string.response_notification_expand), new AmplitudeNotification());
    }

    public void sendUiaNotificationOpenEvent(Context context) {
        sendObjectEvent(context.getString(R.string.uia_notification_open_event), new AmplitudeNotification());
    }

    public void sendPageNotifications(Context context) {
        sendObjectEvent(context.getString(R.string.page_notifications), new AmplitudeNotification());
    }

    /**
     * Sends a backend error event.
     */
    public void sendErrorAPIEvent(String errorBody) {
        // A null or empty body sends nothing.
        if (Strings.isNullOrEmpty(errorBody)) {
            return;
        }
        AmplitudeApiError data;
        try {
            // Three JSON cases: {"error":{"code":404,"type":"NotFound","message":"x"}} gives code
            // 404 with that type and message. A JSON object without an "error" key gives code 0,
            // type "Unknown" and the whole body as the message. Bodies that are not JSON go to the
            // catch below.
            JSONObject eventJSON = new JSONObject(errorBody);
            if (eventJSON.has("error")) {
                data = new AmplitudeApiError(eventJSON.getJSONObject("error"));
            } else {
                data = new AmplitudeApiError(0, "Unknown", errorBody);
            }
        } catch (JSONException e) {
            // This is reached when the body is not JSON, when "error" is not an object, or when
            // one of its fields has a type that cannot be read. The checks are case-insensitive
            // substring matches, so "<html>502 Bad Gateway</html>" gives code 502.
            if (errorBody.toLowerCase().contains("forbidden")) {
                data = new AmplitudeApiError(403, "Forbidden", "");
            } else if (errorBody.toLowerCase().contains("502 bad gateway")) {
                data = new AmplitudeApiError(502, "Bad Gateway", "");
            } else {
                data = new AmplitudeApiError(0, "Unknown", errorBody);
                // Only unrecognized bodies are reported to ExceptionManager. The forbidden and
                // bad-gateway cases are just sent as events.
                ExceptionManager.handleException(new ParseException("Failed to read api error json: " + errorBody, e));
            }
        }
        // data is assigned on every path above, so an event is sent for every non-empty body.
        sendObjectEvent("[Error] Api", data);
    }

    public void sendErrorClientInfoEvent(String message) {
        // Same event name as the error variant below, with type INFO.
        try {
            sendObjectEvent(
                    "[Error] Client",
                    new AmplitudeClientError(INFO, message));
        } catch (JSONException e) {
            ExceptionManager.handleException("Failed to log client error event with data", e, message);
        }
    }

    public void sendErrorClientErrorEvent(String message) {
        try {
            sendObjectEvent(
                    "[Error] Client",
                    new AmplitudeClientError(ERROR, message));
        } catch (JSONException e) {
            ExceptionManager.handleException("Failed to log client error event with data", e, message);
        }
    }

    /**
     * Send invalid device id event to amplitude
     * @param  deviceId  the invalid deviceID
     */
    public void sendErrorClientDeviceId(String deviceId) {
        try {
            // The message is built as deviceId + " is not valid", for example "abc is not valid".
            sendObjectEvent(
                    "[Error] Client",
                    new AmplitudeClientError(ERROR, deviceId + " is not valid"));
        } catch (JSONException e) {
            ExceptionManager.handleException("Failed to log client error event with data", e, deviceId);
        }
    }

    /**
     * Received and Displayed pushes are logged out of session, while sendPushOpenEvent goes
     * through the normal in-session path.
     */
    public void sendPushReceivedEvent(PushBase pushBase) {
        sendPushEventOutOfSession("[Push] Received", pushBase);
    }

    public void sendPushDisplayedEvent(PushBase pushBase) {
        sendPushEventOutOfSession("[Push] Displayed", pushBase);
    }

    private void sendPushEventOutOfSession (String eventName, PushBase pushBase) {
        JSONObject jsonObject = null;
        try {
            AmplitudePush amplitudePush = new AmplitudePush(pushBase);
            // If this fails, jsonObject stays null and the event below is still sent, just without
            // properties.
            jsonObject = new JSONObject(gson.toJson(amplitudePush));
        } catch (JSONException e) {
            ExceptionManager.handleException("Failed to parse push information", e, pushBase);
        }

        sendAmplitudeEventOutOfSession(eventName, jsonObject);
    }

    public void sendPushOpenEvent(PushBase pushBase) {
        sendObjectEvent("[Push] Open", new AmplitudePush(pushBase));
    }

    public void sendInstallEvent(Context context) {
        sendObjectEvent(context.getString(R.string.info_install), null);
    }

    /**
     * Gets the amplitude representation of a recipe object.
     */
    public AmplitudeRecipe getAsAmplitudeRecipe(Recipe recipe) {
        // Returns null for a null recipe instead of building an empty summary.
        return recipe == null ? null : new AmplitudeRecipe(recipe);
    }


    /*
     * Private helpers
     */

    private void sendObjectEvent(String name, Object properties) {
        // When the argument is null, the call below resolves to the List overload, the more
        // specific of the two, so it is not recursion. A non-null object is wrapped in a
        // one-element list.
        if (properties == null) {
            sendObjectEvent(name, null);
        } else {
            sendObjectEvent(name, Lists.newArrayList(properties));
        }
    }

    private void sendObjectEvent(String name, List<Object> properties) {
        // A null or empty list sends a bare event. Otherwise all objects are merged into one JSON
        // object; if that throws, the event is not sent and the failure is reported.
        if (properties == null || properties.isEmpty()) {
            sendAmplitudeEvent(name, null);
            return;
        }

        try {
            sendAmplitudeEvent(name, toJsonObject(properties));
        } catch (JSONException e) {
            ExceptionManager.handleException("Failed to log navigational event", e, name, properties);
        }
    }

    /**
     * Starts from an empty object and merges each serialized holder in list order through
     * JsonUtils.merge.
     */
    private JSONObject toJsonObject(List<Object> properties) throws JSONException {
        JSONObject full = new JSONObject();

        for (Object obj : properties) {
            full = JsonUtils.merge(full, gson.toJson(obj));
        }

        return full;
    }

    private void sendNavigationalReferenceEvent(AmplitudePage fromPage, String name, String reference) {
        sendNavigationalReferenceEvent(fromPage, name, reference, null);
    }

    private void sendNavigationalReferenceEvent(AmplitudePage fromPage, String name, String reference, AmplitudeObject amplitudeObject) {
        // An empty or null reference sends nothing. Whenever no reference data is found, the event
        // is not sent at all.
        if (Strings.isNullOrEmpty(reference)) {
            return;
        }

        try {
            // try to find the page that sent the navigational event and its data.
            final PageData pageData = getPageData(fromPage);
            if (pageData != null) {
                final JSONObject navigationalReference = pageData.metadata.getReferenceData(reference);

                if (navigationalReference != null) {
                    // amplitudeObject, when given, is serialized and merged into the stored
                    // reference data before sending.
                    sendAmplitudeEvent(name, amplitudeObject != null ? JsonUtils.merge(navigationalReference, gson.toJson(amplitudeObject)) : navigationalReference);
                } else {
                    logToConsole("Did not find reference data for navigational event " + name + " on page " + fromPage + ". Trying earlier pages..");

                    // Fallback for a missing reference. From page number 3 it tries 2, 1 and 0 of
                    // the same page name and id. It sends at the first page holding the reference
                    // and gives up at the first page with no stored data; page 0 has no fallback.
                    int pageNumber = fromPage.getPageNumber();
                    while(pageNumber > 0) {
                        final AmplitudePage previousPage = new AmplitudePage(fromPage.getName(), fromPage.getId(), --pageNumber);
                        final PageData previousData = getPageData(previousPage);
                        if (previousData != null) {
                            final JSONObject previousReference = previousData.metadata.getReferenceData(reference);
                            if (previousReference != null) {
                                // success, store reference
                                sendAmplitudeEvent(name, amplitudeObject != null ? JsonUtils.merge(previousReference, gson.toJson(amplitudeObject)) : previousReference);
                                break;
                            }

                            logToConsole("Could not find reference data for navigational event " + name + " on page " + previousPage);
                        } else {
                            break;
                        }
                    }
                }
            } else {
                logToConsole("Could not find page data for navigational event " + name + " on page " + fromPage);
            }
        } catch (JSONException e) {
            ExceptionManager.handleException("Failed to log navigational reference event", e, fromPage, name, reference, amplitudeObject);
        }
    }

    private void sendAmplitudeEvent(String name, JSONObject data) {
        logAmplitudeEvent(name, data);

        // Null data uses the logEvent overload without properties; the event is logged to the
        // console first either way.
        if (data == null) {
            Amplitude.getInstance().logEvent(name);
        } else {
            Amplitude.getInstance().logEvent(name, data);
        }
    }

    private void sendAmplitudeEventOutOfSession (String eventName, JSONObject data) {
        logAmplitudeEvent(eventName, data);

        // The third argument true asks Amplitude to record the event outside the current session;
        // data may be null here.
        Amplitude.getInstance().logEvent(eventName, data, true);
    }

    private PageData getPageData(AmplitudePage page) {
        // Returns null when no equal page is stored.
        int index = mStoredPageData.indexOf(new PageData(page));
        return index > -1 ? mStoredPageData.get(index) : null;
    }

    private void logAmplitudeEvent(String name, JSONObject data) {
        if (data == null) {
            logToConsole("Sending event '%s' without properties", name);
        } else {
            // Newlines are replaced so the property dump stays on one log line.
            logToConsole("Sending event '%s' with properties: %s", name, data.toString().replace('\n', ' '));
        }
    }

    private void logToConsole(String debugLog, Object...data) {
        // Timber fills in format arguments only when some are given, so plain concatenated
        // messages pass through unchanged.
        Timber.d(debugLog, data);
    }

    private boolean isSufficientToStore(AmplitudePage amplitudePage, MetadataAmplitude metadata) {
        // An empty event list counts as insufficient, so such pages are never cached.
        return amplitudePage != null && metadata != null && metadata.getEvents() != null && !metadata.getEvents().isEmpty();
    }

    public void sendResponseCreatedCookbook(int userId, int cookbookId) {
        // Uses a literal event name, with cookbook_id and user_id set; cookbook_name stays null
        // and is left out.
        sendObjectEvent("[Response] Cookbook - Create", new AmplitudeCookbook(cookbookId, userId));
    }

    public void sendResponseSavedRecipe(int userId, int cookbookId, int recipeId) {
        AmplitudeIds ids = new AmplitudeIds();
        ids.user_id = userId;
        ids.cookbook_id = cookbookId;
        ids.recipe_id = recipeId;
        sendObjectEvent("[Response] Recipe - Save", ids);
    }

    public void sendResponseRecipeSearch(Context context) {
        sendObjectEvent(context.getString(R.string.response_recipe_search), null);
    }

    public void sendResponseCookbookSearch(Context context) {
        sendObjectEvent(context.getString(R.string.response_cookbook_search), null);
    }

    public void sendResponseUserSearch(Context context) {
        sendObjectEvent(context.getString(R.string.response_user_search), null);
    }

    public void sendActionRecipeSearch(Context context, String searchTerm, int currentPage) {
        // The search term and page are sent under the keys searchTerm and currentPage, taken from
        // the holder's field names. The cookbook and user variants below send the same shape.
        sendObjectEvent(context.getString(R.string.action_recipe_search), new AmplitudeSearch(searchTerm, currentPage));
    }

    public void sendActionCookbookSearch(Context context, String searchTerm, int currentPage) {
        sendObjectEvent(context.getString(R.string.action_cookbook_search), new AmplitudeSearch(searchTerm, currentPage));
    }

    public void sendActionUserSearch(Context context, String searchTerm, int currentPage) {
        sendObjectEvent(context.getString(R.string.action_user_search), new AmplitudeSearch(searchTerm, currentPage));
    }

    public void sendSessionDeepLink(Context context, String deepLinkUrl) {
        // The URL is sent under the key deepLinkUrl.
        sendObjectEvent(context.getString(R.string.session_deep_link), new AmplitudeDeepLink(deepLinkUrl));
    }

    public void sendNavigationSearch(Context context) {
        // Sends the same event name as the three-argument sendNavigationSearch, but with no origin
        // or type properties.
        sendObjectEvent(context.getString(R.string.nav_search), null);
    }

    public void sendNavigationRecipeSearch(Context context) {
        sendObjectEvent(context.getString(R.string.nav_recipe_search), null);
    }

    public void sendNavigationCookbookSearch(Context context) {
        sendObjectEvent(context.getString(R.string.nav_cookbook_search), null);
    }

    public void sendNavigationUserSearch(Context context) {
        sendObjectEvent(context.getString(R.string.nav_user_search), null);
    }

    public void sendPageRecipeSearch(Context context) {
        sendObjectEvent(context.getString(R.string.view_recipe_search_amplitude), null);
    }

    public void sendPageCookbookSearch(Context context) {
        sendObjectEvent(context.getString(R.string.view_cookbook_search_amplitude), null);
    }

    public void sendPageUserSearch(Context context) {
        sendObjectEvent(context.getString(R.string.view_User_search_amplitude), null);
    }


    /**
     * Pairs a page with its backend metadata. Entries are matched only through List.indexOf, which
     * relies on equals alone.
     */
    private class PageData {
        AmplitudePage amplitudePage;
        MetadataAmplitude metadata;

        PageData(AmplitudePage amplitudePage) {
            this(amplitudePage, null);
        }

        PageData(AmplitudePage amplitudePage, MetadataAmplitude metadata) {
            this.amplitudePage = amplitudePage;
            this.metadata = metadata;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality looks only at the pages through AmplitudePage.equals, which is what lets
            // lookup keys with null metadata find stored entries.
            if (!(obj instanceof PageData)) {
                return false;
            }

            final AmplitudePage otherPage = ((PageData) obj).amplitudePage;
            return amplitudePage.equals(otherPage);
        }

        @Override
        public String toString() {
            return "LOCAL PAGE: " + amplitudePage + ", BACKEND DATA: " + metadata;
        }
    }

    /**
     * Field names become the property keys. site_name and site_id stay null when the recipe has no
     * site and are then left out, and saves falls back to 0 when there are no stats.
     */
    public class AmplitudeRecipe {
        int recipe_id;
        String recipe_name;
        String site_name;
        Integer site_id;
        int saves;

        AmplitudeRecipe(Recipe recipe) {
            recipe_id = recipe.getId();
            recipe_name = recipe.getTitle();
            site_name = (recipe.getSite() != null ? recipe.getSite().getSiteName() : null);
            site_id = (recipe.getSite() != null ? recipe.getSite().getId() : null);
            saves = (recipe.getStats() != null ? recipe.getStats().getSaves() : 0);
        }

        AmplitudeRecipe(int id) {
            recipe_id = id;
        }
    }

    /**
     * Integer fields stay null until set, so only the ids a caller fills in reach the JSON. The
     * class is public and static, so it can be built outside this class.
     */
    public static class AmplitudeIds {
        public Integer recipe_id;
        public Integer cookbook_id;
        public Integer user_id;
    }

    /**
     * Has no fields, so it always serializes to an empty object.
     */
    private class AmplitudeNotification {

    }

    /**
     * Each constructor fills a different subset of fields; the others stay null and are left out
     * of the JSON.
     */
    private class AmplitudeCookbook {
        Integer cookbook_id;
        Integer user_id;
        String cookbook_name;

        AmplitudeCookbook(Cookbook cookbook) {
            cookbook_id = cookbook.getCookbookId();
            cookbook_name = cookbook.getTitle();
        }

        AmplitudeCookbook(int cookbookId, int userId) {
            cookbook_id = cookbookId;
            user_id = userId;
        }

        AmplitudeCookbook(String cookbookName) {
            cookbook_name = cookbookName;
        }
    }

    /**
     * Which fields appear depends on the constructor: the no-argument form leaves all fields null
     * for the caller to set, and the User form fills id and name.
     */
    private class AmplitudeUser {
        String email;
        Integer user_id;
        String user_name;

        AmplitudeUser() {}

        AmplitudeUser(User user) {
            user_id = user.getUserId();
            user_name = user.getUserName();
        }
    }

    /**
     * All fields are primitives, so every one is written even when it is zero or false.
     */
    private class AmplitudeComment {
        int recipe_id;
        int comment_id;
        boolean is_reply;
        int number_of_words;
        int number_of_dmtag;
        int number_of_hashtag;

        AmplitudeComment() {
        }
    }

    private class AmplitudeCommentLike {
        Integer comment_id;

        AmplitudeCommentLike(RecipeComment comment) {
            comment_id = comment.getId();
        }
    }

    private class AmplitudeCommentRating {
        /**
         * Holds the single rating value passed in, under the key rating_average.
         */
        Integer rating_average;

        AmplitudeCommentRating(int rating){
            rating_average = rating;
        }
    }

    private class AmplitudePush {
        String id;
        String name;
        /**
         * variantId is a primitive and is always written; the string fields are left out when the
         * push returns null for them.
         */
        int variantId;
        String targetAction;
        String targetEnvironment;
        String appVersion;

        AmplitudePush(PushBase pushBase) {
            id = pushBase.getIdAsString();
            name = pushBase.getName();
            variantId = pushBase.getVariantId();
            targetAction = pushBase.getTargetAction();
            targetEnvironment = pushBase.getEnvironment();
            // How could we get the app version properly?
            appVersion = "2.6.3";
        }
    }

    private class AmplitudeClientError {
        String type;
        String message;

        /**
         * Declares JSONException, so every caller wraps construction in a try block.
         */
        AmplitudeClientError(String type, String message) throws JSONException {
            this.type = type;
            this.message = message;
        }
    }

    private class AmplitudeApiError {
        int code;
        String type;
        String message;

        public AmplitudeApiError(int code, String type, String message) {
            this.code = code;
            this.type = type;
            this.message = message;
        }

        /**
         * Keys that are missing leave code at 0 and type or message null, which are then left out
         * of the JSON. A value that cannot be read as the requested type throws back into
         * sendErrorAPIEvent, which then falls back to its text checks.
         */
        AmplitudeApiError(JSONObject errorData) throws JSONException {
            if (errorData.has("code")) {
                code = errorData.getInt("code");
            }

            if (errorData.has("type")) {
                type = errorData.getString("type");
            }

            if (errorData.has("message")) {
                message = errorData.getString("message");
            }
        }
    }

    private class AmplitudeDeepLink {
        String deepLinkUrl;

        AmplitudeDeepLink(String deepLinkUrl) {
            this.deepLinkUrl = deepLinkUrl;
        }
    }

    private class AmplitudeSearch {
        String searchTerm;
        int currentPage;

        AmplitudeSearch(String searchTerm, int currentPage) {
            this.searchTerm = searchTerm;
            this.currentPage = currentPage;
        }
    }

    private class Page {
        /**
         * Serialized as {"page": n}; the no-argument constructor leaves the value at 0.
         */
        int page;

        Page() {}

        Page(int page) {
            this.page = page;
        }

    }

    private class AmpStatus {
        String status;

        private AmpStatus(String status)
        {
            this.status = status;
        }
    }
}
