/*
 * Keeps an in-memory cache of recipes, cookbooks, users and per-user lists, and looks up server
 * environments. Setters for lists also register each item by id through putRecipe, putCookbook and
 * putUser, so that single-item lookups find everything a list load brought in. putCookbook also
 * refreshes the owner's cookbook list and registers the cookbook's featured recipes. Deletions are
 * recorded in "removed" collections, which the getRemoved methods hand out once and then reset.
 * The environment list is downloaded into default shared preferences as JSON and is parsed back
 * lazily when the in-memory list is empty.
 */
package com.melrodor.melrodor.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.EnvironmentList;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Per-user collections are keyed by user id in SparseArrays. Most stored lists are unmodifiable
 * wrappers, so an update copies the list, changes the copy and puts a wrapped copy back.
 */
public class AppStateImpl implements AppState {

    private List<Recipe> popularRecipes = new ArrayList<>();
    private List<Recipe> searchRecipeCache = new ArrayList<>();
    private List<User> searchUserCache = new ArrayList<>();
    private List<Cookbook> searchCookbookCache = new ArrayList<>();
    /**
     * Results are keyed by search term and stored as the caller passed them;
     * updateLatestRecipeSearchResult replaces elements inside these lists in place.
     */
    private Map<String, List<Recipe>> latestRecipeSearch = new HashMap<>();
    private SparseArray<List<Cookbook>> userCookbooks = new SparseArray<>();
    /**
     * Filled by replaceUserCookbook when it deletes, drained by getRemovedUserCookbooks, and
     * pruned when setUserCookbooks receives the cookbook again.
     */
    private List<Cookbook> removedUserCookbooks = new ArrayList<>();
    /**
     * Keyed by cookbook id; deleteCookbookRecipe adds to it, putRecipeToCookbook takes recipes
     * back out, and getRemovedCookbookRecipes drains one key.
     */
    private SparseArray<List<Recipe>> removedUserCookbookRecipes = new SparseArray<>();
    private SparseArray<List<Cookbook>> userSavedCookbooks = new SparseArray<>();
    /**
     * Filled by deleteUserFavoriteCookbook, pruned by putUserSavedCookbook and drained by
     * getRemovedUserSavedCookbooks.
     */
    private List<Cookbook> removedSavedCookbooks = new ArrayList<>();
    private SparseArray<List<Recipe>> userRecipes = new SparseArray<>();
    private SparseArray<List<User>> userFollowers = new SparseArray<>();
    /**
     * Id-indexed stores that every list setter feeds, so a single item can be found without
     * knowing which list it came from.
     */
    private SparseArray<Recipe> recipes = new SparseArray<>();
    private SparseArray<RecipeDetail> recipeDetails = new SparseArray<>();
    private SparseArray<Cookbook> cookbooks = new SparseArray<>();
    private SparseArray<User> users = new SparseArray<>();

    /**
     * Empty until getSupportedEnvironments parses the stored JSON; cleanEverything leaves it
     * untouched.
     */
    private List<Environment> environments = new ArrayList<>();

    /**
     * Zero until calculateRecipeColumnCount runs.
     */
    private int recipeColumnCount;

    private Context context;
    private MelroDorAPI melroDorAPI;
    private Bus bus;

    private static long TWELVE_HOURS_IN_MS = 1000 * 60 * 60 * 12;

    @Inject
    public AppStateImpl(Context context, MelroDorAPI melroDorAPI, Bus bus) {
        this.context = context;
        this.melroDorAPI = melroDorAPI;
        this.bus = bus;
    }

    @Override
    public List<Recipe> getPopularRecipes() {
        // Read-only view, so callers cannot change the cached list.
        return Collections.unmodifiableList(popularRecipes);
    }

    @Override
    public void setPopularRecipes(List<Recipe> recipes) {
        // Wraps the caller's list rather than copying it, then registers every recipe by id.
        popularRecipes = Collections.unmodifiableList(recipes);
        for (Recipe recipe : recipes) {
            putRecipe(recipe);
        }
    }

