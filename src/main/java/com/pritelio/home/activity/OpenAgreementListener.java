/*
 * Opens the user agreement screen from the registration screen, sliding it in from the right.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;

/**
 * 查看协议
 */
class OpenAgreementListener implements View.OnClickListener {
    final ActivityUserRegister registerActivity;

    OpenAgreementListener(ActivityUserRegister activity) {
        registerActivity = activity;
    }//OpenAgreementListener

    /**
     * Override - onClick
     */
    public void onClick(View v) {
        // 跳转协议页
        Intent agreeIntent = new Intent(registerActivity, ActivityUserAgree.class);
        // The transition override follows startActivity so that it applies to this launch.
        registerActivity.startActivity(agreeIntent);
        // 从右侧滑入
        registerActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }//onClick
}
