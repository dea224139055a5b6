/*
 * Forwards album-button taps to the tools' ForumPostListener, which must be set before any tap.
 */
package com.pritelio.home.view.write;

import android.view.View;

class AlbumClickListener implements View.OnClickListener
{
	final ForumPostTools tools;
	
	AlbumClickListener(ForumPostTools tools)
	{
		this.tools = tools;
	}
	
	@Override
	public void onClick(View v)
	{
		tools.listener.onAlbumClick();
	}
}
