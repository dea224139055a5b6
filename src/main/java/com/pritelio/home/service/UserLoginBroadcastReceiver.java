package com.pritelio.home.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "login" and "logout" broadcasts it is registered for and refreshes its target on
 * each.
 */
public class UserLoginBroadcastReceiver extends BroadcastReceiver {

	private final Refreshable refreshable;

	public UserLoginBroadcastReceiver(Refreshable refreshable) {
		this.refreshable = refreshable;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is not read; login and logout both lead to the same refresh.
		refreshable.refresh();
	}
}
