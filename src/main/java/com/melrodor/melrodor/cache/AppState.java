package com.melrodor.melrodor.cache;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Notification;
import com.melrodor.melrodor.model.NotificationSettings;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Rating;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.SimilarRecipes;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.net.responses.ExpandedNotificationGroupResponse;

import java.util.List;
import java.util.Locale;

/**
 * Classes nested in an interface are implicitly public and static, so the events below can be
 * built without any AppState instance. Lookups are typed as Guava Optional: check isPresent()
 * before get(), because get() on an absent value throws.
 */
public interface AppState {

    void putRecipe(Recipe recipe);

    int getRecipeColumnCount();

    void calculateRecipeColumnCount(Context context);

    /**
     * Delete a recipe from a user's collection
     */
    void deleteUserRecipe(int userId, Recipe recipe);

    /**
     * Delete multiple user recipes from one's collection
     *
     * @param userId  -user id
     * @param recipes -list of recipes that will be deleted
     */
    void deleteUserRecipes(int userId, List<Recipe> recipes);

    /**
     * Remove a cookbook recipe from one's collection
     */
    void deleteCookbookRecipe(int cookbookId, int recipeToDelete);

    /**
     * Delete a Cookbook from a user's collection
     */
    void deleteCookbook(int cookbookId);

    /**
     * Used to keep track of the removed cookbooks which are still in view, but not updated
     */
    void deleteUserFavoriteCookbook(int userId, int cookbook);

    /**
     * Add a Cookbook to a user's collection
     */
    void putUserSavedCookbook(int userId, Cookbook cookbook);

    /**
     * Add a Recipe to one of one's cookbooks
     */
    void putRecipeToCookbook(Cookbook cookbook, Recipe recipe);

    /**
     * Add a single Recipe to a user's Recipes.
     */
    void putUserRecipe(int userId, Recipe recipe);

    /**
     * Add a Cookbook that the user created
     */
    void putOrUpdateCookbook(Cookbook cookbook);

    /**
     * hasMore is passed apart from the list itself. The list alone does not say whether more pages
     * exist.
     */
    void setUserCookbooks(int userId, List<Cookbook> totalCookbooks, boolean hasMore);

    /**
     * Returns the removed user owned cookbooks
     */
    List<Cookbook> getRemovedUserCookbooks();

    /**
     * Returns the removed cookbooks that are displayed
     */
    List<Cookbook> getRemovedUserSavedCookbooks();

    void putUser(User user);

    /**
     * Set the Recipe cache for the detail view of a recipe.
     */
    void setRecipeDetail(RecipeDetail recipeDetail);

    /**
     * This is looked up by recipe id and comes back wrapped in Optional, so a missing detail is
     * absent rather than thrown.
     */
    Optional<RecipeDetail> getRecipeDetail(int recipeId);

    /**
     * Load the list of environments that is displayed for selecting a new environment.
     */
    void downloadEnvironmentsList();

    /**
     * Get the list of environments for country and language selection.
     *
     * @return List of environments to choose from.
     */
    List<Environment> getSupportedEnvironments(AssetManager assetManager);

    /**
     * Get an optional {@link Environment} from a country code.
     *
     * @param countryIso Country code (e.g. "US", "DE", "TW")
     * @param assetManager  asset manager from context
     * @return {@link Environment} or absent
     */
    Optional<Environment> getEnvironmentWithCountryIso(AssetManager assetManager, String countryIso);

    /**
     * Get an optional {@link Environment} from a country name.
     *
     * @param countryName Country name
     * @param assetManager  asset manager from context
     * @return {@link Environment} or absent
     */
    Optional<Environment> getEnvironmentFromCountry(AssetManager assetManager, String countryName);

    /**
     * Get an optional {@link Environment} from a locale.
     * @param locale {@link Locale}
     * @param assetManager  asset manager from context
     * @return {@link Environment} or absent
     */
    Optional<Environment> getEnvironmentWithLocale(AssetManager assetManager, Locale locale);

