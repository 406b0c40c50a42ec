/*
 * Reads and writes single boolean and string values in a named private SharedPreferences file,
 * opened from the application context on each call. name selects the file and key the entry, and
 * defaultValue is returned when the key is absent.
 */
package com.dorrara.dorrara.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrara.dorrara.app.AppContext;

public class PreferenceUtils {


	public static boolean getBoolean4(String name, String key, boolean defaultValue) {
		SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);

		return sharedPreferences.getBoolean(key,defaultValue);
	}
	public static void putBoolean(String name, String key, boolean value) {
		SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean(key,value);
		// apply saves in the background, so readers in this process see the value at once, but it
		// reaches disk later.
		edit.apply();
	}
	public static String getString4(String name, String key, String defaultValue) {
		SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);

		return sharedPreferences.getString(key,defaultValue);
	}
	public static void putString(String name, String key, String value) {
		SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(key,value);
		edit.apply();
	}


}
