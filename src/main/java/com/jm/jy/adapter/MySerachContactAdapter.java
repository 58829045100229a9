/*
 * Backs the contact search list with ContractBean rows, each drawn in the platform two-line item
 * as name over phone. updateListView swaps in a new result list and asks the list to redraw.
 */
package com.jm.jy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jm.jy.bean.ContractBean;

import java.util.List;

/** 搜索到的联系人: 名字和号码 */
public class MySerachContactAdapter extends BaseAdapter {

	private Context context;
	private List<ContractBean> list;

	public MySerachContactAdapter(Context context, List<ContractBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list appear on
	 * the next redraw.
	 */
	public void updateListView(List<ContractBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever updateListView brings a different
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one and inflates only otherwise.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		ContractBean bean = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean
				.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean
				.getPhone());
		return convertView;
	}
}
