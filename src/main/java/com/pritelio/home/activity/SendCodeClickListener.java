/*
 * Requests an SMS verification code for the phone number on the registration screen, after
 * checking only that the field is not empty.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.Toast;

import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;

/**
 * 获取验证码
 */
class SendCodeClickListener implements View.OnClickListener {
    final ActivityUserRegister registerActivity;

    SendCodeClickListener(ActivityUserRegister activity) {
        registerActivity = activity;
    }//SendCodeClickListener

    /**
     * Override - onClick
     */
    public void onClick(View v) {
        // 判断是否输入手机号码
        if (registerActivity.phoneInput.getText().toString().equals("")) {
            // Any non-empty text is sent as typed, with no format check here; the loading layout
            // shown next is hidden by SendCodeCallback.onFinish.
            Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_user_register_phone), Toast.LENGTH_SHORT).show();
        } else {
            // 显示加载中图标
            registerActivity.loadingLayout.setVisibility(View.VISIBLE);
            // 获取验证码
            AccountApi.sendSmsCode(registerActivity.phoneInput.getText().toString(), registerActivity, new SendCodeCallback(this));
        }
    }//onClick
}
