/*
 * A Runnable that sends message 1 to the handler it was given; GuideActivity posts it with a 3000
 * ms delay.
 */
package com.pritelio.home;

import android.os.Handler;

class GuideDelayTask implements Runnable {

	final GuideActivity activity;
	
    private final Handler handler;

    GuideDelayTask(GuideActivity activity, Handler handler) {
    	this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        // GuideHandler does not read the message's what value, so any message would have the same
        // effect.
        handler.sendEmptyMessage(1);
    }
}
