/*
 * Caches the four text views of one hot-topic row so that CommunityHotAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.pritelio.home.community;

import android.widget.TextView;

public class CommunityHotHolder {
	
	final HomeFragment homeFragment;
	
	TextView titleView;
	TextView userView;
	TextView replyView;
	TextView dateView;
	
	protected CommunityHotHolder(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

}