    /**
     * Get an optional {@link Environment} from a domain.
     * @param domain the domain name
     * @return {@link Environment} or absent
     */
    Optional<Environment> getEnvironmentFromDomain(AssetManager assetManager, String domain);

    /**
     * Set the recipe search cache data.
     */
    void setRecipesSearchCache(List<Recipe> recipes);

    /**
     * Get the cached recipe search data.
     */
    List<Recipe> getRecipesSearchCache();

    /**
     * Set the user search cache data.
     */
    void setUserSearchCache(List<User> users);

    /**
     * Get the cached user search data.
     */
    List<User> getUserSearchCache();

    /**
     * Set the cookbook search cache data.
     */
    void setCookbookSearchCache(List<Cookbook> cookbooks);

    /**
     * Get the cached cookbook search data.
     */
    List<Cookbook> getCookbookSearchCache();

    /**
     * These four methods take sortOrder as their first argument. The same string has to be used to
     * set, update, read and clear one set of latest results.
     */
    void clearLatestRecipeSearchResult(String sortOrder);

    void setLatestRecipeSearchResult(String sortOrder, List<Recipe> usersRecipes);

    void updateLatestRecipeSearchResult(String sortOrder, Recipe recipe);

    List<Recipe> getLatestRecipeSearchResult(String sortOrder);

    /**
     * The setter replaces the list, while updatePopularRecipes and updatePopularRecipe take new
     * items for the existing one.
     */
    void setPopularRecipes(List<Recipe> popularRecipes);

    void updatePopularRecipes(List<Recipe> updatedRequestedPopularRecipes);

    void updatePopularRecipe(Recipe recipe);

    List<Recipe> getPopularRecipes();

    /**
     * Get the detailed information of a Cookbook
     */
    Optional<Cookbook> getCookbook(int cookbookID);

    /**
     * Get the list of Recipes that have been removed from a cookbook
     * @param cookbookId ID of the specified cookbook
     * @return the list of removed recipes
     */
    List<Recipe> getRemovedCookbookRecipes(int cookbookId);

    /**
     * The Optional return means a missing recipe id yields absent. Check isPresent() before
     * calling get().
     */
    Optional<Recipe> getRecipe(int id);

    /**
     * This is looked up by user id. Absent must be handled before calling get().
     */
    Optional<User> getUser(int userId);

    /**
     * An absent Optional and a present empty list are different results. Callers have to treat
     * both.
     */
    Optional<List<Recipe>> getUserRecipes(int userId);

    /**
     * As with getUserRecipes, absent and present-but-empty are separate outcomes.
     */
    Optional<List<Cookbook>> getUserCookbooks(int userId);

    Optional<List<Cookbook>> getUserSavedCookbooks(int userId);

    /**
     * Absent and a present empty list are distinct here as well.
     */
    Optional<List<User>> getUserFollowers(int userId);

    /**
     * This takes a plain list, while the matching getter above returns it wrapped in Optional.
     */
    void setUserRecipes(int userId, List<Recipe> cachedRecipes);

    void setUserSavedCookbooks(int userId, List<Cookbook> cachedCookbooks);

    void setUserFollowers(int userId, List<User> cachedUsers);

    void cleanEverything();

    /**
     * Event broadcast when get notifications succeeds
     */
    class OnGotNotificationsEvent {
        private final List<Notification> notificationList;

        public OnGotNotificationsEvent(List<Notification> notificationList) {
            // The list is held as passed, not copied, and the getter hands out that same list.
            this.notificationList = notificationList;
        }

        public List<Notification> getNotificationsList() {
            return notificationList;
        }
    }

    /**
     * Event broadcast when the unread notifications count has been fetched
     */
    class OnGotUnreadNotificationsCount {
        private final int unreadCount;

        public OnGotUnreadNotificationsCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        public int getUnreadCount() {
            return unreadCount;
        }
    }

    /**
     * Event broadcast when get notifications settings succeeds
     */
    final class OnGetNotificationsSettingsEvent {
        private final NotificationSettings notificationSettings;

        public OnGetNotificationsSettingsEvent(NotificationSettings notificationSettings) {
            this.notificationSettings = notificationSettings;
        }

