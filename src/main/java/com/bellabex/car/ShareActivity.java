/*
 * Lets the user share to a chat friend or to a moments feed, passing the session user's mobile
 * number. The activity is its own click listener and tells the buttons apart by view id in
 * onClick. Each share call gets a new callback object bound to this activity. The back button
 * finishes the activity. The right header button is hidden.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.share.ShareHelper;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
	private Button wechatShareButton;
	private Button momentsShareButton;
	private Button backButton;
	private Button rightButton;
	private TextView titleView;
	
	private UserAccount user;
	
	private void initViews() {
		wechatShareButton = (Button) this.findViewById(R.id.share_button_wechat_friend);
		momentsShareButton= (Button) this.findViewById(R.id.share_button_wechat_moments);
		backButton = (Button) this.findViewById(R.id.left_btn);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		titleView = (TextView) this.findViewById(R.id.title_text);
		
		wechatShareButton.setOnClickListener(this);
		momentsShareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rightButton.setVisibility(View.GONE);
		titleView.setText("邀请有奖");	
		// The user is read once here. If there is no session user, both share buttons do nothing
		// when clicked.
		user = SessionManager.getInstance().getUser();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_share);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Only the three views registered in initViews send clicks here. Any other id falls to the
		// empty default.
		switch (v.getId()) {
			case R.id.share_button_wechat_friend:
				if (user != null)
					ShareHelper.shareToFriend(new WechatShareCallback(this), user.getMobileno());
				break;
			case R.id.share_button_wechat_moments:
				if (user != null)
					ShareHelper.shareToMoments(new MomentsShareCallback(this), user.getMobileno());
				break;
			case R.id.left_btn:
				finish();
				break;
			default:
			
		}
	}
}
