/*
 * Face-button handler for the reply toolbar. It hides the soft keyboard, then on the first tap
 * hides every panel child and adds a new FacePager. Later taps toggle the pager: if hidden, the
 * other children are hidden and it is shown; if shown, it is hidden.
 */
package com.pritelio.home.view.write;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ReplyFaceClickListener implements View.OnClickListener
{
	final ForumReplyTools tools;
	
	ReplyFaceClickListener(ForumReplyTools tools)
	{
		this.tools = tools;
	}
	
	@Override
	public void onClick(View v)
	{
		InputMethodManager imm = (InputMethodManager) tools.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(tools.contentPanel.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		if(tools.facePager == null)
		{
			for(int i = 0; i < tools.contentPanel.getChildCount(); i++)
			{
				tools.contentPanel.getChildAt(i).setVisibility(View.GONE);
			}
			
			// Faces picked in this pager are appended to the reply toolbar's own input box through
			// ReplyFaceSelectListener.
			tools.facePager = new FacePager(tools.getActivity(), new ReplyFaceSelectListener(this));
			tools.contentPanel.addView(tools.facePager);
		}
		else
		{
			if(tools.facePager.getVisibility() != View.VISIBLE)
			{
				for(int i = 0; i < tools.contentPanel.getChildCount(); i++)
				{
					tools.contentPanel.getChildAt(i).setVisibility(View.GONE);
				}
				
				tools.facePager.setVisibility(View.VISIBLE);
			}
			else
			{
				tools.facePager.setVisibility(View.GONE);
			}
		}
	}
}
