/*
 * Profile screen showing the session user's nickname and avatar, with rows leading to car choice,
 * common addresses and profile editing. The user object is read once when the views are set up,
 * and onResume redraws name and avatar each time the screen returns to the front, so changes made
 * to that same object elsewhere, such as a new avatar URL, appear after coming back.
 */
package com.bellabex.car.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.ChooseCarActivity;
import com.bellabex.view.CommonAddressActivity;
import com.squareup.picasso.Picasso;

/**
 * 用户个人信息页面的主类
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private UserAccount user;
    private TextView nicknameText;
    private LinearLayout carRow;
    private LinearLayout addressRow;
    private CanvasRounds avatarView;
    private ImageButton moreButton;
    private TextView editButton;
    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initViews();
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        // Cached for the activity's lifetime; if the session later holds a different user object,
        // this screen keeps showing the old one.
        user = SessionManager.getInstance().getUser();
        carRow = (LinearLayout) findViewById(R.id.car_row);
        addressRow = (LinearLayout) findViewById(R.id.common_address_row);
        backView = (ImageView) findViewById(R.id.tv_back);
        // The header's done slot is reused as the edit-profile button.
        editButton = (TextView) findViewById(R.id.tv_done);
        editButton.setText("编辑资料");
        avatarView = (CanvasRounds) findViewById(R.id.iv_avatar);
        nicknameText = (TextView) findViewById(R.id.user_info_nickname);
        moreButton = (ImageButton) findViewById(R.id.iv_more);
        moreButton.setVisibility(View.GONE);
        backView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        carRow.setOnClickListener(this);
        addressRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view is told apart by its layout id.
        switch (v.getId()) {
            case R.id.car_row:
                Intent chooseCarIntent = new Intent(UserInfoActivity.this, ChooseCarActivity.class);
                startActivity(chooseCarIntent);
                break;
            case R.id.common_address_row:
                Intent commonAddressIntent = new Intent(UserInfoActivity.this, CommonAddressActivity.class);
                startActivity(commonAddressIntent);
                break;
            case R.id.tv_back:
                // Closes this screen and returns to the one below it.
                finish();
                break;
            case R.id.tv_done:
                Intent editInfoIntent = new Intent(UserInfoActivity.this, UserEditInfoActivity.class);
                startActivity(editInfoIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a display name nothing is refreshed, not even the avatar.
        if (user.getShowUsername() != null) {
            nicknameText.setText(user.getShowUsername());
            // An empty avatar URL falls back to a built-in picture chosen by sex.
            if (!(user.getAvatar().equals(""))) {
                // Picasso fetches the image in the background and sets it on the view when it
                // arrives.
                Picasso.with(this).load(user.getAvatar()).into(avatarView);
            } else {
                // Code 1 picks default_avatar and 2 the female one; any other code leaves the
                // view's current image.
                switch (user.getEntity().getSex()) {
                    case 1:
                        avatarView.setImageResource(R.drawable.default_avatar);
                        break;
                    case 2:
                        avatarView.setImageResource(R.drawable.default_avatar_female);
                        break;
                }
            }
        }
    }
}
