/*
 * Side-menu item variant that adds a balance text view and a description text view. It inflates
 * its own recharge item layout and fills the inherited icon, title and unread views as well as its
 * two own fields.
 */
package com.bellabex.car.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.special.ResideMenu.ResideMenuItem;

public class RechargeResideMenuItem extends ResideMenuItem{
	
	private TextView balanceTv,descTv;
	
	public RechargeResideMenuItem(Context context) {
		super(context);
	}
	
	public RechargeResideMenuItem(Context context, int icon, int title) {
		super(context, icon, title);
	}

	public RechargeResideMenuItem(Context context, int icon, String title) {
		super(context, icon, title);
	}
	
	@Override
	protected void initViews(Context context){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout to the item itself, so the
		// findViewById calls below search inside it.
		View view = inflater.inflate( R.layout.resident_menu_item_recharge, this);
		view.setBackgroundResource(R.drawable.menu_item_bg);
		iv_icon = (ImageView)findViewById(R.id.iv_icon);
		tv_title = (TextView)findViewById(R.id.tv_title);
		unreadIv = (ImageView)findViewById(R.id.iv_unread);
		descTv = (TextView)findViewById(R.id.tv_desc);
		balanceTv = (TextView)findViewById(R.id.tv_balance);
	}
	
	public void setBalance(float balance){
		balanceTv.setVisibility(View.VISIBLE);
		// The balance is cut to a whole number before formatting; for example 12.9 shows as ￥12
		// and -0.5 shows as ￥0.
		balanceTv.setText(String.format("￥%d", (int)balance));
	}
	
	public void setDesc(String desc){
		descTv.setText(desc);
	}
	
}
