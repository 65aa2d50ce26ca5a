/*
 * Bottom popup showing a grid of color names for AddNewCarActivity. The constructor inflates the
 * layout, binds a ColorAdapter over a fixed list, dismisses on a tap on the background, and hides
 * the activity's mask once the popup closes. Picking a cell sets the color on the activity and
 * then dismisses.
 */
package com.bellabex.car.custom.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.bellabex.car.R;
import com.bellabex.view.AddNewCarActivity;

import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class ColorPopup extends PopupBase {

	private GridView gridView;
	private View contentView;

	private ColorAdapter adapter;

	AddNewCarActivity activity;

	public ColorPopup(Activity context, View anchorView) {
		super(context, anchorView);

		// context must be an AddNewCarActivity, or the cast throws. Listeners reach the activity
		// through this field.
		this.activity = (AddNewCarActivity) context;

		contentView = inflater.inflate(R.layout.popup_color_selector, null);

		gridView = (GridView) contentView.findViewById(R.id.color_grid);

		adapter = new ColorAdapter(this, getColors(), inflater);

		gridView.setAdapter(adapter);

		setContentView(contentView);

		contentView.setOnClickListener(new ColorPopupClickListener(this));
		setOnDismissListener(new ColorPopupDismissListener(this));
	}

	/**
	 * Twenty fixed names in a fixed-size Arrays.asList list; this order is the grid order.
	 */
	private List getColors() {
		List colors = Arrays.asList(
				"黑色", 
				"白色", 
				"灰色",
				"红色", 
				"银色",
				"蓝色",
				"金色", 
				"棕色",
				"橙色",
				"黄色",
				"紫色",
				"绿色",
				"褐色",
				"栗色",
				"米色",
				"银灰色",
				"青色",
				"香槟色",
				"咖啡色",
				"其他");
		return colors;
	}
}