    @Override
    public List<Recipe> getRecipesSearchCache() {
        // Returned as stored, without an unmodifiable wrapper.
        return searchRecipeCache;
    }

    @Override
    public void setRecipesSearchCache(List<Recipe> recipesSearchCache) {
        searchRecipeCache = recipesSearchCache;
        for (Recipe recipe : recipesSearchCache) {
            putRecipe(recipe);
        }
    }

    @Override
    public List<User> getUserSearchCache() {
        return searchUserCache;
    }

    @Override
    public void setUserSearchCache(List<User> userSearchCache) {
        searchUserCache = userSearchCache;
        for (User user : userSearchCache) {
            putUser(user);
        }
    }

    @Override
    public List<Cookbook> getCookbookSearchCache() {
        return searchCookbookCache;
    }

    @Override
    public void setCookbookSearchCache(List<Cookbook> cookbookSearchCache) {
        searchCookbookCache = cookbookSearchCache;
        for (Cookbook cookbook : searchCookbookCache) {
            putCookbook(cookbook);
        }
    }

    @Override
    public void updatePopularRecipe(Recipe updatedRecipe) {
        List<Recipe> recipes = Lists.newArrayList(updatedRecipe);
        updatePopularRecipes(recipes);
    }

    @Override
    public void updatePopularRecipes(List<Recipe> updatedRecipes) {
        // Copies the current list and replaces entries that equal an updated recipe. Recipes that
        // are not already popular are ignored. Example: popular [A, B] with updates [B', C], where
        // B' equals B, becomes [A, B']. Updated recipes are not put into the id store.
        List<Recipe> recipes = Lists.newArrayList(popularRecipes);
        for (Recipe recipe : updatedRecipes) {
            int index = recipes.indexOf(recipe);
            if (index > -1) {
                recipes.set(index, recipe);
            }
        }
        popularRecipes = Collections.unmodifiableList(recipes);
    }

    @Override
    public void updateLatestRecipeSearchResult(String term, Recipe recipe) {
        // A null or empty term applies the update to every cached search. Each list has only its
        // first equal element replaced, in place, so stored lists must support set.
        if (Strings.isNullOrEmpty(term)) {
            for (String key : latestRecipeSearch.keySet()) {
                List<Recipe> recipes = latestRecipeSearch.get(key);
                if (recipes != null) {
                    int index = recipes.indexOf(recipe);
                    if (index >= 0) {
                        recipes.set(index, recipe);
                    }
                }
            }
        } else {
            List<Recipe> recipes = latestRecipeSearch.get(term);
            if (recipes != null) {
                int index = recipes.indexOf(recipe);
                if (index >= 0) {
                    recipes.set(index, recipe);
                }
            }
        }

    }

    @Override
    public void clearLatestRecipeSearchResult(String searchTerm) {
        latestRecipeSearch.remove(searchTerm);
    }

    @Override
    public List<Recipe> getLatestRecipeSearchResult(String searchTerm) {
        // An unknown term yields a fresh empty list that is not stored, so adding to it does not
        // fill the cache.
        if (!latestRecipeSearch.containsKey(searchTerm)) {
            return Lists.newArrayList();
        }
        return latestRecipeSearch.get(searchTerm);
    }

    @Override
    public void setLatestRecipeSearchResult(String searchTerm, List<Recipe> recipes) {
        // Replaces any earlier result for the term; these recipes are not registered by id.
        latestRecipeSearch.put(searchTerm, recipes);
    }

    @Override
    public Optional<List<Cookbook>> getUserCookbooks(int userId) {
        // Absent until setUserCookbooks has run for this user.
        return Optional.fromNullable(userCookbooks.get(userId));
    }

