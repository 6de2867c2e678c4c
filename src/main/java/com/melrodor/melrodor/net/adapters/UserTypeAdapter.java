/*
 * Builds a User from a JSON object for Gson by reading each known key and passing its value to
 * User.Builder. Only "id" is read unconditionally; every other key is applied only when present,
 * so absent keys leave whatever the builder starts with. Avatar paths are given an "http:" prefix
 * when they lack a scheme. Nested "stats", "me" and "recipes" values are handed back to the Gson
 * context, so they go through whatever that Gson instance uses for Stats, Me and BlogRecipe.
 */
package com.melrodor.melrodor.net.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melrodor.melrodor.model.BlogRecipe;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.Me;
import com.melrodor.melrodor.model.Stats;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.UserAvatar;

import java.lang.reflect.Type;

/**
 * Converts json to {@link com.melrodor.melrodor.model.User}.
 */
public class UserTypeAdapter implements JsonDeserializer<User> {

	/* ************************************************************************************************
	 * * PUBLIC METHODS
	 * *********************************************************************************************
	 */

	@Override
	public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
		// object, so arrays or primitives fail here.
		JsonObject userObject = json.getAsJsonObject();

		User.Builder builder = new User.Builder();

		// The id is the only key read without a has check, so every payload must carry it; when it
		// is absent, get returns null and this call fails.
		final int id = userObject.get("id").getAsInt();
		builder.userId(id);

		if (userObject.has("email")) {
			builder.email(userObject.get("email").getAsString());
		}

		if (userObject.has("first_name")) {
			builder.firstName(userObject.get("first_name").getAsString());
		}

		if (userObject.has("last_name")) {
			builder.lastName(userObject.get("last_name").getAsString());
		}

		if (userObject.has("facebook_id")) {
			builder.facebookId(userObject.get("facebook_id").getAsString());
		}


		if (userObject.has("is_home_connected")) {
			builder.isHomeConnectUser(userObject.get("is_home_connected").getAsBoolean());
		}

		if (userObject.has("image")) {
			// This path is used for the avatar; the unchanged string is stored separately by the
			// image block further down.
			String url = userObject.get("image").getAsString();

			if (!url.startsWith("http")) {
				url = "http:" + url;
			}

			// The single image serves as both the small and the medium avatar.
			builder.userAvatar(new UserAvatar.Builder()
					.smallImage(new Image.Builder().path(url).build())
					.mediumImage(new Image.Builder().path(url).build())
					.build()
			);

		}

		// This block runs after the image block, so when both keys are present this avatar
		// replaces the one built from "image".
		if (userObject.has("images")) {

			// A size absent from images.avatar keeps this initial value, and an Image is still
			// built for that size with it.
			String smallImageUrl = "";
			String mediumImageUrl = "";

			// Checking "avatar" first matters because getAsJsonObject on a missing key returns
			// null and the following has call would then fail.
			if (userObject.getAsJsonObject("images").has("avatar") &&
					userObject.getAsJsonObject("images").getAsJsonObject("avatar").has("small")) {
				smallImageUrl = userObject.getAsJsonObject("images").getAsJsonObject("avatar").getAsJsonPrimitive("small").getAsString();
				if (!smallImageUrl.startsWith("http")) {
					smallImageUrl = "http:" + smallImageUrl;
				}
			}

			if (userObject.getAsJsonObject("images").has("avatar") &&
					userObject.getAsJsonObject("images").getAsJsonObject("avatar").has("medium")) {
				mediumImageUrl = userObject.getAsJsonObject("images").getAsJsonObject("avatar").getAsJsonPrimitive("medium").getAsString();
				if (!mediumImageUrl.startsWith("http")) {
					mediumImageUrl = "http:" + mediumImageUrl;
				}
			}
			builder.userAvatar(new UserAvatar.Builder()
					.smallImage(new Image.Builder().path(smallImageUrl).build())
					.mediumImage(new Image.Builder().path(mediumImageUrl).build())
					.build()
			);
		}

		if (userObject.has("username")) {
			builder.userName(userObject.get("username").getAsString());
		}

		if (userObject.has("name")) {
			builder.name(userObject.get("name").getAsString());
		}

		if (userObject.has("slug")) {
			builder.slug(userObject.get("slug").getAsString());
		}

		// Stores the "image" string as received, without the "http:" prefix added to the avatar
		// paths.
		if (userObject.has("image")) {
			builder.image(userObject.get("image").getAsString());
		}

		if (userObject.has("stats")) {
			builder.userStats((Stats) context.deserialize(userObject.get("stats"), Stats.class));
		}

		if (userObject.has("is_new")) {
			builder.isNewUser(userObject.get("is_new").getAsBoolean());
		}

		if (userObject.has("is_site")) {
			builder.isSite(userObject.get("is_site").getAsBoolean());
		}

		if (userObject.has("me")) {
			builder.me((Me) context.deserialize(userObject.get("me"), Me.class));
		}

		if (userObject.has("recipes")) {
			builder.recipe((BlogRecipe) context.deserialize(userObject.get("recipes"), BlogRecipe.class));
		}

		if (userObject.has("is_site")) {
			builder.isSite(userObject.get("is_site").getAsBoolean());
		}

		return builder.build();
	}


}
