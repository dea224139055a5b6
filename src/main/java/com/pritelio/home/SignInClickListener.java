/*
 * Starts a check-in from the user list when the user is logged in. It passes a SignInCallback
 * holding this listener, so the reply can reach the activity through adapter. A user who is not
 * logged in is sent to the login screen instead.
 */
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

    /** The adapter. */
    final UserListAdapter adapter;

    /**
     * Instantiates a new sign in click listener.
     *
     * @param adapter the adapter
     */
    SignInClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View clickedView) {
        adapter.activity.showContent();

        // Checked locally first, so no check-in request is sent without a login.
        if (!AccountApi.isLoggedIn(adapter.activity)) {
            Intent userIntent = new Intent(adapter.activity, ActivityUserLogin.class);
            adapter.activity.startActivity(userIntent);
            adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else {
            // 启动签到
            AccountApi.checkIn("kx", adapter.activity, new SignInCallback(this));
        }
    }
}