    @Override
    public void setUserCookbooks(int userId, List<Cookbook> updatedCookbooks, boolean isNewCookbook) {
        // Merges into a copy of the existing list. Each incoming cookbook that is already present,
        // found by equals, is replaced in place. When isNewCookbook is set and its position
        // differs, it is moved to its incoming index instead. A cookbook that is not present is
        // prepended for new cookbooks and appended otherwise. Example: existing [A, B, C] with
        // updates [C', D] and isNewCookbook true gives [C', A, B], then [D, C', A, B]. With
        // isNewCookbook false the result is [A, B, C', D].
        if (containsKeyList(userCookbooks, userId)) {
            List<Cookbook> existingCookbooks = userCookbooks.get(userId);
            List<Cookbook> fetchedCookbooks = new ArrayList<>();
            fetchedCookbooks.addAll(existingCookbooks);

            for (int fetchedIndex = 0; fetchedIndex < updatedCookbooks.size(); fetchedIndex++) {
                Cookbook cookbook = updatedCookbooks.get(fetchedIndex);
                int existingIndex = fetchedCookbooks.indexOf(cookbook);
                System.gc();
                if (existingIndex > -1) {
                    if (isNewCookbook && fetchedIndex != existingIndex) {
                        fetchedCookbooks.remove(existingIndex);
                        fetchedCookbooks.add(fetchedIndex, cookbook);
                    } else {
                        fetchedCookbooks.set(existingIndex, cookbook);
                    }
                } else {
                    if (isNewCookbook) {
                        fetchedCookbooks.add(0, cookbook);
                    } else {
                        fetchedCookbooks.add(cookbook);
                    }
                }
            }
            userCookbooks.put(userId, Collections.unmodifiableList(fetchedCookbooks));
        } else {
            // The first load for a user wraps the given list as is.
            userCookbooks.put(userId, Collections.unmodifiableList(updatedCookbooks));
        }
        // Registering each cookbook also refreshes its entry in the owner's list. Removing it from
        // removedUserCookbooks stops it from being reported as removed.
        for (Cookbook cookbook : updatedCookbooks) {
            putCookbook(cookbook);
            removedUserCookbooks.remove(cookbook);
        }
    }

    @Override
    public Optional<Recipe> getRecipe(int recipeId) {
        return Optional.fromNullable(recipes.get(recipeId));
    }

    @Override
    public Optional<RecipeDetail> getRecipeDetail(int recipeId) {
        return Optional.fromNullable(recipeDetails.get(recipeId));
    }

    @Override
    public void setRecipeDetail(RecipeDetail recipeDetail) {
        // Keyed by the id of its embedded recipe. The recipe, the optional cookbook and every
        // similar recipe are also registered, so getSimilarRecipes must not be null.
        recipeDetails.put(recipeDetail.getRecipe().getId(), recipeDetail);
        putRecipe(recipeDetail.getRecipe());
        if (recipeDetail.getCookbook() != null) {
            putCookbook(recipeDetail.getCookbook());
        }
        for (Recipe recipe : recipeDetail.getSimilarRecipes()) {
            putRecipe(recipe);
        }
    }

    @Override
    public void putOrUpdateCookbook(Cookbook cookbook) {
        // Rebuilds the cached cookbook from the incoming fields. Featured recipes are the one
        // exception: they are taken from the incoming cookbook only when its list is non-null and
        // non-empty, and otherwise from the cached one. Images and other fields always come from
        // the incoming cookbook, even when they are null.
        Optional<Cookbook> cachedCookbook = getCookbook(cookbook.getCookbookId());
        if (cachedCookbook.isPresent()) {
            Cookbook oldCookbook = cachedCookbook.get();
            Cookbook updatedCookbook = new Cookbook.Builder()
                    .cookbookId(cookbook.getCookbookId())
                    .title(cookbook.getTitle())
                    .description(cookbook.getDescription())
                    .featuredRecipes(useFirstIfNotEmpty(cookbook.getFeaturedRecipes(), oldCookbook.getFeaturedRecipes()))
                    .me(cookbook.getMe())
                    .user(cookbook.getOwner())
                    .images(cookbook.getRecipeImages())
                    .build();
            putCookbook(updatedCookbook);
        } else {
            putCookbook(cookbook);
        }
    }

    private List useFirstIfNotEmpty(List list1, List list2) {
        // A null or empty first list falls back to the second list, which may itself be null.
        return (list1 == null || list1.isEmpty()) ? list2 : list1;
    }

    @Override
    public Optional<Cookbook> getCookbook(int cookbookId) {
        return Optional.fromNullable(cookbooks.get(cookbookId));
    }

