package com.pritelio.home;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

/**
 * 签到按钮侦听器
 * 
 */
class SignInClickListener implements View.OnClickListener {

    /** The fragment. */
    final UserListAdapter fragment;

    /**
     * Instantiates a new sign in click listener.
     *
     * @param fragment the fragment
     */
    SignInClickListener(UserListAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView) {
        fragment.activity.showContent();

        // Check-in needs a login; a guest goes to the login screen and no request is sent.
        if (!AccountApi.isLoggedIn(fragment.activity)) {
            Intent userIntent = new Intent(fragment.activity, ActivityUserLogin.class);
            fragment.activity.startActivity(userIntent);
            fragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else {
            // 启动签到
            AccountApi.checkIn("kx", fragment.activity, new SignInCallback(this));
        }
    }
}
