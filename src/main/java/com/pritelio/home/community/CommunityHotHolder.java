package com.pritelio.home.community;

import android.widget.TextView;

/**
 * Cached view references for one hot-list row.
 */
public class CommunityHotHolder {
	
	final ThreadListFragment homeFragment;
	
	TextView titleView;
	TextView userView;
	TextView replyView;
	TextView dateView;
	
	protected CommunityHotHolder(ThreadListFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

}
