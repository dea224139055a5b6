/*
 * Image getter that returns no drawable for any source, so an HTML string passed with it renders
 * as text only.
 */
package com.pritelio.home.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;

class NullImageGetter implements Html.ImageGetter
{
    final CommunityListAdapter adapter;
    NullImageGetter(CommunityListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public Drawable getDrawable(String source)
    {
        return null;
    }
}
