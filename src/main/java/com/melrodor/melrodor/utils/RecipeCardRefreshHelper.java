/*
 * Keeps three independent boolean flags in the "refreshCard" shared preferences file, each
 * defaulting to false when never written. Two flags have plain setters and getters. The third is a
 * one-shot signal: sharedRecipeIsUpdated sets it, and isSharedRecipeImageUpdated reads and then
 * clears it. Writes use apply, so disk writes are asynchronous, but later reads through the same
 * preferences see the new value at once.
 */
package com.melrodor.melrodor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RecipeCardRefreshHelper {

	private static final String PREFS_NAME = "refreshCard";
	private static final String IS_RECIPE_CHANGE = "recipeUpdate";
	private static final String IS_UPDATE_TYPE = "recipeUpdateType";
	/**
	 * Key of the one-shot flag, read and reset only through isSharedRecipeImageUpdated and
	 * setSharedRecipeStatus.
	 */
	private static final String RECIPE_UPDATED = "RecipeCardRefreshHelper.RECIPE_UPDATED";

	public static boolean isSharedPrefUpdate(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		return settings != null && settings.getBoolean(IS_RECIPE_CHANGE, false);
	}

	public static boolean getSharedPrefUpdateType(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		return settings != null && settings.getBoolean(IS_UPDATE_TYPE, false);
	}

	public static void setSharedPref(Context context, boolean isRecipeChange) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor;
		editor = settings.edit();
		editor.putBoolean(IS_RECIPE_CHANGE, isRecipeChange);
		editor.apply();
	}

	public static void setSharedPrefRecipeUpdate(Context context, boolean isRecipeUpdate) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor;
		editor = settings.edit();
		editor.putBoolean(IS_UPDATE_TYPE, isRecipeUpdate);
		editor.apply();
	}

	public static void sharedRecipeIsUpdated(Context context) {
		setSharedRecipeStatus(true, context);
	}

	/**
	 * Reads and then clears the flag. The first call after sharedRecipeIsUpdated returns true, and
	 * each later call returns false until the flag is set again.
	 */
	public static boolean isSharedRecipeImageUpdated(Context context) {
		boolean isUpdated = context.getSharedPreferences(PREFS_NAME, 0).getBoolean(RECIPE_UPDATED, false);
		setSharedRecipeStatus(false, context);
		return isUpdated;
	}

	private static void setSharedRecipeStatus(boolean status, Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor;
		editor = settings.edit();
		editor.putBoolean(RECIPE_UPDATED, status);
		editor.apply();
	}
}
