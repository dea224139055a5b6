/*
 * Starts a user-info reload when the side-menu list is pulled; UserInfoCallback then calls
 * onRefreshComplete to end the refresh.
 */
package com.pritelio.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener {

	final MainActivity activity;
	
	RefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.loadUserInfo();
	}

}
