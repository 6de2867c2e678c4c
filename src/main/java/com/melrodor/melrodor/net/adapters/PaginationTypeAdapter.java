/*
 * Builds a Pagination from a JSON object with required "current", "total" and "items" counts and a
 * required "url" object. DeepLinkUtils turns that object's "first" and "last" links into page
 * numbers, and the whole url object is also deserialized into a RecipeCommentUrl.
 */
package com.melrodor.melrodor.net.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.RecipeCommentUrl;
import com.melrodor.melrodor.utils.DeepLinkUtils;

import java.lang.reflect.Type;

public class PaginationTypeAdapter implements JsonDeserializer<Pagination> {

    @Override
    public Pagination deserialize(final JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();

        // All three counts are required, since a missing key makes get return null and the
        // getAsInt call fail.
        Pagination.Builder paginationBuilder = new Pagination.Builder()
                .currentPage(jsonObject.get("current").getAsInt())
                .totalPages(jsonObject.get("total").getAsInt())
                .totalItems(jsonObject.get("items").getAsInt());

        // The "url" object and its "first" and "last" strings must all be present for these
        // lookups.
        final JsonObject urlJsonObject = jsonObject.get("url").getAsJsonObject();
        paginationBuilder
                .firstPage(DeepLinkUtils.getPageNumberFromUrl(urlJsonObject.get("first").getAsString()))
                .lastPage(DeepLinkUtils.getPageNumberFromUrl(urlJsonObject.get("last").getAsString()));

        if (jsonObject.has("url")) {
            paginationBuilder.url((RecipeCommentUrl) context.deserialize(jsonObject.get("url"), RecipeCommentUrl.class));
        }

        return paginationBuilder.build();
    }
}
