/*
 * Validates the login form on click and, when both fields are filled, shows the loading layout and
 * sends the credentials through AccountApi.login with a LoginCallback that holds this listener.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.Toast;

import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;

/**
 * 登录请求
 */
class LoginClickListener implements View.OnClickListener {
    final ActivityUserLogin loginActivity;

    LoginClickListener(ActivityUserLogin activity) {
        loginActivity = activity;
    }//LoginClickListener

    /**
     * Override - onClick
     */
    public void onClick(View v) {
        // 判断是否输入用户名
        if (loginActivity.userNameInput.getText().toString().equals("")) {
            // Checks run in order and stop at the first empty field; only the empty string is
            // rejected, so a name made of spaces passes through.
            Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.app_user_login_username), Toast.LENGTH_SHORT).show();
        } else  if (loginActivity.passwordInput.getText().toString().equals("")) {
            // 判断是否输入密码
            Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.app_user_login_password), Toast.LENGTH_SHORT).show();
        } else {
            // 显示加载中图标
            loginActivity.loadingLayout.setVisibility(View.VISIBLE);
            // 执行登录
            AccountApi.login(loginActivity.userNameInput.getText().toString(), loginActivity.passwordInput.getText().toString(), loginActivity, new LoginCallback(this));
        }
    }//onClick
}
