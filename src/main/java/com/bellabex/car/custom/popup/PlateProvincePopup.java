/*
 * Bottom popup showing a grid of plate province abbreviations for AddNewCarActivity. The
 * constructor inflates the layout, binds a ProvinceAdapter over a fixed list, dismisses on a
 * background tap, and hides the activity's mask once closed. A cell tap sets the plate area on the
 * activity.
 */
package com.bellabex.car.custom.popup;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.bellabex.car.R;
import com.bellabex.view.AddNewCarActivity;

import java.util.Arrays;
import java.util.List;

public class PlateProvincePopup extends PopupBase {

	private GridView gridView;
	private View contentView;

	private ProvinceAdapter adapter;

	AddNewCarActivity activity;

	public PlateProvincePopup(Activity context, View anchorView) {
		super(context, anchorView);

		// context must be an AddNewCarActivity, or the cast throws; the item listener calls
		// setPlateArea through this field.
		this.activity = (AddNewCarActivity) context;
		
		contentView = inflater.inflate(R.layout.popup_plate_province_selector, null);

		gridView = (GridView) contentView.findViewById(R.id.province_grid);
		
		adapter = new ProvinceAdapter(this, getProvinces(), inflater);
		
		gridView.setAdapter(adapter);
		
		setContentView(contentView);
		
		contentView.setOnClickListener(new ProvincePopupClickListener(this));
		setOnDismissListener(new ProvincePopupDismissListener(this));
	}
	
	/**
	 * Thirty-four one-character entries in a fixed-size list; the grid shows them in this order.
	 */
	private List getProvinces() {
		List provinces = Arrays.asList("京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "港", "澳", "台");
		return provinces;
	}

}
