/*
 * Binds a cursor of car brands to list rows that show a brand name, a logo from the app assets
 * and, on the first row of each letter group, a letter header. The column indexes are read once
 * from the constructor's cursor. An AlphabetIndexer over the letter column decides where headers
 * appear and is exposed through getmIndexer. newView inflates a row and caches its views in the
 * tag, and bindView fills them.
 */
package com.bellabex.car.usercar;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.bellabex.car.R;

import java.io.File;

public class CarModelAdapter extends CursorAdapter {

	/**
	 * Section labels for the indexer, one per character, 27 in all; rows are placed in these
	 * sections by their letter column.
	 */
	public final static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ{";
	private SectionIndexer mIndexer;
	private LayoutInflater inflater;
	private CarModelViewHolder holder;
	private int letterPos;
	private int idPos;
	private int brandPos;
	private int logoPos;

	public CarModelAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
		inflater = LayoutInflater.from(context);
		// The indexes must be read before the indexer is built, because the indexer needs the
		// letter column; the constructor's cursor therefore must not be null.
		initCursorPos();		
		mIndexer = new AlphabetIndexer(cursor, letterPos,  alphabet);
	}

	private void initCursorPos() {
		Cursor cursor = getCursor();
		idPos = cursor.getColumnIndex("_id");
		letterPos = cursor.getColumnIndex("letter");
		logoPos  = cursor.getColumnIndex("logo");
		brandPos = cursor.getColumnIndex("brand");
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		holder = (CarModelViewHolder) view.getTag();
		int position = cursor.getPosition();
		int section = mIndexer.getSectionForPosition(position);
		int pos = mIndexer.getPositionForSection(section);
		// A header shows only on the first row of its section: for rows lettered A, A, B, rows 0
		// and 2 get headers and row 1 hides it. The header text comes from the row's letter
		// column.
		if(position == pos) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(cursor.getString(letterPos));
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		holder.brandView.setText(cursor.getString(brandPos));
		// The logo column names a file under car_icon in the assets, loaded through the image
		// loader's asset scheme.
		String url = ImageDownloader.Scheme.ASSETS.wrap("car_icon" + File.separator + cursor.getString(logoPos));
		ImageLoader.getInstance().displayImage(url, holder.logoView);
	}
	
	@Override
	public void changeCursor(Cursor cursor) {
		super.changeCursor(cursor);
		// The indexer is rebuilt on the new cursor, but the column indexes are kept, so any new
		// cursor needs the same column layout.
		mIndexer = new AlphabetIndexer(cursor, letterPos,  alphabet);
	} 

	public SectionIndexer getmIndexer() {
		return mIndexer;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.car_models_list_item, parent, false);
		holder = new CarModelViewHolder(this);
		holder.brandView = (TextView) view.findViewById(R.id.brand);
		holder.logoView = (ImageView) view.findViewById(R.id.logo);
		holder.letterView = (TextView) view.findViewById(R.id.letter);
		view.setTag(holder);
		return view;
	}

}
