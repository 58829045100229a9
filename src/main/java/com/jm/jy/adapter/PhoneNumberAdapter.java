package com.jm.jy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jm.jy.R;

/** 拨号键盘: 1-9, *, 0, # */
public class PhoneNumberAdapter extends BaseAdapter {

	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "*", "0", "#" };
	private Context context;

	public PhoneNumberAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return KEYS.length;
	}

	@Override
	public Object getItem(int position) {
		return KEYS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_key, parent, false);
		}
		((TextView) convertView).setText(KEYS[position]);
		return convertView;
	}
}
