/*
 * Supplies the twelve keypad labels in grid order (1 to 9, then *, 0 and #), each drawn with the
 * item_key layout.
 */
package com.jm.jy.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jm.jy.R;

/** 拨号键盘: 1-9, *, 0, # */
public class PhoneNumberAdapter extends ArrayAdapter<String> {

	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "*", "0", "#" };

	public PhoneNumberAdapter(Context context) {
		super(context, R.layout.item_key, KEYS);
	}
}