    @Override
    public void putUser(User user) {
        // Null is ignored, and a user with the same id replaces the cached one.
        if (user != null) {
            users.put(user.getUserId(), user);
        }
    }

    @Override
    public Optional<User> getUser(int userId) {
        return Optional.fromNullable(users.get(userId));
    }

    @Override
    public void setUserRecipes(int userId, List<Recipe> recipes) {
        // Replaces the user's list wholesale and registers each recipe by id.
        userRecipes.put(userId, Collections.unmodifiableList(recipes));
        for (Recipe recipe : recipes) {
            putRecipe(recipe);
        }
    }

    @Override
    public void putUserRecipe(int userId, Recipe recipe) {
        List<Recipe> recipes;
        // A recipe already present by equals ends the call early, so popular and search entries
        // are not refreshed either. Otherwise the unmodifiable list is copied before it is
        // changed.
        if (containsKeyList(userRecipes, userId)) {
            recipes = userRecipes.get(userId);
            if (recipes.contains(recipe)) { // already stored for this user
                return;
            }
            recipes = new ArrayList<>(recipes);
        } else {
            recipes = new ArrayList<>();
        }
        // The recipe is appended at the end and is not put into the id store. It then refreshes
        // the matching popular entry and the matching entries in every cached search.
        recipes.add(recipe);
        userRecipes.put(userId, Collections.unmodifiableList(recipes));
        updatePopularRecipe(recipe);
        updateLatestRecipeSearchResult(null, recipe);
    }

    @Override
    public void deleteUserRecipe(int userId, final Recipe recipe) {
        // Wraps the single recipe in an anonymous ArrayList subclass, so one code path handles
        // both cases.
        deleteUserRecipes(userId, new ArrayList<Recipe>(){{add(recipe);}});
    }

    @Override
    public void deleteUserRecipes(int userId, List<Recipe> recipesToDelete) {
        List<Recipe> recipes;
        // removeAll drops every element equal to any recipe in recipesToDelete. Nothing changes
        // when the user has no list.
        if (containsKeyList(userRecipes, userId)) {
            recipes = userRecipes.get(userId);
            recipes = new ArrayList<>(recipes);
            recipes.removeAll(recipesToDelete);
            userRecipes.put(userId, Collections.unmodifiableList(recipes));
        }
        // Each deleted recipe is marked not saved, through its getMe result, even when the user
        // had no list. Cached searches and popular recipes then receive the updated objects.
        for (Recipe recipeToUpdate : recipesToDelete) {
            recipeToUpdate.getMe().setIsSaved(false);
            updateLatestRecipeSearchResult(null, recipeToUpdate);
        }
        updatePopularRecipes(recipesToDelete);
    }

    @Override
    public Optional<List<Recipe>> getUserRecipes(int userId) {
        return Optional.fromNullable(userRecipes.get(userId));
    }

    @Override
    public void setUserFollowers(int userId, List<User> users) {
        // Replaces the follower list wholesale; followers are not registered in the user store.
        userFollowers.put(userId, Collections.unmodifiableList(users));
    }

    @Override
    public Optional<List<User>> getUserFollowers(int userId) {
        return Optional.fromNullable(userFollowers.get(userId));
    }

    @Override
    public void setUserSavedCookbooks(int userId, List<Cookbook> cookbooks) {
        userSavedCookbooks.put(userId, Collections.unmodifiableList(cookbooks));
        for (Cookbook cookbook : cookbooks) {
            putCookbook(cookbook);
        }
    }

    @Override
    public void putUserSavedCookbook(int userId, Cookbook cookbook) {
        List<Cookbook> cookbooks;
        // A cookbook that is already saved, by equals, is a no-op, so it stays in
        // removedSavedCookbooks if it was there.
        if (containsKeyList(userSavedCookbooks, userId)) {
            cookbooks = userSavedCookbooks.get(userId);
            if (cookbooks.contains(cookbook)) {
                return;
            }
            cookbooks = Lists.newArrayList(cookbooks);
            cookbooks.add(cookbook);
            userSavedCookbooks.put(userId, cookbooks);
        } else {
            // The first saved cookbook creates a one-element wrapped list.
            userSavedCookbooks.put(userId, Collections.unmodifiableList(Lists.newArrayList(cookbook)));
        }
        // Un-records an earlier removal and registers the cookbook, which also updates its owner's
        // list.
        removedSavedCookbooks.remove(cookbook);
        putCookbook(cookbook);
    }

