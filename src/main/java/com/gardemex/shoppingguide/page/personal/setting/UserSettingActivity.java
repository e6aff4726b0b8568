/*
 * Shows who is logged in and offers a logout button. onInitView reads the name once from
 * LoginUtil, and the activity handles clicks itself: the logout button logs out, and every click,
 * including back, closes the screen.
 */
package com.gardemex.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.util.common.LoginUtil;

/**
 * 设置：显示登录的用户，可退出登录。
 */
public class UserSettingActivity extends BaseActivity {
    private LinearLayout linearTitleBack;
    private TextView tvTitle;
    private TextView tvUserName;
    private Button btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        linearTitleBack = (LinearLayout) findViewById(R.id.linear_title_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar_title);
        tvUserName = (TextView) findViewById(R.id.tv_setting_user_name);
        btnLogout = (Button) findViewById(R.id.btn_setting_logout);
        tvTitle.setText("设置");
        // The name is read only while the view is set up, so a login change made while this screen
        // is open is not shown.
        String userName = LoginUtil.getUserName(this);
        tvUserName.setText(userName != null ? "当前用户：" + userName : "未登录");
        // A null name means logged out: the label says not logged in and the logout button is
        // hidden, which leaves only the back entry to click.
        btnLogout.setVisibility(userName != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        linearTitleBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Logout runs before finish; the back entry skips it and only finishes.
        if (v.getId() == R.id.btn_setting_logout) {
            LoginUtil.logout(this);
        }
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
    }
}
