/*
 * Asks the item's ContentListener to remove this item; the listener must be set before tapping.
 */
package com.pritelio.home.view.write;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
	final PostContentItem item;
	
	DeleteClickListener(PostContentItem item)
	{
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
		item.contentListener.onItemRemoveRequested(item);
	}
}