    @Override
    public Optional<List<Cookbook>> getUserSavedCookbooks(int userId) {
        return Optional.fromNullable(userSavedCookbooks.get(userId));
    }

    @Override
    public void deleteCookbook(int cookbookId) {
        Cookbook cookbook = cookbooks.get(cookbookId);
        if (cookbook != null) {
            replaceUserCookbook(cookbook, true);
            deleteUserRecipes(cookbook.getOwner().getUserId(), cookbook.getFeaturedRecipes());
            cookbooks.remove(cookbookId);
        }
    }

    @Override
    public void deleteCookbookRecipe(int cookbookId, int recipeId) {
        // Finds the first featured recipe with the id. It then drops that recipe from the owner's
        // recipes and from this cookbook's own featured list, mutating the cached object, and
        // records it as removed for the cookbook.
        Cookbook cookbook = cookbooks.get(cookbookId);
        if (cookbook != null) {
            Recipe recipeToRemove = null;
            if (cookbook.getFeaturedRecipes() != null) {
                for (Recipe recipe:cookbook.getFeaturedRecipes()) {
                    if (recipe.getId() == recipeId){
                        recipeToRemove = recipe;
                        break;
                    }
                }
                if (recipeToRemove != null) {
                    deleteUserRecipe(cookbook.getOwner().getUserId(), recipeToRemove);
                    cookbook.getFeaturedRecipes().remove(recipeToRemove);
                    // Lists stored here come from Lists.newArrayList, so they are mutable and can
                    // be appended to in place.
                    if (containsKeyList(removedUserCookbookRecipes, cookbookId)) {
                        List<Recipe> removedRecipes = removedUserCookbookRecipes.get(cookbookId);
                        removedRecipes.add(recipeToRemove);
                        removedUserCookbookRecipes.put(cookbookId, removedRecipes);
                    } else {
                        removedUserCookbookRecipes.put(cookbookId, Lists.newArrayList(recipeToRemove));
                    }
                    // Cuts the image path at "&w=" and removes the first cookbook image whose path
                    // contains the rest. Example: "img.jpg?id=7&w=300" becomes "img.jpg?id=7". A
                    // path without "&w=" is matched whole.
                    if (recipeToRemove.hasImage()) {
                        String imagePath = recipeToRemove.getAppropriateImage(true);
                        int paramViewIndex = imagePath.indexOf("&w=");
                        if (paramViewIndex >= 0) {
                            imagePath = imagePath.substring(0, paramViewIndex);
                        }
                        int imageIndexToRemove = -1;
                        for (int i = 0; i < cookbook.getRecipeImages().size(); i++) {
                            if (cookbook.getRecipeImages().get(i).getPath().contains(imagePath)) {
                                imageIndexToRemove = i;
                                break;
                            }
                        }
                        if (imageIndexToRemove >= 0) {
                            cookbook.getRecipeImages().remove(imageIndexToRemove);
                        }
                    }
                }
            }
            // Pushes the cookbook back into its owner's list even when no recipe matched.
            replaceUserCookbook(cookbook, false);
        }
    }

    @Override
    public void deleteUserFavoriteCookbook(int userId, final int cookbookId) {
        // Matches by cookbook id rather than by equals. The copied list is stored back even when
        // nothing matched, and the match is recorded as removed.
        if (containsKeyList(userSavedCookbooks, userId)) {
            List<Cookbook> cookbooks = userSavedCookbooks.get(userId);
            Optional<Cookbook> cookbook = Iterables.tryFind(cookbooks, new Predicate<Cookbook>(){
                @Override
                public boolean apply(Cookbook input) {
                    return input.getCookbookId() == cookbookId;
                }
            });
            cookbooks = new ArrayList<>(cookbooks);
            if (cookbook.isPresent()) {
                cookbooks.remove(cookbook.get());
                removedSavedCookbooks.add(cookbook.get());
            }
            userSavedCookbooks.put(userId, Collections.unmodifiableList(cookbooks));
        }
    }

