package com.pritelio.home;

import android.view.View;

import com.pritelio.home.util.AccountApi;

/**
 * 退出按钮侦听器
 * 
 */
class LogoutClickListener implements View.OnClickListener {

    /** The fragment. */
    final UserListAdapter fragment;

    /**
     * Instantiates a new logout click listener.
     *
     * @param fragment the fragment
     */
    LogoutClickListener(UserListAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView) {
        // Closes the menu, then drops the stored login; the click does not open any screen itself.
        fragment.activity.showContent();
        AccountApi.clearLogin(fragment.activity);
    }
}