        public NotificationSettings getNotificationSettings() {
            return notificationSettings;
        }
    }

    /**
     * Event broadcast when an expanded notification group has been fetched
     */
    class OnGotExpandedNotificationGroupEvent {
        private final ExpandedNotificationGroupResponse response;

        public OnGotExpandedNotificationGroupEvent(ExpandedNotificationGroupResponse response) {
            this.response = response;
        }

        public ExpandedNotificationGroupResponse getResponse() {
            return response;
        }
    }

    /**
     * Event broadcast when trying to fetch the expanded group notification completes successfully
     */
    class OnFetchExpandedGroupNotificationSuccessEvent {
        private final ExpandedNotificationGroupResponse expandedNotificationGroupResponse;

        public OnFetchExpandedGroupNotificationSuccessEvent(ExpandedNotificationGroupResponse expandedNotificationGroupResponse) {
            this.expandedNotificationGroupResponse = expandedNotificationGroupResponse;
        }

        public ExpandedNotificationGroupResponse getExpandedNotificationGroupResponse() {
            return expandedNotificationGroupResponse;
        }
    }

    /**
     * Event broadcast when expand group notification completes successfully
     */
    class OnExpandNotificationGroupSuccessEvent {
        private final ExpandedNotificationGroupResponse expandedNotificationGroupResponse;

        public OnExpandNotificationGroupSuccessEvent(ExpandedNotificationGroupResponse expandedNotificationGroupResponse) {
            this.expandedNotificationGroupResponse = expandedNotificationGroupResponse;
        }

        public ExpandedNotificationGroupResponse getExpandedNotificationGroupResponse() {
            return expandedNotificationGroupResponse;
        }
    }

    /**
     * Event broadcast when a notification setting has been updated
     */
    final class OnNotificationsSettingUpdated {
        private final boolean state;
        private final String settingId;

        /**
         * settingId is the first argument even though the state field is declared first. Callers
         * pass the id, then the new state.
         */
        public OnNotificationsSettingUpdated(String settingId, boolean state) {
            this.state = state;
            this.settingId = settingId;
        }

        public boolean getNewState() {
            return state;
        }

        public String getSettingId() {
            return settingId;
        }
    }

    /**
     * Event broadcast when the environments have been received
     */
    class OnGotEnvironmentsEvent {

    }

    /**
     * Event broadcast when new environment's downloading is failed
     */
    class OnFailedEnvironmentsEvent {

    }

    /**
     * Event broadcast when push notification status is updated
     */
    class OnPushStatusUpdatedEvent {

        private final boolean mEnabled;

        public OnPushStatusUpdatedEvent(boolean enabled) {
            mEnabled = enabled;
        }

        public boolean isEnabled() {
            return mEnabled;
        }
    }

    /**
     * Event broadcast when environment has been properly configured and ready to start/restart the app
     */
    class OnEnvironmentConfiguredEvent {

        private final String mDeepLinkUrl;
        private final Environment mOldEnvironment;
        private final Environment mNewEnvironment;
        private final boolean mEnvironmentChanged;

        /**
         * environmentChanged is stored as given. It is not worked out by comparing the old and new
         * environments, so the three values can disagree if a caller passes them so.
         */
        public OnEnvironmentConfiguredEvent(String deepLinkUrl, Environment oldEnvironment, Environment newEnvironment, boolean environmentChanged) {
            mDeepLinkUrl = deepLinkUrl;
            mOldEnvironment = oldEnvironment;
            mNewEnvironment = newEnvironment;
            mEnvironmentChanged = environmentChanged;
        }

        public String getDeepLinkUrl() {
            return mDeepLinkUrl;
        }

        public Environment getOldEnvironment() {
            return mOldEnvironment;
        }

        public Environment getNewEnvironment() {
            return mNewEnvironment;
        }

        public boolean isEnvironmentChanged() {
            return mEnvironmentChanged;
        }
    }

    /**
     * Event broadcast when the list of environment has been updated.
     */
    class OnEnvironmentsUpdatedEvent {