    /**
     * Replaces by id. The owner is registered only when no user with that id is cached yet, so an
     * existing user entry is not overwritten by the embedded owner. Null featured recipes are
     * treated as empty.
     */
    private void putCookbook(Cookbook cookbook) {
        cookbooks.put(cookbook.getCookbookId(), cookbook);
        if (cookbook.getOwner() != null && !containsKey(users, cookbook.getOwner().getUserId())) {
            putUser(cookbook.getOwner());
        }
        replaceUserCookbook(cookbook, false);
        List<Recipe> recipesToIterate = MoreObjects.firstNonNull(cookbook.getFeaturedRecipes(), Collections.<Recipe>emptyList());
        for (Recipe recipe : recipesToIterate) {
            putRecipe(recipe);
        }
    }

    /**
     * Does nothing when the cookbook has no owner or the owner has no cached list.
     */
    private void replaceUserCookbook(Cookbook cookbook, boolean delete) {
        if (cookbook.getOwner() == null) {
            return;
        }
        List<Cookbook> cookbooks = userCookbooks.get(cookbook.getOwner().getUserId());
        if (cookbooks != null) {
            List<Cookbook> updatedCookbooks = new ArrayList<>();
            updatedCookbooks.addAll(cookbooks);
            // On delete, the cookbook is recorded as removed even if it was not in the list. On
            // update, it is replaced only where present by equals and is never added.
            if (delete) {
                updatedCookbooks.remove(cookbook);
                removedUserCookbooks.add(cookbook);
            } else {
                int index = updatedCookbooks.indexOf(cookbook);
                if (index > -1) {
                    updatedCookbooks.set(index, cookbook);
                }
            }
            userCookbooks.put(cookbook.getOwner().getUserId(), Collections.unmodifiableList(updatedCookbooks));
        }
    }

    @Override
    public void putRecipeToCookbook(Cookbook cookbook, Recipe recipe) {
        // Mutates the passed cookbook: the recipe goes to the front of its featured list. When the
        // recipe has an image, an image built from getAppropriateImage(true) goes to the end of
        // its image list, which is the same path that deleteCookbookRecipe searches for.
        cookbook.getFeaturedRecipes().add(0, recipe);
        if (recipe.hasImage()) {
            cookbook.getRecipeImages().add(
                new Image.Builder()
                    .path(recipe.getAppropriateImage(true))
                    .build()
            );
        }
        // Cancels a pending removal of this recipe. The key is dropped once its list is empty, so
        // containsKeyList reports it as absent.
        if (containsKeyList(removedUserCookbookRecipes, cookbook.getCookbookId())) {
            List<Recipe> removedRecipes = removedUserCookbookRecipes.get(cookbook.getCookbookId());
            removedRecipes.remove(recipe);
            if (removedRecipes.isEmpty()) {
                removedUserCookbookRecipes.remove(cookbook.getCookbookId());
            } else {
                removedUserCookbookRecipes.put(cookbook.getCookbookId(), removedRecipes);
            }
        }
        // Merges through putOrUpdateCookbook, which keeps cached featured recipes if this list is
        // somehow empty.
        putOrUpdateCookbook(cookbook);
    }

    @Override
    public void putRecipe(Recipe recipe) {
        // A recipe with the same id replaces the cached one.
        recipes.put(recipe.getId(), recipe);
    }

    @Override
    public List<Cookbook> getRemovedUserSavedCookbooks() {
        // Copies the list and then resets it, so each removed cookbook is reported exactly once.
        List<Cookbook> removedCookbooksCopy = Lists.newArrayList(removedSavedCookbooks);
        removedSavedCookbooks = Lists.newArrayList();
        return removedCookbooksCopy;
    }

    @Override
    public List<Cookbook> getRemovedUserCookbooks() {
        List<Cookbook> removedCookbooksCopy = Lists.newArrayList(removedUserCookbooks);
        removedUserCookbooks = Lists.newArrayList();
        return removedCookbooksCopy;
    }

