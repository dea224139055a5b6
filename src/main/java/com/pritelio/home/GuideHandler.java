/*
 * Handles the delayed message from GuideDelayTask by hiding the launcher view and showing the
 * guide view of GuideActivity.
 */
package com.pritelio.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GuideHandler extends Handler {

	final GuideActivity activity;

	GuideHandler(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        // Both views are looked up on each message, so the change also works if more than one
        // message arrives.
        activity.findViewById(R.id.launcher).setVisibility(View.GONE);
        activity.findViewById(R.id.guide).setVisibility(View.VISIBLE);
    }
}
