/*
 * Reports an item's edit box to its ContentListener only when focus is gained; losing focus is
 * ignored.
 */
package com.pritelio.home.view.write;

import android.view.View;
import android.widget.EditText;

class EditTextFocusListener implements View.OnFocusChangeListener
{
	final PostContentItem item;
	
	EditTextFocusListener(PostContentItem item)
	{
		this.item = item;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if(hasFocus)
		{
			item.contentListener.onEditTextFocused((EditText) v);
		}
	}
}
