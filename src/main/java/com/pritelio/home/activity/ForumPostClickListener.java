/*
 * Forwards each click on its view to ActivityForumPost.submit(); the listener keeps no state of
 * its own.
 */
package com.pritelio.home.activity;

import android.view.View;

class ForumPostClickListener implements View.OnClickListener
{
    final ActivityForumPost activity;
    
    ForumPostClickListener(ActivityForumPost activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.submit();
    }
    
}
