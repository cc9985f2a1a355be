/*
 * get and save choose the typed call from the runtime class of the value they receive, so a key
 * must be read with the same kind of default it was written with.
 */
package com.renletix.xxjfsc.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.renletix.xxjfsc.application.ProjectApp;

/**
 * Keeps the app's settings in one SharedPreferences file. Integers are kept as
 * ints, everything else as strings.
 */
public class PreferenceManager {
	private static final String NAME = "config";

	private static SharedPreferences getPreferences() {
		return ProjectApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static Object get(String key, Object defaultValue) {
		SharedPreferences sp = getPreferences();
		if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		}
		// Any default that is not an Integer goes through String.valueOf, so a null default comes
		// back as the text null.
		return sp.getString(key, String.valueOf(defaultValue));
	}

	public static void save(String key, Object value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		// apply writes to disk in the background, so save returns before the file is updated,
		// while later reads in memory see the new value at once.
		editor.apply();
	}
}
