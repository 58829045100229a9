/*
 * Draws call-log rows from maps whose "name", "number", "type" and "date" entries fill four
 * TextViews of item_record. The list is held by reference, so getCount always reflects its current
 * size.
 */
package com.jm.jy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jm.jy.R;

import java.util.List;
import java.util.Map;

/** 通话记录: 名字, 号码, 类型, 时间 */
public class RecordAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> listItems;

	public RecordAdapter(Context context, List<Map<String, Object>> listItems) {
		this.context = context;
		this.listItems = listItems;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_record, parent, false);
		}
		// A key that is missing from the map gives null, which shows as an empty field.
		Map<String, Object> map = listItems.get(position);
		setText(convertView, R.id.tv_name, map.get("name"));
		setText(convertView, R.id.tv_number, map.get("number"));
		setText(convertView, R.id.tv_type, map.get("type"));
		setText(convertView, R.id.tv_date, map.get("date"));
		return convertView;
	}

	/**
	 * Casts the value to CharSequence, so a number stored as a Long or Integer throws
	 * ClassCastException here; null is allowed and sets empty text.
	 */
	private void setText(View item, int id, Object text) {
		((TextView) item.findViewById(id)).setText((CharSequence) text);
	}
}
