/*
 * Adapts a Refreshable to MainActivity: each refresh reloads the side-menu user info. MainActivity
 * registers it with the login/logout broadcast receiver.
 */
package com.pritelio.home;

import com.pritelio.home.service.Refreshable;

class LoginStateListener implements Refreshable {

	final MainActivity activity;
	
	LoginStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refresh() {
		activity.loadUserInfo();
	}
	
}
