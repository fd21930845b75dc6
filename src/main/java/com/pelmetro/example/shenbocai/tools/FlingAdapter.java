/*
 * An ArrayAdapter over a string array whose four-argument getView ignores both positions and
 * returns a new empty View on each call.
 */
package com.pelmetro.example.shenbocai.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class FlingAdapter extends ArrayAdapter {
	private Context mContext;

	public FlingAdapter(Context mContext, int resourceId, String[] items){
		super(mContext, resourceId, items);
		this.mContext = mContext;
	}

	public View getView(int now_position,int position, View convertView, ViewGroup parent) {
		View v = new View(mContext);
		return v;
	}
}
