package com.pritelio.home;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.activity.ActivityCommunityWodetizi;
import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

/**
 * 我的主题，按钮侦听器
 * 
 */
class MyTopicsClickListener implements View.OnClickListener {

    /** The fragment. */
    final UserListAdapter fragment;

    /**
     * Instantiates a new my topics click listener.
     *
     * @param fragment the fragment
     */
    MyTopicsClickListener(UserListAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView) {
        fragment.activity.showContent();

        // My topics needs a login; a guest is sent to the login screen instead.
        if (!AccountApi.isLoggedIn(fragment.activity)) {
            Intent userIntent = new Intent(fragment.activity, ActivityUserLogin.class);
            fragment.activity.startActivity(userIntent);
            fragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else {
            // Both branches use the same slide-in transition, so the animation is the same whether
            // or not the user is logged in.
            Intent intent = new Intent(fragment.activity, ActivityCommunityWodetizi.class);
            fragment.activity.startActivity(intent);
            fragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
