package com.android.packagelib.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's library preference helper: one SharedPreferences file.
 */
public class SharePreferceTool {

	private final SharedPreferences sp;

	private SharePreferceTool(Context context) {
		sp = context.getApplicationContext().getSharedPreferences("config",
				Context.MODE_PRIVATE);
	}

	public static SharePreferceTool getInstance(Context context) {
		return new SharePreferceTool(context);
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}
}
