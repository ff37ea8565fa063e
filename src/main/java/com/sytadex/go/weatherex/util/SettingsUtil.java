package com.sytadex.go.weatherex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settle setting, kept in the app's SharedPreferences. It is on until it is turned off.
 */
public class SettingsUtil {

	private static final String KEY_SETTLE = "settle";

	private static SharedPreferences getPreferences(Context context) {
		// One preference file per app, named after its package and private to it.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static boolean isSettle(Context context) {
		return getPreferences(context).getBoolean(KEY_SETTLE, true);
	}

	public static void setSettle(Context context, boolean settle) {
		// apply writes to disk in the background; reads in this process see the new value at once.
		getPreferences(context).edit().putBoolean(KEY_SETTLE, settle).apply();
	}
}
