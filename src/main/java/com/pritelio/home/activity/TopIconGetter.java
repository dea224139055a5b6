/*
 * Image getter for list titles that loads every img source from the app's assets. The top badge is
 * drawn wide, at 46 by 18 dp. Every other icon is an 18 dp square, so all icons share the badge's
 * height. A failed asset read returns null.
 */
package com.pritelio.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class TopIconGetter implements Html.ImageGetter
{
    final CommunityListAdapter adapter;
    TopIconGetter(CommunityListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public Drawable getDrawable(String source)
    {
        Drawable drawable = null;
        try
        {
            if (source.indexOf("image_community_top") != -1)
            {
                InputStream in = adapter.context.getAssets().open(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                drawable = new BitmapDrawable(bitmap);
                // At density 3.0 the badge is 138 by 54 px.
                drawable.setBounds(0, 0, (int) (46 * adapter.activity.metrics.density), (int) (18 * adapter.activity.metrics.density));
            }
            else
            {
                // Any other source, including the attachment icon, is read from assets by its src
                // path.
                InputStream in = adapter.context.getAssets().open(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                drawable = new BitmapDrawable(bitmap);
                // At density 3.0 the square icon is 54 by 54 px, the same height as the badge.
                drawable.setBounds(0, 0, (int) (18 * adapter.activity.metrics.density), (int) (18 * adapter.activity.metrics.density));
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Stays null only if the asset could not be opened or read.
        return drawable;
    }
}
