/*
 * Send handler: it hides every panel in contentPanel, then passes the input box's current text,
 * which may be empty, to the reply listener.
 */
package com.pritelio.home.view.write;

import android.view.View;

class ReplySendClickListener implements View.OnClickListener
{
	final ForumReplyTools tools;
	
	ReplySendClickListener(ForumReplyTools tools)
	{
		this.tools = tools;
	}
	
	@Override
	public void onClick(View v)
	{
		for(int i = 0; i < tools.contentPanel.getChildCount(); i++)
		{
			tools.contentPanel.getChildAt(i).setVisibility(View.GONE);
		}
		
		tools.replyListener.onReplySend(tools.inputText.getText().toString());
	}
}
