/*
 * Image getter for the normal-row reply count. It loads sources containing image_reply from assets
 * and sizes them as a 12 dp square, against 14 dp in ReplyIconGetter. Other sources and failed
 * reads yield null.
 */
package com.pritelio.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class SmallReplyIconGetter implements Html.ImageGetter
{
    final CommunityListAdapter adapter;
    SmallReplyIconGetter(CommunityListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public Drawable getDrawable(String source)
    {
        Drawable drawable = null;
        try
        {
            if (source.indexOf("image_reply") != -1)
            {
                InputStream in = adapter.context.getAssets().open(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                drawable = new BitmapDrawable(bitmap);
                // The size is 12 times density, truncated: density 1.5 gives 18 px, and 2.75 gives
                // 33 px.
                drawable.setBounds(0, 0, (int) (12 * adapter.activity.metrics.density), (int) (12 * adapter.activity.metrics.density));
                return drawable;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Returned for any source without image_reply and after an IOException.
        return null;
    }
}
