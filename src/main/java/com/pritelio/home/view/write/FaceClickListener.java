/*
 * Face-button handler for the post toolbar. It hides the soft keyboard, then toggles the face
 * panel inside contentPanel. On the first tap it builds the FacePager and adds it. On later taps
 * it hides the other panels and shows the FacePager if it is not visible, or hides it if it is.
 */
package com.pritelio.home.view.write;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FaceClickListener implements View.OnClickListener
{
	final ForumPostTools tools;
	
	FaceClickListener(ForumPostTools tools)
	{
		this.tools = tools;
	}
	
	@Override
	public void onClick(View v)
	{
		InputMethodManager imm = (InputMethodManager) tools.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(tools.contentPanel.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		if(tools.facePager != null)
		{
			if(tools.facePager.getVisibility() != View.VISIBLE)
			{
				tools.hideAllPanels();
				tools.facePager.setVisibility(View.VISIBLE);
			}
			else
			{
				tools.facePager.setVisibility(View.GONE);
			}
		}
		else
		{
			tools.hideAllPanels();
			// Other panels are hidden before the new pager is added, so it is the only visible
			// child. The pager's selection listener appends the chosen face tag to the tools'
			// input box.
			tools.facePager = new FacePager(tools.getActivity(), new PostFaceSelectListener(this));
			tools.contentPanel.addView(tools.facePager);
		}
	}
}
