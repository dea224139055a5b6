/*
 * Validates the registration form when the register button is pressed and, if every check passes,
 * shows the loading layout and sends user name, password, phone and verification code through
 * AccountApi.register with a UserRegisterCallback. The agreement flag toggled by
 * AgreementCheckListener is checked first; each later check shows its own toast and stops at the
 * first failure.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.Toast;

import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.util.StringUtil;

/**
 * 注册请求
 */
class RegisterClickListener implements View.OnClickListener {
    /**
     * The screen whose input fields and agreed flag are read here; UserRegisterCallback reaches
     * the same screen through this field.
     */
    final ActivityUserRegister registerActivity;

    RegisterClickListener(ActivityUserRegister activity) {
        registerActivity = activity;
    }//RegisterClickListener

    /**
     * Override - onClick
     */
    public void onClick(View v) {
        // 判断是否勾选协议
        if (!registerActivity.agreed) {
            // Without agreement nothing else is checked, so empty fields are not reported until
            // the box is ticked.
            Toast.makeText(registerActivity, "请同意《星辰网用户注册协议》", Toast.LENGTH_SHORT).show();
        } else {
            // 判断是否输入手机号码
            if (registerActivity.phoneInput.getText().toString().equals("")) {
                // Checks run in order phone, code, name, name length, password, repeat, password
                // length and match; the name must measure at least 4 by
                // StringUtil.getDisplayLength. Password length is tested on the first entry only
                // and the match test binds the second: "abc12" fails on length, "abc123" with
                // "abc124" passes length but fails the match, and "abc123" twice is sent.
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_user_register_phone), Toast.LENGTH_SHORT).show();
            } else  if (registerActivity.verifyInput.getText().toString().equals("")) {
                // 判断是否输入验证码
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_user_register_verify), Toast.LENGTH_SHORT).show();
            } else  if (registerActivity.userNameInput.getText().toString().equals("")) {
                // 判断是否输入用户名
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_user_register_username), Toast.LENGTH_SHORT).show();
            } else  if (StringUtil.getDisplayLength(registerActivity.userNameInput.getText().toString()) < 4) {
                // 判断用户名是否少于4个字符
                Toast.makeText(registerActivity, "用户名至少4个字符（一个中文占2个字符）", Toast.LENGTH_SHORT).show();
            } else  if (registerActivity.passwordInput.getText().toString().equals("")) {
                // 判断是否输入密码
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_user_register_password), Toast.LENGTH_SHORT).show();
            } else  if (registerActivity.password2Input.getText().toString().equals("")) {
                // 判断是否再次输入密码
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_user_register_password2), Toast.LENGTH_SHORT).show();
            } else  if (registerActivity.passwordInput.getText().toString().length() < 6) {
                // 判断密码是否少于6个字符
                Toast.makeText(registerActivity, "密码至少6个字符（数字或字母）", Toast.LENGTH_SHORT).show();
            } else  if (!registerActivity.passwordInput.getText().toString().equals(registerActivity.password2Input.getText().toString())) {
                // 判断两次输入的密码是否一致
                Toast.makeText(registerActivity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                // 显示加载中图标
                registerActivity.loadingLayout.setVisibility(View.VISIBLE);
                // 执行注册
                AccountApi.register(registerActivity.userNameInput.getText().toString(), registerActivity.passwordInput.getText().toString(), registerActivity.phoneInput.getText().toString(), registerActivity.verifyInput.getText().toString(), registerActivity, new UserRegisterCallback(this));
            }
        }
    }//onClick
}
