package com.pritelio.home;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.activity.ActivityCommunityWodehuifu;
import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

/**
 * 我的回覆，按钮侦听器
 * 
 */
class MyRepliesClickListener implements View.OnClickListener {

    /** The fragment. */
    final UserListAdapter fragment;

    /**
     * Instantiates a new my replies click listener.
     *
     * @param fragment the fragment
     */
    MyRepliesClickListener(UserListAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView) {
        fragment.activity.showContent();

        // My replies needs a login; a guest is sent to the login screen instead.
        if (!AccountApi.isLoggedIn(fragment.activity)) {
            Intent userIntent = new Intent(fragment.activity, ActivityUserLogin.class);
            fragment.activity.startActivity(userIntent);
            fragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else {
            // Both branches use the same slide-in transition, so the animation is the same whether
            // or not the user is logged in.
            Intent intent = new Intent(fragment.activity, ActivityCommunityWodehuifu.class);
            fragment.activity.startActivity(intent);
            fragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
