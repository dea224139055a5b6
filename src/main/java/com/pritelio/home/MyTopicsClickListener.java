/*
 * Opens the current user's topics screen from the user list when AccountApi reports a login, and
 * the login screen otherwise. Both paths call showContent first and use the same slide transition.
 */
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

    /** The adapter. */
    final UserListAdapter adapter;

    /**
     * Instantiates a new my topics click listener.
     *
     * @param adapter the adapter
     */
    MyTopicsClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View clickedView) {
        adapter.activity.showContent();

        // The login check is local, so a user who is not logged in never reaches the topics screen
        // from here; the tap has to be repeated after login.
        if (!AccountApi.isLoggedIn(adapter.activity)) {
            Intent userIntent = new Intent(adapter.activity, ActivityUserLogin.class);
            adapter.activity.startActivity(userIntent);
            adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else {
            Intent intent = new Intent(adapter.activity, ActivityCommunityWodetizi.class);
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
