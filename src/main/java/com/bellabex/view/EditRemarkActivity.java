/*
 * Lets the user write a remark, with preset remark tags taken from the session user's behavior
 * data. onCreate converts the tag spacing from dp to pixels, binds views and attaches a
 * RemarkSaveClickListener to the back and save buttons. It then builds one tappable tag per preset
 * string, and each tag gets its own RemarkPresetClickListener carrying that tag's text. Pause and
 * resume are reported to the analytics agent.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.util.DensityUtils;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.custom.flowlayout.FlowLayout;
import com.bellabex.custom.flowlayout.FlowLayoutParams;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 更改用户备注
 */
public class EditRemarkActivity extends BaseActivity {

	ImageView backButton;
	TextView saveButton;
	EditText remarkEdit;

	UserAccount currentUser;
	private TextView titleView;
	// 预设备注相关
	private FlowLayout tagLayout;
	private int paddingTop;
	private int paddingBottom;
	private int paddingLeft;
	private int paddingRight;
	private int tagMargin;

	private void initViews() {
		// Spacing is converted to pixels once, before showTags uses it, so tags keep the same
		// physical size on every screen density. Tags get 5 dp vertical and 10 dp horizontal
		// padding, and a 5 dp margin on every side.
		paddingTop = DensityUtils.dp2px(this, 5);
		paddingBottom = DensityUtils.dp2px(this, 5);
		paddingLeft = DensityUtils.dp2px(this, 10);
		paddingRight = DensityUtils.dp2px(this, 10);
		tagMargin = DensityUtils.dp2px(this, 5);

		backButton = (ImageView) findViewById(R.id.title_return);
		saveButton = (TextView) findViewById(R.id.title_action);
		titleView = (TextView) findViewById(R.id.title_text);
		remarkEdit = (EditText) findViewById(R.id.edit_remark);
		tagLayout = (FlowLayout) findViewById(R.id.preset_tags);

		titleView.setText(R.string.set_remark);
	}

	private void initListeners() {
		RemarkSaveClickListener remarkListener = new RemarkSaveClickListener(this);
		backButton.setOnClickListener(remarkListener);
		saveButton.setOnClickListener(remarkListener);
	}

	private void initData() {
		currentUser = SessionManager.getInstance().getUser();
		showTags();
	}

	/**
	 * Requires currentUser from initData to be non-null and to carry behavior data. An empty
	 * remark list adds no tags. Each tag uses wrap-content size so the FlowLayout can wrap the
	 * tags across lines.
	 */
	private void showTags() {
		List<String> tags = currentUser.getBehavior().getRemarks();
		for (String tag : tags) {
			TextView tagView = new TextView(this);
			tagView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			tagView.setText(tag + "");
			tagView.setTextSize(12);
			tagView.setTextColor(getResources().getColor(R.color.myblue));
			tagView.setBackgroundResource(R.drawable.order_tag_bg);
			FlowLayoutParams layoutParams = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(tagMargin, tagMargin, tagMargin, tagMargin);
			tagView.setLayoutParams(layoutParams);
			tagLayout.addView(tagView);
			tagView.setOnClickListener(new RemarkPresetClickListener(this, tag));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remark);
		initViews();
		initListeners();
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
