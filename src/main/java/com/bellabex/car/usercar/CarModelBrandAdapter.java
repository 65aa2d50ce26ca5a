/*
 * Binds a cursor of model names to rows with a single text view and lets callers read the model
 * name at a list position.
 */
package com.bellabex.car.usercar;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.bellabex.car.R;

public class CarModelBrandAdapter extends CursorAdapter {

	private LayoutInflater inflater;
	private CarModelBrandViewHolder holder;
	private int contentPos;

	public CarModelBrandAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
		inflater = LayoutInflater.from(context);
		initCursorPos();		
	}

	private void initCursorPos() {
		Cursor cursor = getCursor();
		// Read once from the initial cursor; any cursor swapped in later must keep the models
		// column.
		contentPos = cursor.getColumnIndex("models");
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		holder = (CarModelBrandViewHolder) view.getTag();
		holder.nameView.setText(cursor.getString(contentPos));
	}

	/**
	 * Moves the cursor to that position through getItem and returns its models column, or an empty
	 * string when no cursor comes back.
	 */
	public String getStr(int position) {
		Cursor cursor = (Cursor) getItem(position);
		return cursor != null ? cursor.getString(contentPos) : "";
	} 


	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		holder = new CarModelBrandViewHolder(this);
		View view = inflater.inflate(R.layout.car_models_brand_item, null);
		holder.nameView = (TextView) view.findViewById(R.id.name);
		view.setTag(holder);
		return view;
	}

}