        /**
         * The list is held as passed, not copied, so a subscriber that changes it changes the
         * sender's list.
         */
        private final List<Environment> mEnvironments;

        public OnEnvironmentsUpdatedEvent(List<Environment> updatedEnvironments) {
            mEnvironments = updatedEnvironments;
        }

        public List<Environment> getEnvironments() {
            return mEnvironments;
        }
    }

    /**
     * Event broadcast when a list of recipes has been fetched and updated in the cache.
     */
    class OnRecipeListUpdatedEvent extends OnPaginatedItemListUpdatedEvent<Recipe> {

        private final int mRequestCode;

        /**
         * requestCode is kept next to the paginated data. This event does nothing with it beyond
         * returning it from getRequestCode().
         */
        public OnRecipeListUpdatedEvent(List<Recipe> updatedRecipes, List<Recipe> totalList, boolean isUpdate, boolean hasMore, Pagination pagination, int requestCode) {
            super(updatedRecipes, totalList, isUpdate, hasMore, pagination);
            mRequestCode = requestCode;
        }

        public int getRequestCode() {
            return mRequestCode;
        }
    }

    /**
     * Event broadcast when a search for recipe has been fetched and updated in the cache.
     */
    class OnSearchRecipeUpdatedEvent extends OnPaginatedItemListUpdatedEvent<Recipe> {

        /**
         * These are not final, but this class sets them only in its constructor.
         */
        private String mSortOrder;
        private String mSearchTerm;

        /**
         * sortOrder and searchTerm come last, after the five paginated arguments. Both are
         * strings, so swapping them compiles silently.
         */
        public OnSearchRecipeUpdatedEvent(List<Recipe> updatedRecipes, List<Recipe> totalList, boolean isUpdate, boolean hasMore, Pagination pagination,
                String sortOrder, String searchTerm) {
            super(updatedRecipes, totalList, isUpdate, hasMore, pagination);
            mSortOrder = sortOrder;
            mSearchTerm = searchTerm;
        }

        public String getSortOrder() {
            return mSortOrder;
        }

        public String getSearchTerm() {
            return mSearchTerm;
        }
    }

    /**
     * Event broadcast when create or update a recipe has completed successfully and updated in the cache.
     */
    class OnRecipeCreateOrUpdateEvent {

        private final int mRecipeId;
        private final Interactor.RequestType mRequestType;

        public OnRecipeCreateOrUpdateEvent(int recipeId, Interactor.RequestType requestType) {
            mRecipeId = recipeId;
            mRequestType = requestType;
        }

        public int getRecipeId() {
            return mRecipeId;
        }

        public Interactor.RequestType getType() {
            return mRequestType;
        }
    }

    /**
     * Event broadcast when recipe details have been fetched and updated in the cache.
     */
    class OnRecipeDetailUpdatedEvent {

        private final int mRecipeId;
        private final RecipeDetail mRecipeDetail;
        private final Pagination mPagination;

        public OnRecipeDetailUpdatedEvent(int recipeId, RecipeDetail updatedDetails, Pagination pagination) {
            mRecipeId = recipeId;
            mRecipeDetail = updatedDetails;
            mPagination = pagination;
        }

        public int getRecipeId() {
            return mRecipeId;
        }

        public RecipeDetail getRecipeDetail() {
            return mRecipeDetail;
        }

        public Pagination getPagination() {
            return mPagination;
        }
    }

    /**
     * Event broadcast when a recipe is liked and the like API call successfully returns
     */
    class OnLikeRecipeSuccessEvent {

        private final int mRecipeId;
        /**
         * This is a boxed Boolean, so it can hold null. Auto-unboxing a null getState() into a
         * boolean throws NullPointerException.
         */
        private final Boolean mState;

        public OnLikeRecipeSuccessEvent(int recipeId, Boolean newState) {
            mRecipeId = recipeId;
            mState = newState;
        }

        public int getRecipeId() {
            return mRecipeId;
        }

        public Boolean getState() {
            return mState;
        }
    }

