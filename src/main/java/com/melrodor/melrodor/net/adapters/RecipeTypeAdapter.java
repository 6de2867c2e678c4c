/*
 * Turns a recipe JSON object into a Recipe through its builder, with a required "id" and many
 * optional members. Nested objects such as url, stats, site, me and user go back through the Gson
 * context. A plain string image is turned into one path used for all three image sizes, and an
 * "amplitude" object gives only its reference string. The two private helpers strip the height and
 * crop query parameters from that image path.
 */
package com.melrodor.melrodor.net.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.Me;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeImage;
import com.melrodor.melrodor.model.RecipeUrl;
import com.melrodor.melrodor.model.Site;
import com.melrodor.melrodor.model.Stats;
import com.melrodor.melrodor.model.User;

import java.lang.reflect.Type;

import timber.log.Timber;

public class RecipeTypeAdapter implements JsonDeserializer<Recipe> {

    /**
     * When true, each raw JSON input is logged through Timber at debug level.
     */
    private boolean LOG_ENABLED = false;

    @Override
    public Recipe deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (LOG_ENABLED) {
            Timber.d("deserialize: %s", (json == null) ? "null" : json.toString());
        }

        // A null element yields a Recipe built with no fields set.
        if (json == null) {
            return new Recipe.Builder().build();
        }

        final JsonObject jsonObject = json.getAsJsonObject();

        // A missing "id" makes get return null, so getAsInt throws.
        Recipe.Builder recipeBuilder = new Recipe.Builder()
                .id(jsonObject.get("id").getAsInt());

        if (jsonObject.has("title")) {
            recipeBuilder.title(jsonObject.get("title").getAsString());
        }

        recipeBuilder.url((jsonObject.has("url")) ? (RecipeUrl) context.deserialize(jsonObject.get("url"), RecipeUrl.class) : null);

        recipeBuilder.stats((jsonObject.has("stats")) ? (Stats) context.deserialize(jsonObject.get("stats"), Stats.class) : null);

        recipeBuilder.site((jsonObject.has("site")) ? (Site) context.deserialize(jsonObject.get("site"), Site.class) : null);

        if (jsonObject.has("image")) {

            // Only a non-object image value is handled below, so an object-valued "image" leaves
            // the recipe without an image.
            RecipeImage.Builder imageBuilder = new RecipeImage.Builder();

            // A plain image path string is used for all three sizes
            if (!jsonObject.get("image").isJsonObject()) {
                String path = jsonObject.get("image").getAsString();

                // A scheme-relative path gets "http:" in front of it first.
                if (!path.startsWith("http")) {
                    path = "http:" + path;
                }

                // The query is trimmed in order: height, then crop, then a trailing "&". For
                // example a path ending "?w=300&h=200&c=1" becomes "?w=300&c=1", then "?w=300&",
                // and finally "?w=300".
                path = removeImageHeight(path);
                path = removeImageCrop(path);

                if (path.endsWith("&")) {
                    path = path.substring(0, path.length() - 1);
                }

                // All three sizes share one path string but each gets its own Image object.
                imageBuilder.smallImage(new Image.Builder().path(path).build());
                imageBuilder.mediumImage(new Image.Builder().path(path).build());
                imageBuilder.bigImage(new Image.Builder().path(path).build());

                RecipeImage recipeImage = imageBuilder.build();

                recipeBuilder.image(recipeImage);
            }
        }

        final Me me = new Me();

        // A missing "me" gives the fresh Me above instead of null.
        recipeBuilder.me((jsonObject.has("me")) ? (Me) context.deserialize(jsonObject.get("me"), Me.class) : me);

        if (jsonObject.has("user")) {
            recipeBuilder.user((User) context.deserialize(jsonObject.get("user"), User.class));
        }

        if (jsonObject.has("ingredients")) {
            recipeBuilder.ingredients(jsonObject.get("ingredients").getAsString());
        }

        if (jsonObject.has("directions")) {
            recipeBuilder.directions(jsonObject.get("directions").getAsString());
        }

        if (jsonObject.has("amplitude")) {
            // getAsJsonObject throws if "amplitude" is present but is not an object.
            JsonObject amplitude = jsonObject.getAsJsonObject("amplitude");

            if(amplitude.has("reference")) {
                recipeBuilder.amplitudeReference(amplitude.get("reference").getAsString());
            }
        }

        // degrees is set only when present; otherwise the builder's own value applies.
        if (jsonObject.has("degrees")) {
            recipeBuilder.degrees(jsonObject.get("degrees").getAsInt());
        }

        return recipeBuilder.build();
    }

    // Removes the "h=" parameter together with its trailing "&", if it has one
    private String removeImageHeight(String imagePath) {

        // Only the first "h=" is looked at. When it is the last parameter there is no "&" after
        // it, and the path is cut off where it starts.
        int index = imagePath.indexOf("h=");

        if (index < 0) {
            return imagePath;
        }

        // path runs from "h=" to the end, and everything up to and including its first "&" is the
        // text to remove.
        String path = imagePath.substring(index);
        int endGroup = path.indexOf("&");

        if (endGroup > -1) {
            // For example, "?h=2&x=1" gives the text "h=2&", and replacing it leaves "?x=1".
            imagePath = imagePath.replace(path.substring(0, endGroup + 1), "");
        } else {
            // For example, "?w=3&h=2" becomes "?w=3&", and the caller then trims that trailing
            // "&".
            imagePath = imagePath.substring(0, index);
        }

        return imagePath;
    }

    // Cuts the path off where the "c=" parameter starts
    private String removeImageCrop(String imagePath) {
        int index = imagePath.indexOf("c=");

        if (index < 0) {
            return imagePath;
        }

        // Everything from "c=" onward is dropped, later parameters included, so "?c=1&w=3" becomes
        // "?".
        return imagePath.substring(0, index);
    }
}
