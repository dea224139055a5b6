package com.pritelio.home;

import android.view.View;

import com.pritelio.home.util.AccountApi;

/**
 * 退出按钮侦听器
 * 
 */
class LogoutClickListener implements View.OnClickListener {

    /** The adapter. */
    final UserListAdapter adapter;

    /**
     * Instantiates a new logout click listener.
     *
     * @param adapter the adapter
     */
    LogoutClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View clickedView) {
        // Closes the menu, then drops the stored login; the click does not open any screen itself.
        adapter.activity.showContent();
        AccountApi.clearLogin(adapter.activity);
    }
}
