/*
 * Opens the registration screen from the login screen, sliding it in from the right.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;

/**
 * 跳转注册
 */
class OpenRegisterListener implements View.OnClickListener {
    final ActivityUserLogin loginActivity;

    OpenRegisterListener(ActivityUserLogin activity) {
        loginActivity = activity;
    }//OpenRegisterListener

    /**
     * Override - onClick
     */
    public void onClick(View v) {
        // 跳转注册
        Intent registerIntent = new Intent(loginActivity, ActivityUserRegister.class);
        // overridePendingTransition comes right after startActivity so that it affects this
        // switch.
        loginActivity.startActivity(registerIntent);
        // 从右侧滑入
        loginActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }//onClick
}
