/*
 * Shows a login screen with one user-name field. Tapping login records the trimmed, non-empty name
 * through LoginUtil and closes the screen, while the back entry closes it without logging in. The
 * activity itself is the click listener for both controls, so onClick tells them apart by view id.
 */
package com.gardemex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.util.common.LoginUtil;

/**
 * 登录（登录服务的替身）：填写用户名即记为已登录，不经服务器校验。
 */
public class UserLoginActivity extends BaseActivity {
    private LinearLayout linearTitleBack;
    private TextView tvTitle;
    private EditText edtUserName;
    private Button btnLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        linearTitleBack = (LinearLayout) findViewById(R.id.linear_title_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar_title);
        edtUserName = (EditText) findViewById(R.id.edt_login_user_name);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvTitle.setText("登录");
    }

    @Override
    protected void initListeners() {
        linearTitleBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the login button, such as the title back entry, skips straight to
        // finish.
        if (v.getId() == R.id.btn_login) {
            String userName = edtUserName.getText().toString().trim();
            // Whitespace-only input trims to empty, puts an error on the field and returns before
            // finish, so the screen stays open for another try.
            if (TextUtils.isEmpty(userName)) {
                edtUserName.setError("请输入用户名");
                return;
            }
            LoginUtil.login(this, userName);
        }
        // Reached after a successful login and after any other click, so both close the screen.
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
    }
}
