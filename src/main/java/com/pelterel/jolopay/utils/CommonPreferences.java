/*
 * Stores one string under a key in a private preference file, applied without waiting for the disk
 * write.
 */
package com.pelterel.jolopay.utils;

import android.content.Context;

public class CommonPreferences {

	public static void saveData(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
