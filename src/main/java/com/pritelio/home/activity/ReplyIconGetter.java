/*
 * Image getter for the hot-row author line. It loads any source containing image_reply from the
 * app's assets and sizes it as a 14 dp square. Any other source, or a failed asset read, yields no
 * drawable.
 */
package com.pritelio.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class ReplyIconGetter implements Html.ImageGetter
{
    final CommunityListAdapter adapter;
    ReplyIconGetter(CommunityListAdapter adapter)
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
                // The 14 dp side is multiplied by density and truncated: density 2.0 gives 28 px,
                // and 1.5 gives 21 px.
                drawable.setBounds(0, 0, (int) (14 * adapter.activity.metrics.density), (int) (14 * adapter.activity.metrics.density));
                return drawable;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Reached for any source without image_reply and after an IOException.
        return null;
    }
}
