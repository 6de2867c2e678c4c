/*
 * Turns a push payload Bundle into a typed PushBase. The Bundle must hold a JSON string under
 * "json", which is parsed into an object that must carry "targetAction". That action string picks
 * the concrete push class, and Gson then maps the whole JSON object onto it. Bad input is reported
 * by exceptions, never by a null result. Missing data, a missing action or an unknown action throw
 * IllegalArgumentException, and malformed JSON fails in Gson's parser.
 */
package com.melrodor.melrodor.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.melrodor.melrodor.model.push.PushBase;
import com.melrodor.melrodor.model.push.PushNotificationCookbook;
import com.melrodor.melrodor.model.push.PushNotificationRecipe;
import com.melrodor.melrodor.model.push.PushNotificationUser;
import com.melrodor.melrodor.model.push.PushPopular;
import com.melrodor.melrodor.model.push.PushSearch;
import com.melrodor.melrodor.model.push.PushTopList;
import com.melrodor.melrodor.model.push.PushWebView;
import com.melrodor.melrodor.utils.exception.ParseException;

import timber.log.Timber;

public class PushUtils {
	/**
	 * Public so callers can use the same key; getPush rejects any payload without it.
	 */
	public static final String KEY_TARGET_ACTION = "targetAction";
	private static final String KEY_DATA = "json";

	public static PushBase getPush(final Bundle pushData) throws IllegalArgumentException, ParseException, JsonSyntaxException, IllegalStateException {
		if (apiDataIsMissingIn(pushData)) {
			throw new IllegalArgumentException("Push does not contain push data. Bundle was " + pushData);
		}

		PushBase push;
		JsonParser jsonParser = new JsonParser();
		// Valid JSON that is not an object, such as an array like [1], makes getAsJsonObject throw
		// IllegalStateException.
		JsonObject jsonObject = jsonParser.parse(pushData.getString(KEY_DATA)).getAsJsonObject();

		if (!jsonObject.has(KEY_TARGET_ACTION)) {
			throw new IllegalArgumentException("Push is missing 'targetAction'. Data was " + jsonObject.toString());
		}

		push = jsonObjectToPushBase(jsonObject);
		return push;
	}

	/**
	 * A null Bundle counts as missing data, so getPush throws IllegalArgumentException with its
	 * message rather than failing later on the null.
	 */
	private static boolean apiDataIsMissingIn(Bundle bundle) {
		return (bundle == null) || bundleIsMissingKey(bundle, KEY_DATA);
	}

	private static PushBase jsonObjectToPushBase(final JsonObject jsonObject) throws IllegalArgumentException, JsonSyntaxException {
		Timber.d("PushBase " + jsonObject.toString());
		PushBase push;
		// A primitive value is read as text, so a numeric action 5 becomes "5"; a nested object or
		// array value throws here instead.
		String targetAction = jsonObject.get(KEY_TARGET_ACTION).getAsString();
		final Gson data = new Gson();
		// The checks run in this order and the first match wins, so an action accepted by two
		// classes maps to the earlier one.
		if (PushNotificationRecipe.isThisPush(targetAction)) {
			push = data.fromJson(jsonObject.toString(), PushNotificationRecipe.class);
		} else if (PushNotificationUser.isThisPush(targetAction)) {
			push = data.fromJson(jsonObject.toString(), PushNotificationUser.class);
		} else if (PushNotificationCookbook.isThisPush(targetAction)) {
			push = data.fromJson(jsonObject.toString(), PushNotificationCookbook.class);
		} else if (PushTopList.isThisPush(targetAction)) {
			push = data.fromJson(jsonObject.toString(), PushTopList.class);
		} else if (PushPopular.isThisPush(targetAction)) {
			push = data.fromJson(jsonObject.toString(), PushPopular.class);
		} else if (PushSearch.isThisPush(targetAction)) {
			push = data.fromJson(jsonObject.toString(), PushSearch.class);
		} else if (PushWebView.isThisPush(targetAction)) {
			push = data.fromJson(jsonObject.toString(), PushWebView.class);
		} else {
			String errorMessage = "No type matching push found. Push data was " + jsonObject.toString();
			throw new IllegalArgumentException(errorMessage);
		}
		return push;
	}

	private static boolean bundleIsMissingKey(Bundle bundle, String key) {
		return !bundle.containsKey(key);
	}
}
