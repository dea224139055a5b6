/*
 * Forwards text-button taps to the tools' ForumPostListener, which must be set before any tap.
 */
package com.pritelio.home.view.write;

import android.view.View;

class TextClickListener implements View.OnClickListener
{
	final ForumPostTools tools;
	
	TextClickListener(ForumPostTools tools)
	{
		this.tools = tools;
	}
	
	@Override
	public void onClick(View v)
	{
		tools.listener.onTextClick();
	}
}
