/*
 * Declares the backend's REST endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns an unexecuted Call that the caller runs with execute or
 * enqueue. Every response is parsed into the BaseServerResponse envelope: generic in the payload
 * model, or raw where no payload type is given. The relative paths resolve against the base URL of
 * the Retrofit instance that creates the implementation. Annotated parameters fill in the URL
 * path, the query string, a converter-serialized body, or multipart parts.
 */
package com.melrodor.melrodor.net;

import com.melrodor.melrodor.model.CategoryList;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.model.EnvironmentList;
import com.melrodor.melrodor.model.Events;
import com.melrodor.melrodor.model.HomeConnectOvens;
import com.melrodor.melrodor.model.NotificationSettings;
import com.melrodor.melrodor.model.OvenStartResponse;
import com.melrodor.melrodor.model.OvenStatus;
import com.melrodor.melrodor.model.RecipeCommentList;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.RecipeList;
import com.melrodor.melrodor.model.SimilarRecipes;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.net.requests.AddCommentRequest;
import com.melrodor.melrodor.net.requests.AddCookbookRequest;
import com.melrodor.melrodor.net.requests.EmailLoginRequest;
import com.melrodor.melrodor.net.requests.EmailLoginSignUpRequest;
import com.melrodor.melrodor.net.requests.EmailSignUpRequest;
import com.melrodor.melrodor.net.requests.FacebookLoginRequest;
import com.melrodor.melrodor.net.requests.GCMRequest;
import com.melrodor.melrodor.net.requests.HomeConnectOAuthRequest;
import com.melrodor.melrodor.net.requests.HomeConnectOvenState;
import com.melrodor.melrodor.net.requests.HomeConnectStartOven;
import com.melrodor.melrodor.net.requests.PushStatusRequest;
import com.melrodor.melrodor.net.requests.RateRecipeRequest;
import com.melrodor.melrodor.net.requests.RecoverPasswordRequest;
import com.melrodor.melrodor.net.requests.ShareUrlRequest;
import com.melrodor.melrodor.net.requests.UninteractedIdsRequest;
import com.melrodor.melrodor.net.requests.WishToSaveRegisterRequest;
import com.melrodor.melrodor.net.responses.AddRecipeResponse;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.CookbookListResponse;
import com.melrodor.melrodor.net.responses.CookbookResponse;
import com.melrodor.melrodor.net.responses.ExpandedNotificationGroupResponse;
import com.melrodor.melrodor.net.responses.HCOvenStateResponse;
import com.melrodor.melrodor.net.responses.LoginCookbookResponse;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.melrodor.melrodor.net.responses.PushStatusResponse;
import com.melrodor.melrodor.net.responses.RateRecipeResponse;
import com.melrodor.melrodor.net.responses.ShareUrlResponse;
import com.melrodor.melrodor.net.responses.UnreadNotificationResponse;
import com.melrodor.melrodor.net.responses.WebSaveRecipeResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MelroDorAPI {

    /**
     * Both login overloads share a name and differ only in body type, so Java picks one by the
     * argument's static type; they post to different auth paths but yield the same LoginResponse
     * payload.
     */
    @POST("auth/user")
    Call<BaseServerResponse<LoginResponse>> login(@Body EmailLoginRequest request);

    @POST("auth/facebook")
    Call<BaseServerResponse<LoginResponse>> login(@Body FacebookLoginRequest request);

    /**
     * Both this method and dialogSignUp post to auth/register; the server receives whichever
     * fields the given request class serializes.
     */
    @POST("auth/register")
    Call<BaseServerResponse<LoginResponse>> signUp(@Body EmailSignUpRequest request);

    @POST("auth/register")
    Call<BaseServerResponse<LoginResponse>> dialogSignUp(@Body EmailLoginSignUpRequest request);

    /**
     * Declared with the raw envelope type, so the converter is given no payload type to build.
     */
    @GET("auth/logout")
    Call<BaseServerResponse> logout();

    @GET("categories")
    Call<BaseServerResponse<CategoryList>> getCategories();

    @GET("environments")
    Call<BaseServerResponse<EnvironmentList>> getEnvironments();

    /**
     * Registers through a separate path and returns LoginCookbookResponse rather than the plain
     * LoginResponse of the other sign-up calls.
     */
    @POST("auth/register/recipe")
    Call<BaseServerResponse<LoginCookbookResponse>> wishToSaveRegister(@Body WishToSaveRegisterRequest request);

    @POST("share/url")
    Call<BaseServerResponse<ShareUrlResponse>> getShareUrl(@Body ShareUrlRequest request);

    /**
     * The type argument fills the first path segment. For example, type "users", userId 7 and page
     * 2 give users/7/recipes?page=2, the same URL getUserRecipes builds. Path values are
     * percent-encoded, so a slash inside type becomes %2F instead of adding a segment.
     */
    @GET("{type}/{userId}/recipes")
    Call<BaseServerResponse<RecipeList>> getUserBlogRecipes(
            @Path("userId") int userId,
            @Path("type") String type,
            @Query("page") int pageIndex
    );

    /**
     * The image part name closes the quoted name and appends a filename, so Retrofit's
     * Content-Disposition header reads name="image"; filename="image.jpg". Retrofit skips a null
     * part, which lets a recipe be sent without an image.
     */
    @Multipart
    @POST("recipes")
    Call<BaseServerResponse<AddRecipeResponse>> addRecipe(
            @Part(value = "title") RequestBody title,
            @Part(value = "ingredients") RequestBody ingredients,
            @Part(value = "directions") RequestBody directions,
            @Part(value = "image\"; filename=\"image.jpg\" ") RequestBody imageFile);

    /**
     * Updates with POST to the recipe's own path. The int delete_image part is turned into a part
     * body by the configured converter, and a null image is left out as in addRecipe.
     */
    @Multipart
    @POST("recipes/{recipeId}")
    Call<BaseServerResponse<AddRecipeResponse>> updateRecipe(
            @Path("recipeId") int recipeId,
            @Part(value = "title") RequestBody title,
            @Part(value = "ingredients") RequestBody ingredients,
            @Part(value = "directions") RequestBody directions,
            @Part(value = "image\"; filename=\"image.jpg\" ") RequestBody imageFile,
            @Part(value = "delete_image") int deleteImage);

    @DELETE("recipes/{recipeId}")
    Call<BaseServerResponse<AddRecipeResponse>> deleteRecipe(@Path("recipeId") int recipeId);

    /**
     * Here the image part carries no filename, and its pixel size goes in two int parts next to
     * it.
     */
    @Multipart
    @POST("plugins/recipes")
    Call<BaseServerResponse<AddRecipeResponse>> addWebRecipeAsParts(
            @Part(value = "url") RequestBody url,
            @Part(value = "image") RequestBody image,
            @Part(value = "image_width") int width,
            @Part(value = "image_height") int height,
            @Part(value = "title") RequestBody title,
            @Part(value = "ingredients") RequestBody ingredients,
            @Part(value = "directions") RequestBody directions);

    /**
     * Same path as addWebRecipeAsParts with the image and size parts left out entirely.
     */
    @Multipart
    @POST("plugins/recipes")
    Call<BaseServerResponse<AddRecipeResponse>> addWebRecipeNoImageAsParts(
            @Part(value = "url") RequestBody url,
            @Part(value = "title") RequestBody title,
            @Part(value = "ingredients") RequestBody ingredients,
            @Part(value = "directions") RequestBody directions);

    @Multipart
    @POST("plugins")
    Call<BaseServerResponse<WebSaveRecipeResponse>> postRecipeUrl(
            @Part(value = "url") RequestBody url);

    @POST("users/{userId}/followers")
    Call<BaseServerResponse> followUser(@Path("userId") int userId);

    @DELETE("users/{userId}/followers")
    Call<BaseServerResponse> unfollowUser(@Path("userId") int userId);

    /**
     * POST adds the current user to the likers, and the DELETE below on the same path removes
     * them.
     */
    @POST("recipes/{recipeId}/likers")
    Call<BaseServerResponse> likeRecipe(@Path("recipeId") int recipeId);

    @DELETE("recipes/{recipeId}/likers")
    Call<BaseServerResponse> unlikeRecipe(@Path("recipeId") int recipeId);

    @GET("users/me/notificationcenter/unread")
    Call<BaseServerResponse<UnreadNotificationResponse>> getUnreadNotificationCount();

    /**
     * Reports notification ids in a body object; the reply is read only as the raw envelope.
     */
    @POST("users/me/notificationcenter/interacted")
    Call<BaseServerResponse> sendNotificationInteractedIds(@Body UninteractedIdsRequest interactUsersRequest);

    /**
     * Uses the same path as getUnreadNotificationCount, but DELETE clears the counter instead of
     * reading it.
     */
    @DELETE("users/me/notificationcenter/unread")
    Call<BaseServerResponse> resetNotificationCounter();

    @GET("users/me/notificationcenter/events")
    Call<BaseServerResponse<Events>> getNotificationCenter();

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null key or value with
     * IllegalArgumentException.
     */
    @GET("users/me/notificationcenter/expand")
    Call<BaseServerResponse<ExpandedNotificationGroupResponse>> expandNotificationGroup(@QueryMap Map<String, String> options);

    @GET("users/me/notificationcenter/settings")
    Call<BaseServerResponse<NotificationSettings>> getNotificationSettings();

    /**
     * The setting travels in the query string, not a body. For example, key "k" and value 1 give
     * settings?key=k&value=1. A null key omits that parameter.
     */
    @POST("users/me/notificationcenter/settings")
    Call<BaseServerResponse> putNotificationSetting(@Query("key") String key, @Query("value") int value);

    @GET("users/{id}/cookbooks")
    Call<BaseServerResponse<CookbookListResponse>> getUserCookbooks(@Path("id") int userId, @Query("page") int pageIndex);

    /**
     * Reads the cookbooks a user follows, parsed into the same model as getUserCookbooks.
     */
    @GET("users/{userId}/following")
    Call<BaseServerResponse<CookbookListResponse>> getUserSavedCookbooks(@Path("userId") int userId, @Query("page") int pageIndex);

    @GET("users/{userId}/recipes")
    Call<BaseServerResponse<RecipeList>> getUserRecipes(@Path("userId") int userId, @Query("page") int pageIndex);

    @GET("users/{userId}/followers")
    Call<BaseServerResponse<UserList>> getUserFollowers(@Path("userId") int userId, @Query("page") int pageIndex);

    /**
     * A profile is parsed into LoginResponse, the model the login calls also return.
     */
    @GET("users/{userId}")
    Call<BaseServerResponse<LoginResponse>> getUserProfile(@Path("userId") int userId);

    @GET("recipes/{recipeId}/savers")
    Call<BaseServerResponse<UserList>> getSavedUsers(@Path("recipeId") int recipeId, @Query("page") int pageIndex);

    @POST("recipes/{recipe-id}/comments")
    Call<BaseServerResponse> addCommentToRecipe(@Path("recipe-id") int recipeId, @Body AddCommentRequest addCommentRequest);

    @DELETE("recipes/{recipe-id}/comments/{comment-id}")
    Call<BaseServerResponse> deleteComment(@Path("recipe-id") int recipeId, @Path("comment-id") int commentId);

    /**
     * Unlike deleteComment on the same path, a reply posts an AddCommentRequest body.
     */
    @POST("recipes/{recipe-id}/comments/{comment-id}")
    Call<BaseServerResponse> replyComment(@Path("recipe-id") int recipeId, @Path("comment-id") int commentId, @Body AddCommentRequest addCommentRequest);

    /**
     * getReplyComments and getAllReplyComments build identical requests and parse the same model.
     */
    @GET("recipes/{recipe-id}/comments/{comment-id}")
    Call<BaseServerResponse<RecipeCommentList>> getReplyComments(@Path("recipe-id") int recipeId, @Path("comment-id") int commentId);

    @GET("recipes/{recipe-id}/comments/{comment-id}")
    Call<BaseServerResponse<RecipeCommentList>> getAllReplyComments(@Path("recipe-id") int recipeId, @Path("comment-id") int commentId);

    @GET("recipes/{recipe-id}/comments")
    Call<BaseServerResponse<RecipeCommentList>> getComments(@Path("recipe-id") int recipeId);

    @POST("recipes/{recipe-id}/comments/{comment-id}/likers")
    Call<BaseServerResponse> addLike(@Path("recipe-id") int recipeId, @Path("comment-id") int commentId);

    @DELETE("recipes/{recipe-id}/comments/{comment-id}/likers")
    Call<BaseServerResponse> deleteLike(@Path("recipe-id") int recipeId, @Path("comment-id") int commentId);

    /**
     * Raw envelope type, so no payload model is deserialized for the likers.
     */
    @GET("recipes/{recipe-id}/comments/{comment-id}/likers")
    Call<BaseServerResponse> getCommentLike(@Path("recipe-id") int recipeId, @Path("comment-id") int commentId);

    /**
     * A Void payload means only the envelope's own fields are read.
     */
    @POST("cookbooks/{cookbookId}/recipes/{recipeId}")
    Call<BaseServerResponse<Void>> addRecipeToCookbook(@Path("cookbookId") int cookbookId, @Path("recipeId") int recipeId);

    @DELETE("cookbooks/{cookbookId}/recipes/{recipeId}")
    Call<BaseServerResponse<Void>> deleteCookbookRecipe(@Path("cookbookId") int cookbookId, @Path("recipeId") int recipeId);

    @POST("cookbooks/{cookbookId}/followers")
    Call<BaseServerResponse<Void>> addSavedCookbook(@Path("cookbookId") int cookbookId);

    @DELETE("cookbooks/{cookbookId}/followers")
    Call<BaseServerResponse<Void>> removeSavedCookbook(@Path("cookbookId") int cookbookId);

    @GET("cookbooks/{cookbookId}/recipes")
    Call<BaseServerResponse<RecipeList>> getCookbookRecipes(@Path("cookbookId") int cookbookId, @Query("page") int pageIndex);

    @GET("recipes/search")
    Call<BaseServerResponse<RecipeList>> searchRecipe(@Query("q") String query, @Query("page") int pageIndex);

    @GET("users/search")
    Call<BaseServerResponse<UserList>> searchUser(@Query("q") String query, @Query("page") int pageIndex);

    @GET("cookbooks")
    Call<BaseServerResponse<CookbookList>> searchCookbook(@Query("q") String query, @Query("page") int pageIndex);

    /**
     * Shares the cookbooks path with searchCookbook but pages by offset and limit and parses a
     * different model.
     */
    @GET("cookbooks")
    Call<BaseServerResponse<CookbookListResponse>> getPopularCookbooks(@Query("offset") int offset, @Query("limit") int limit);

    @POST("cookbooks")
    Call<BaseServerResponse<CookbookResponse>> addCookbook(@Body AddCookbookRequest addCookbookRequest);

    /**
     * Edits with POST to the cookbook's id path, reusing the creation request type.
     */
    @POST("cookbooks/{cookbookId}")
    Call<BaseServerResponse<Void>> editCookbook(@Path("cookbookId") int cookbookId, @Body AddCookbookRequest addCookbookRequest);

    @DELETE("cookbooks/{cookbookId}")
    Call<BaseServerResponse<Void>> deleteCookbook(@Path("cookbookId") int cookbookId);

    @GET("device/notifications")
    Call<BaseServerResponse<PushStatusResponse>> getPushStatus();

    /**
     * Same declaration as getPushStatus; whether it runs asynchronously depends only on the caller
     * choosing enqueue over execute.
     */
    @GET("device/notifications")
    Call<BaseServerResponse<PushStatusResponse>> getPushStatusAsync();

    @POST("device/notifications")
    Call<BaseServerResponse<Void>> updatePushStatus(@Body PushStatusRequest pushStatusRequest);

    /**
     * Shares its POST path with updatePushStatus; the body class decides which fields are sent.
     */
    @POST("device/notifications")
    Call<BaseServerResponse> postGCMToken(@Body GCMRequest gcmRequest);

    /**
     * The notification id is a String path value, so a null id makes Retrofit throw before any
     * request is sent.
     */
    @POST("device/notification/{publicNotificationId}/open")
    Call<BaseServerResponse> onNotificationOpened(@Path("publicNotificationId") String publicNotificationId);

    /**
     * The sortOrder string becomes the last path segment and is percent-encoded.
     */
    @GET("recipes/toplist/saved/{sortOrder}")
    Call<BaseServerResponse<RecipeList>> getRecipeToplist(@Path("sortOrder") String sortOrder, @Query("page") int pageIndex);

    @GET("recipes/popular")
    Call<BaseServerResponse<RecipeList>> getPopularRecipes(@Query("page") int pageIndex);

    @GET("recipes/{recipeId}")
    Call<BaseServerResponse<RecipeDetail>> getRecipeDetail(@Path("recipeId") int recipeId);

    /**
     * The click endpoint is parsed into RecipeDetail like the plain detail call.
     */
    @GET("recipes/{recipeId}/click")
    Call<BaseServerResponse<RecipeDetail>> getRecipeExternalUrl(@Path("recipeId") int recipeId);

    @GET("recipes/{recipeId}/similar")
    Call<BaseServerResponse<RecipeDetail>> getRecipeSimilars(@Path("recipeId") int recipeId, @Query("page") int page);

    /**
     * Same endpoint as getRecipeSimilars but parsed into SimilarRecipes.
     */
    @GET("recipes/{recipeId}/similar")
    Call<BaseServerResponse<SimilarRecipes>> getRecipeSimilarsV2(@Path("recipeId") int recipeId, @Query("page") int page);

    @GET("recipes/{recipeId}/cookbooks")
    Call<BaseServerResponse<CookbookList>> getAttachedCookbooks(@Path("recipeId") int recipeId, @Query("page") int pageIndex);

    /**
     * The rating goes in the body, and the reply carries a RateRecipeResponse payload.
     */
    @POST("recipes/{recipeId}/raters")
    Call<BaseServerResponse<RateRecipeResponse>> rateRecipe(@Path("recipeId") int recipeId, @Body RateRecipeRequest rateRecipeRequest);

    @POST("auth/recover")
    Call<BaseServerResponse> recoverPassword(@Body RecoverPasswordRequest passwordRequest);

    //Home Connect
    @GET("homeconnect/ovens/{haid}/status")
    Call<BaseServerResponse<OvenStatus>> ovenStatus(@Path("haid") String haId);

    /**
     * Each oven call below takes the appliance id as a String path value, which is
     * percent-encoded; a null id fails before sending.
     */
    @GET("homeconnect/ovens")
    Call<BaseServerResponse<HomeConnectOvens>> getOvens();

    /**
     * Posts a settings body to the oven's setting path and returns HCOvenStateResponse, separate
     * from startOven's start path.
     */
    @POST("homeconnect/ovens/{haid}/setting")
    Call<BaseServerResponse<HCOvenStateResponse>> ovenState(@Path("haid") String haId, @Body HomeConnectOvenState state);

    @POST("homeconnect/ovens/{haid}/start")
    Call<BaseServerResponse<OvenStartResponse>> startOven(@Path("haid") String haId, @Body HomeConnectStartOven state);

    /**
     * No body is declared, so Retrofit posts an empty body to the stop path.
     */
    @POST("homeconnect/ovens/{haid}/stop")
    Call<BaseServerResponse> stopOven(@Path("haid") String haId);

    /**
     * Posts a HomeConnectOAuthRequest body and reads only the raw envelope.
     */
    @POST("homeconnect/oauth")
    Call<BaseServerResponse> sendOAuth(@Body HomeConnectOAuthRequest state);
}