    /**
     * Event broadcast when the follow user API call successfully returns.
     */
    class OnProfileFollowSuccessEvent {
        private final int mUserId;
        /**
         * This is boxed as in OnLikeRecipeSuccessEvent. A null state passed in comes back from
         * getState() as null.
         */
        private final Boolean mState;

        public OnProfileFollowSuccessEvent(int userId, Boolean newState) {
            mUserId = userId;
            mState = newState;
        }

        public int getUserId() {
            return mUserId;
        }

        public Boolean getState() {
            return mState;
        }
    }

    /**
     * Event broadcast when the follow user API call successfully returns.
     */
    class OnFollowUserSuccessEvent {
        private final int mUserId;
        /**
         * This is boxed too, so unboxing a null result throws NullPointerException.
         */
        private final Boolean mState;

        public OnFollowUserSuccessEvent(int userId, Boolean newState) {
            mUserId = userId;
            mState = newState;
        }

        public int getUserId() {
            return mUserId;
        }

        public Boolean getState() {
            return mState;
        }
    }


    /**
     * Event broadcast when user rating on a recipe is successfully sent.
     */
    class OnRecipeRateSuccessEvent {

        private final int mRecipeId;
        private final Rating mRating;

        public OnRecipeRateSuccessEvent(int recipeId, Rating rating) {
            mRecipeId = recipeId;
            mRating = rating;
        }

        public int getRecipeId() {
            return mRecipeId;
        }

        public Rating getRating() {
            return mRating;
        }
    }

    /**
     * Event broadcast after the list of cookbooks a recipe is attached to has been updated successfully
     */
    class OnAttachedCookbookListUpdatedEvent {

        private final int mRecipeId;
        private final CookbookList mAttachedCookbooks;
        private final Pagination mPagination;

        public OnAttachedCookbookListUpdatedEvent(int recipeId, CookbookList attachedCookbooks, Pagination pagination) {
            mRecipeId = recipeId;
            // The CookbookList and Pagination are kept as given, and pagination may be whatever
            // the sender passed, null included.
            mAttachedCookbooks = attachedCookbooks;
            mPagination = pagination;
        }

        public int getRecipeId() {
            return mRecipeId;
        }

        public CookbookList getAttachedCookbooks() {
            return mAttachedCookbooks;
        }

        public Pagination getPagination() {
            return mPagination;
        }
    }

    /**
     * Event broadcast after a list of {@link User} that favor a recipe have been updated.
     */
    class OnSavedUserListUpdatedEvent {

        private final int mRecipeId;
        private final UserList mSavedUsers;
        private final Pagination mPagination;

        public OnSavedUserListUpdatedEvent(int recipeId, UserList savedUsers, Pagination pagination) {
            // The UserList is held as passed. The recipe id stays separate from it.
            mRecipeId = recipeId;
            mSavedUsers = savedUsers;
            mPagination = pagination;
        }

        public int getRecipeId() {
            return mRecipeId;
        }

        public UserList getSavedUsers() {
            return mSavedUsers;
        }

        public Pagination getPagination() {
            return mPagination;
        }
    }

    /**
     * Event broadcast after a list of similar recipes has been updated.
     */
    class OnSimilarRecipeListUpdatedEvent {

        private final int mRecipeId;
        private final SimilarRecipes mSimilarRecipes;
        private final Pagination mPagination;

        public OnSimilarRecipeListUpdatedEvent(int recipeId, SimilarRecipes similarRecipes, Pagination pagination) {
            mRecipeId = recipeId;
            // Like the other list events, this is stored as passed and not copied.
            mSimilarRecipes = similarRecipes;
            mPagination = pagination;
        }

        public int getRecipeId() {
            return mRecipeId;
        }

        public SimilarRecipes getSimilarRecipes() {
            return mSimilarRecipes;
        }

        public Pagination getPagination() {
            return mPagination;
        }
    }

    /**
     * Event broadcast when a user has been fetched and updated in the cache.
     */
    class OnUserUpdatedEvent {

        private final User mUser;

        public OnUserUpdatedEvent(User updatedUser) {
            mUser = updatedUser;
        }