    @Override
    public List<Recipe> getRemovedCookbookRecipes(int cookbookId) {
        // An unknown cookbook yields a fresh empty list. Otherwise the entry is copied and
        // removed, so it is reported only once.
        if (!containsKeyList(removedUserCookbookRecipes, cookbookId)) {
            return Lists.newArrayList();
        }
        List<Recipe> removedRecipesCopy = Lists.newArrayList(removedUserCookbookRecipes.get(cookbookId));
        removedUserCookbookRecipes.remove(cookbookId);
        return removedRecipesCopy;
    }

    @Override
    public List<Environment> getSupportedEnvironments(AssetManager assetManager) {
        // Reads the JSON that downloadEnvironmentsList writes. When it is present, every call
        // re-parses it and replaces environments. When it is absent, the current list is returned,
        // which is empty at start.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String environmentsAsString = sharedPreferences.getString("environmentsConfigList", null);
        if (environmentsAsString != null){
            environments = new Gson().fromJson(environmentsAsString, new TypeToken<List<Environment>>(){}.getType());
        }
        return environments;
    }

    @Override
    public void downloadEnvironmentsList(){
        // Runs asynchronously. On success, the JSON is saved before the event is posted, but the
        // in-memory list changes only at the next getSupportedEnvironments call. An unsuccessful
        // HTTP response posts no event; a network failure posts the failure event.
        melroDorAPI.getEnvironments().enqueue(
                new Callback<BaseServerResponse<EnvironmentList>>() {
                    @Override
                    public void onResponse(Call<BaseServerResponse<EnvironmentList>> call, Response<BaseServerResponse<EnvironmentList>> response) {
                        if (response.isSuccessful()){
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                            sharedPreferences.edit().putString("environmentsConfigList", new Gson().toJson(response.body().getData().getEnvironments())).apply();
                            bus.post(new OnGotEnvironmentsEvent());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseServerResponse<EnvironmentList>> call, Throwable t) {
                        bus.post(new OnFailedEnvironmentsEvent());
                    }
                }
        );
    }

    @Override
    public Optional<Environment> getEnvironmentFromDomain(AssetManager assetManager, String environment){
        // Loads the list lazily; the lookups below all rely on this same check.
        if (environments.size() == 0) {
            getSupportedEnvironments(assetManager);
        }
        final String domainToSearchFor = environment.toLowerCase();
        Predicate<Environment> domainPredicate = new Predicate<Environment>() {
            @Override
            public boolean apply(Environment input) {
                return domainToSearchFor.equalsIgnoreCase(input.getDomain());
            }
        };
        Iterable<Environment> currentEnvirionments = Iterables.filter(environments, domainPredicate);
        List<Environment> filteredEnvironments = Lists.newArrayList(currentEnvirionments);
        // An exact domain match is used only when it is unique. Otherwise, a value with more than
        // one dot has its first label dropped, and the first environment with that domain is
        // returned. Example: "sub.a.b" has 2 dots and is retried as "a.b". "a.b" has 1 dot and
        // yields absent when there is no unique match.
        if (filteredEnvironments.size() == 1){
            return Optional.of(filteredEnvironments.get(0));
        } else if (countStringOccurrences(environment, '.') > 1){
            final String lowerCaseEnvironment = environment.substring(environment.indexOf(".") + 1).toLowerCase();
            return Iterables.tryFind(environments, new Predicate<Environment>() {
                @Override
                public boolean apply(Environment environment) {
                    return lowerCaseEnvironment.equalsIgnoreCase(environment.getDomain());
                }
            });
        } else {
            return Optional.absent();
        }
    }

    /**
     * Counts the occurrences of a character with a linear scan.
     */
    private int countStringOccurrences(String in, char c) {
        int count = 0;

        for (int i = 0; i < in.length(); i++) {
            if (in.charAt(i) == c) {
                count++;
            }
        }

        return count;
    }

    @Override
    public Optional<Environment> getEnvironmentWithCountryIso(AssetManager assetManager, String localeToString) {
        if (environments.size() == 0) {
            getSupportedEnvironments(assetManager);
        }

        final String countryLocale;
        // Takes the country part of a locale string, so "en_GB" gives "GB" and "GB" stays "GB". It
        // is compared case-insensitively with the second part of each environment's locale.
        String[] locale = localeToString.split("_");
        if (locale.length > 1){
            countryLocale = locale[1];
        } else {
            countryLocale = locale[0];
        }
        return Iterables.tryFind(environments, new Predicate<Environment>() {
            @Override
            public boolean apply(Environment input) {
                String[] environmentLocale = input.getLocale().split("_");
                return countryLocale.equalsIgnoreCase(environmentLocale[1]);
            }
        });
    }

    @Override
    public Optional<Environment> getEnvironmentWithLocale(AssetManager assetManager, Locale locale){
        // Locale.toString gives forms such as "en_GB", which must equal an environment's whole
        // locale string, ignoring case.
        final String localeToSearchFor = locale.toString();
        if (environments.size() == 0) {
            getSupportedEnvironments(assetManager);
        }
        return Iterables.tryFind(environments, new Predicate<Environment>() {
            @Override
            public boolean apply(Environment input) {
                return localeToSearchFor.equalsIgnoreCase(input.getLocale());
            }
        });
    }

    @Override
    public Optional<Environment> getEnvironmentFromCountry(AssetManager assetManager, final String country) {

        // Returns absent for a null or empty country before the environments are loaded.
        if (Strings.isNullOrEmpty(country)){
            return Optional.absent();
        }

        if (environments.size() == 0) {
            getSupportedEnvironments(assetManager);
        }
        return Iterables.tryFind(environments, new Predicate<Environment>() {
            @Override
            public boolean apply(Environment input) {
                // The country is compared with the environment id, not with its locale.
                return country.equalsIgnoreCase(input.getId());
            }
        });

    }

    @Override
    public void calculateRecipeColumnCount(Context context) {
        // Must be called with a context before getRecipeColumnCount can return a nonzero value.
        recipeColumnCount = getRecipeColumnCount(context);
        Timber.d("Recipe column count: " + recipeColumnCount);
    }

    @Override
    public int getRecipeColumnCount() {
        return recipeColumnCount;
    }

    private static int getRecipeColumnCount(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Integer division rounds down. Example: a width of 1080 px with a minimum column width of
        // 300 px gives 3 columns. With no window manager the result is 0.
        int widthColumnCount = width / context.getResources().getDimensionPixelOffset(R.dimen.recipe_grid_min_column_width);
        return widthColumnCount;
    }

    @Override
    public void cleanEverything(){
        // List fields get new mutable lists and the maps are cleared. The environments and the
        // column count are kept.
        popularRecipes = new ArrayList<>();
        searchRecipeCache = new ArrayList<>();
        searchUserCache = new ArrayList<>();
        searchCookbookCache = new ArrayList<>();
        latestRecipeSearch.clear();
        userCookbooks.clear();
        removedUserCookbooks = new ArrayList<>();
        removedUserCookbookRecipes.clear();
        userSavedCookbooks.clear();
        removedSavedCookbooks = new ArrayList<>();
        userRecipes.clear();
        userFollowers.clear();
        recipes.clear();
        recipeDetails.clear();
        cookbooks.clear();
        users.clear();
    }

    /**
     * A key that maps to null counts as absent, so callers can safely call get(key) and use the
     * result.
     */
    private <T> boolean containsKeyList(SparseArray<List<T>> sparseArray, int key) {
        int index = sparseArray.indexOfKey(key);
        if (index < 0) {
            return false;
        }
        return sparseArray.get(key, null) != null;
    }

    private <T> boolean containsKey(SparseArray<T> sparseArray, int key) {
        int index = sparseArray.indexOfKey(key);
        if (index < 0) {
            return false;
        }
        return sparseArray.get(key, null) != null;
    }

    private <T> T firstNotNullIfAny(T object1, T object2) {
        if (object1 == null) {
            return object2;
        } else {
            return object1;
        }
    }

}
