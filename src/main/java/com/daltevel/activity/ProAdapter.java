/*
 * Adapts a list of string maps to property rows, filling each row's title, subtitle and price from
 * the map's "PropertyName", "Street" and "P" entries.
 */
package com.daltevel.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltevel.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per listing: its name, street and price. getItem returns the row's map.
 */
public class ProAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so rows added to this list by its owner show once the adapter is
	 * notified.
	 */
	private ArrayList<HashMap<String, String>> list;

	public ProAdapter(Context context, ArrayList<HashMap<String, String>> list) {
		this.context = context;
		this.list = list;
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
		// The position serves as the id, so an id changes when rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the list offers one; only a fresh row is inflated, with
		// attachToRoot false because the ListView adds it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_property, parent, false);
		}
		HashMap<String, String> item = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.get("PropertyName"));
		((TextView) convertView.findViewById(R.id.subtitle)).setText(item.get("Street"));
		((TextView) convertView.findViewById(R.id.price)).setText(item.get("P"));
		return convertView;
	}
}