        public User getUser() {
            return mUser;
        }
    }

    /**
     * Event broadcast when a cookbook has been fetched and updated in the cache.
     */
    class OnCookbookUpdatedEvent extends OnPaginatedItemListUpdatedEvent<Recipe> {

        private Cookbook mCookbook;

        public OnCookbookUpdatedEvent(Cookbook updatedCookbook) {
            // The one-argument form passes a null pagination, so getPageState() returns null for
            // events built this way.
            this(updatedCookbook, null);
        }

        public OnCookbookUpdatedEvent(Cookbook updatedCookbook, Pagination pagination) {
            // The list fields get fresh empty lists and both flags are false. So getUpdatedItems()
            // and getCompleteItemList() are never null for this form, and hasMoreItems() is false.
            this(updatedCookbook, Lists.<Recipe>newArrayList(), Lists.<Recipe>newArrayList(), false, false, pagination);
        }

        public OnCookbookUpdatedEvent(Cookbook updatedCookbook,
                List<Recipe> updatedRecipes,
                List<Recipe> totalList,
                boolean isUpdate,
                boolean hasMoreRecipes,
                Pagination pagination) {
            // hasMoreRecipes fills the base class's hasMoreItems slot, and isUpdate still comes
            // before it.
            super(updatedRecipes, totalList, isUpdate, hasMoreRecipes, pagination);
            mCookbook = updatedCookbook;
        }

        public Cookbook getCookbook() {
            return mCookbook;
        }
    }

    /**
     * Event broadcast when a Cookbook has been deleted
     */
    class OnCookbookDeletedEvent {

        private final int mCookbookId;

        public OnCookbookDeletedEvent(int cookbookId) {
            mCookbookId = cookbookId;
        }

        public int getCookbookId() {
            return mCookbookId;
        }
    }

    /**
     * Event broadcast when a cookbook recipe has been deleted
     */
    class OnCookbookRecipeDeletedEvent {

        private final int mCookbookId;
        private final int mRecipeId;

        public OnCookbookRecipeDeletedEvent(int cookbookId, int recipeToDelete) {
            // The parameter is named recipeToDelete but is stored and returned as the recipe id.
            mCookbookId = cookbookId;
            mRecipeId = recipeToDelete;
        }

        public int getCookbookId() {
            return mCookbookId;
        }

        public int getRecipeId() {
            return mRecipeId;
        }
    }

    /**
     * Event broadcast when cookbooks have been fetched and updated in the cache.
     */
    class CookbooksUpdatedEvent extends OnPaginatedItemListUpdatedEvent<Cookbook> {

        private final int mRequestCode;

        private int mUserId;

        /**
         * userId comes first and requestCode last. The five arguments between them go to the
         * paginated base in its own order.
         */
        public CookbooksUpdatedEvent(int userId,
                List<Cookbook> updatedCookbooks,
                List<Cookbook> totalList,
                boolean isUpdate,
                boolean hasMoreCookbooks,
                Pagination pagination,
                int requestCode) {
            super(updatedCookbooks, totalList, isUpdate, hasMoreCookbooks, pagination);
            // Unlike mRequestCode, this field is not final, though nothing in this class changes
            // it after construction.
            mUserId = userId;
            mRequestCode = requestCode;
        }

        public int getRequestCode() {
            return mRequestCode;
        }

        public int getUserId() {
            return mUserId;
        }
    }

    /**
     * Event broadcast when a list of paginated items has been updated.
     */
    class OnPaginatedItemListUpdatedEvent<T> {

        private final List<T> mUpdatedItems;
        private final List<T> mTotalList;
        /**
         * This field is named for recipes but holds hasMoreItems for every T, cookbooks included.
         */
        private final boolean mHasMoreRecipes;
        private final boolean mIsUpdate;
        private final Pagination mPagination;

