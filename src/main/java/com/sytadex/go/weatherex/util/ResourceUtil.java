/*
 * Turns resource names into ids in the app's own package by asking Resources.getIdentifier with a
 * fixed type; getIdentifier gives 0 for a name that is not found.
 */
package com.sytadex.go.weatherex.util;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package.
 */
public class ResourceUtil {

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	/**
	 * Package-private so other helpers in this package can look up further types, such as "xml".
	 */
	static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
