/*
 * Toggles MainActivity's sliding menu open or closed on each tap; it is attached to the avatar box
 * in the top bar.
 */
package com.pritelio.home;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	MenuClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slidingMenu.toggle();
	}

}