        /**
         * Arguments run isUpdate before hasMoreItems. Both are booleans, so swapping them still
         * compiles. Both lists are stored as passed, not copied, so later changes the sender makes
         * to either list show through to every subscriber.
         */
        public OnPaginatedItemListUpdatedEvent(List<T> updatedItems, List<T> totalList, boolean isUpdate, boolean hasMoreItems, Pagination pagination) {
            mUpdatedItems = updatedItems;
            mTotalList = totalList;
            mHasMoreRecipes = hasMoreItems;
            mIsUpdate = isUpdate;
            mPagination = pagination;
        }

        public List<T> getUpdatedItems() {
            return mUpdatedItems;
        }

        public List<T> getCompleteItemList() {
            return mTotalList;
        }

        public boolean hasMoreItems() {
            return mHasMoreRecipes;
        }

        public boolean isUpdate() {
            return mIsUpdate;
        }

        public Pagination getPageState() {
            return mPagination;
        }
    }

    /**
     * Event broadcast when a list of paginated items has been updated.
     */
    class OnPaginatedListUpdatedEvent<T> {

        private final List<T> mTotalList;
        private final boolean mHasMoreRecipes;
        private final boolean mIsUpdate;
        private final Pagination mPagination;

        /**
         * The booleans come in the same order as in OnPaginatedItemListUpdatedEvent. Unlike that
         * class, this one carries only the whole list, with no separate list of updated items.
         */
        public OnPaginatedListUpdatedEvent(List<T> totalList, boolean isUpdate, boolean hasMoreItems, Pagination pagination) {
            mTotalList = totalList;
            mHasMoreRecipes = hasMoreItems;
            mIsUpdate = isUpdate;
            mPagination = pagination;
        }

        public List<T> getTotalList() {
            return mTotalList;
        }

        public boolean hasMoreItems() {
            return mHasMoreRecipes;
        }

        public boolean isUpdate() {
            return mIsUpdate;
        }

        public Pagination getPageState() {
            return mPagination;
        }
    }

    /**
     * Event broadcast when a comment has been deleted and the network call returns positively
     */
    final class OnDeleteCommentSucceededEvent {
        /**
         * These fields are package-private final. Code outside this package reads them only
         * through the getters.
         */
        final RecipeComment deletedComment;
        final int parentRecipe;

        public OnDeleteCommentSucceededEvent(final RecipeComment deletedComment,
                final int parentRecipe) {
            this.deletedComment = deletedComment;
            this.parentRecipe = parentRecipe;
        }

        public RecipeComment getDeletedComment() {
            return deletedComment;
        }

        public int getParentRecipe() {
            return parentRecipe;
        }

        /**
         * String concatenation prints a null deletedComment as "null" rather than throwing. A
         * present comment is shown by its own toString().
         */
        @Override
        public String toString() {
            return "OnDeleteCommentSucceededEvent{" +
                    "deletedComment=" + deletedComment +
                    ", parentRecipe=" + parentRecipe +
                    '}';
        }
    }

    /**
     * The three search events add nothing to OnPaginatedListUpdatedEvent. Only their type and
     * element type tell user, recipe and cookbook results apart.
     */
    class OnGotUserListSearch extends OnPaginatedListUpdatedEvent<User> {

        public OnGotUserListSearch(List<User> totalList, boolean isUpdate, boolean hasMoreItems, Pagination pagination) {
            super(totalList, isUpdate, hasMoreItems, pagination);
        }
    }

    /**
     * This has the same shape as OnGotUserListSearch, typed for recipes.
     */
    class OnGotRecipesListSearch extends OnPaginatedListUpdatedEvent<Recipe> {

        public OnGotRecipesListSearch(List<Recipe> totalList, boolean isUpdate, boolean hasMoreItems, Pagination pagination) {
            super(totalList, isUpdate, hasMoreItems, pagination);
        }
    }

    /**
     * This has the same shape as OnGotUserListSearch, typed for cookbooks.
     */
    class OnGotCookbooksListSearch extends OnPaginatedListUpdatedEvent<Cookbook> {

        public OnGotCookbooksListSearch(List<Cookbook> totalList, boolean isUpdate, boolean hasMoreItems, Pagination pagination) {
            super(totalList, isUpdate, hasMoreItems, pagination);
        }
    }
}
