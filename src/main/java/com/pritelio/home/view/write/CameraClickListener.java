/*
 * Forwards camera-button taps to the tools' ForumPostListener, which must be set before any tap.
 */
package com.pritelio.home.view.write;

import android.view.View;

class CameraClickListener implements View.OnClickListener
{
	final ForumPostTools tools;
	
	CameraClickListener(ForumPostTools tools)
	{
		this.tools = tools;
	}
	
	@Override
	public void onClick(View v)
	{
		tools.listener.onCameraClick();
	}
}
