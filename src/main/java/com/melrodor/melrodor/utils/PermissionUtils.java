/*
 * Checks storage read and write permissions and starts the runtime request when one is missing.
 * The result then reaches the caller's onRequestPermissionsResult with code 2000 for read or 2001
 * for write. Activity overloads request through ActivityCompat. Fragment overloads request through
 * the fragment, so the result is delivered to that fragment.
 */
package com.melrodor.melrodor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtils {
	public final static int REQUEST_READ_EXTERNAL_STORAGE = 2000;
	public final static int REQUEST_WRITE_EXTERNAL_STORAGE = 2001;

	/**
	 * Returns true at once when granted; otherwise it fires the request and returns false, so
	 * false means a request is pending, not that the user refused.
	 */
	public static boolean hasReadExternalStoragePermission(Activity activity) {
		if (hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			return true;
		}
		String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE };
		ActivityCompat.requestPermissions(activity, permissions, REQUEST_READ_EXTERNAL_STORAGE);
		return false;
	}

	public static boolean hasReadExternalStoragePermission(Fragment fragment) {
		// The fragment must be attached so that getContext returns a context for the check.
		if (hasPermission(fragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
			return true;
		}
		String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE };
		fragment.requestPermissions(permissions, REQUEST_READ_EXTERNAL_STORAGE);
		return false;
	}

	public static boolean hasWriteExternalStoragePermission(Activity activity) {
		if (hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			return true;
		}
		String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		ActivityCompat.requestPermissions(activity, permissions, REQUEST_WRITE_EXTERNAL_STORAGE);
		return false;
	}

	public static boolean hasWriteExternalStoragePermission(Fragment fragment) {
		if (hasPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			return true;
		}
		String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		fragment.requestPermissions(permissions, REQUEST_WRITE_EXTERNAL_STORAGE);
		return false;
	}

	/**
	 * Only checks, never requests; it compares ContextCompat's result with PERMISSION_GRANTED.
	 */
	public static boolean hasPermission(final Context context, final String permission) {
		int hasPermission = ContextCompat.checkSelfPermission(context, permission);
		return hasPermission == PackageManager.PERMISSION_GRANTED;
	}
}
