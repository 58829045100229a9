package com.android.packagelib.utils;

import android.content.res.Resources;

/** Stand-in for the maker's library screen helper: dp to px by the display density. */
public class ScreenUtility {

	private static final ScreenUtility INSTANCE = new ScreenUtility();

	public static ScreenUtility getInstance() {
		return INSTANCE;
	}

	public int dip2px(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
