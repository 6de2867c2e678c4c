/*
 * Reads a notification group's expanded items, whose "type" member names the kind of item and
 * whose "list" member holds the items. The type string picks cookbook, recipe or user parsing;
 * each branch runs a locally built Gson that carries this package's cookbook, recipe and user
 * deserializers, then sets the matching list on the builder. A missing list or an unknown type is
 * reported through ExceptionManager, and the builder is built with only the type set, if there was
 * one.
 */
package com.melrodor.melrodor.net.adapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.NotificationGroupItems;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.lang.reflect.Type;
import java.util.List;

public class NotificationGroupItemsTypeAdapter implements JsonDeserializer<NotificationGroupItems> {

    /**
     * These are the JSON member names for the type string and the item array.
     */
    private final String KEY_TYPE = "type";
    private final String KEY_LIST = "list";

    /**
     * Accepted type values, matched exactly and case-sensitively with equals.
     */
    private final String COOKBOOKS = "cookbook";
    private final String RECIPES = "recipe";
    private final String USERS = "user";



    @Override
    public NotificationGroupItems deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        final JsonObject jsonObject = json.getAsJsonObject();

        NotificationGroupItems.Builder builder = new NotificationGroupItems.Builder();

        // Starts as the empty string, so a missing "type" reaches the unknown-type branch as ""
        // and not as null.
        String type = "";

        if(jsonObject.has(KEY_TYPE)) {
            type = jsonObject.get(KEY_TYPE).getAsString();
            // The raw type goes to the builder before the list is checked, so the error returns
            // keep it too.
            builder.setType(type);
        }

        if (!jsonObject.has(KEY_LIST)) {
            String message = "Expanded Notification group had no items (no cookbooks, recipes nor users)\n" +
                    "Json was: " + json.toString();
            ExceptionManager.handleException("NotificationGroupItemsTypeAdapter", message, new JsonParseException(message));
            return builder.build();
        }

        // The Gson is rebuilt on every call and the context goes unused. List elements and
        // anything nested inside them that those adapters deserialize through their own context
        // are handled by this Gson and its three adapters.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Cookbook.class, new CookbookTypeAdapter());
        gsonBuilder.registerTypeAdapter(Recipe.class, new RecipeTypeAdapter());
        gsonBuilder.registerTypeAdapter(User.class, new UserTypeAdapter());
        final Gson gson = gsonBuilder.create();

        if (COOKBOOKS.equals(type)) {
            // The TypeToken keeps the generic element type at runtime, so Gson applies
            // CookbookTypeAdapter to each element of the list.
            Type t = new TypeToken<List<Cookbook>>() {}.getType();
            List<Cookbook> cookbooks = gson.fromJson(jsonObject.get(KEY_LIST), t);
            return builder.setCookbooks(cookbooks).build();

        } else if (RECIPES.equals(type)) {
            Type t = new TypeToken<List<Recipe>>() {}.getType();
            List<Recipe> cookbooks = gson.fromJson(jsonObject.get(KEY_LIST), t);
            return builder.setRecipes(cookbooks).build();

        } else if (USERS.equals(type)) {
            Type t = new TypeToken<List<User>>() {}.getType();
            List<User> cookbooks = gson.fromJson(jsonObject.get(KEY_LIST), t);
            return builder.setUsers(cookbooks).build();

        } else {
            // Any other value ends up here, including the empty string left by a missing "type".
            String message = "Unknown expanded Notification group items type \"" + type + "\"\n" +
                    "Json was: " + json.toString();
            ExceptionManager.handleException("NotificationGroupItemsTypeAdapter", message, new JsonParseException(message));
            return builder.build();
        }
    }
}
