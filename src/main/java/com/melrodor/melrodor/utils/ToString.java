/*
 * Builds a readable, multi-line dump of an Intent's extras for logging. Each key gets one "key :
 * value (class)" line inside braces, and fixed messages are returned when the intent or its extras
 * are null.
 */
package com.melrodor.melrodor.utils;

import android.content.Intent;
import android.os.Bundle;

import java.util.Set;

/**
 * A collection of toString methods for android components
 */
public final class ToString {
	public static String intentExtras(final Intent intent) {
		if (intent == null) {
			return "Intent was null";
		}

		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return "Intent extras was null";
		}

		StringBuilder builder = new StringBuilder().append("Intent extras {\n");
		Set<String> keys = bundle.keySet();
		for (String key : keys) {
			// A key stored with a null value returns null here, and it is printed as null for both
			// the value and the type.
			Object value = bundle.get(key);
			if (value == null) {
				builder.append(String.format("%s : %s (%s)\n", key, "null", "null"));
			} else {
				builder.append(String.format("%s : %s (%s)\n", key, value.toString(), value.getClass().getName()));
			}
		}
		builder.append('}');

		return builder.toString();
	}
}
