/*
 * Turns a cookbook JSON object into a Cookbook through its builder. The "id" is required; the text
 * fields, stats and user are read only when present, and stats and user are handed to the Gson
 * context for deserialization. Image entries are plain path strings, made absolute with an "http:"
 * prefix, and a missing "me" is replaced by a default-constructed Me.
 */
package com.melrodor.melrodor.net.adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.Me;
import com.melrodor.melrodor.model.Stats;
import com.melrodor.melrodor.model.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CookbookTypeAdapter implements JsonDeserializer<Cookbook> {
    @Override
    public Cookbook deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();

        Cookbook.Builder cookbookBuilder = new Cookbook.Builder();
        // A missing "id" makes get return null, so getAsInt fails with a NullPointerException.
        cookbookBuilder.cookbookId(jsonObject.get("id").getAsInt());

        if (jsonObject.has("name")) {
            cookbookBuilder.title(jsonObject.get("name").getAsString());
        }
        if (jsonObject.has("description")) {
            cookbookBuilder.description(jsonObject.get("description").getAsString());
        }
        if (jsonObject.has("url")) {
            cookbookBuilder.url(jsonObject.get("url").getAsString());
        }
        if (jsonObject.has("slug")) {
            cookbookBuilder.slug(jsonObject.get("slug").getAsString());
        }

        // When absent, stats is passed explicitly as null, whereas the other optional fields just
        // leave the builder untouched.
        cookbookBuilder.stats((jsonObject.has("stats")) ? (Stats) context.deserialize(jsonObject.get("stats"), Stats.class) : null);

        if (jsonObject.has("user")) {
            cookbookBuilder.user((User) context.deserialize(jsonObject.get("user"), User.class));
        }

        if (jsonObject.has("images")) {
            final List<Image> imageList = new ArrayList<Image>();
            JsonArray imagesJsonArray = jsonObject.getAsJsonArray("images");
            for (int i =0; i<imagesJsonArray.size(); i++){
                // JSON null entries are dropped, so ["//a.jpg", null] gives one image.
                if (!imagesJsonArray.get(i).isJsonNull()) {
                    String imagePath = imagesJsonArray.get(i).getAsString();
                    if (!imagePath.startsWith("http")) {
                        imagePath = "http:" + imagePath;
                    }
                    Image image = new Image.Builder().path(imagePath).build();
                    imageList.add(image);
                }
            }
            cookbookBuilder.images(imageList);
        }

        Me me = new Me();

        // Without a "me" member the cookbook gets the fresh Me above instead of null.
        cookbookBuilder.me((jsonObject.has("me")) ? (Me) context.deserialize(jsonObject.get("me"), Me.class) : me);

        return cookbookBuilder.build();
    }
}
