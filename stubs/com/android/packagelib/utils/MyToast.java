package com.android.packagelib.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the maker's library toast helper. */
public class MyToast {

	public static void showShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
