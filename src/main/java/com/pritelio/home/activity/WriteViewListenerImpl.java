/*
 * Connects the post editor's content items to ActivityForumPost. A removal request takes the item
 * out of contentContainer. A newly focused EditText becomes the input target for the post toolbar.
 */
package com.pritelio.home.activity;

import android.widget.EditText;

import com.pritelio.home.view.write.ContentListener;
import com.pritelio.home.view.write.PostContentItem;

class WriteViewListenerImpl implements ContentListener
{
    final ActivityForumPost activity;
    WriteViewListenerImpl(ActivityForumPost activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemRemoveRequested(final PostContentItem item)
    {
        // The item is only removed from the container; nothing else tracks it here.
        activity.contentContainer.removeView(item);
    }
    
    @Override
    public void onEditTextFocused(EditText editText)
    {
        // postTools may not exist yet, and focus changes are ignored until it does.
        if (activity.postTools != null)
        {
            activity.postTools.setInputText(editText);
        }
    }
}
