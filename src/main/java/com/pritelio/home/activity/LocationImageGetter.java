/*
 * Supplies inline images for Html text only when the source contains "image_location", opening
 * that source as an asset path and returning a square icon scaled by screen density.
 */
package com.pritelio.home.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class LocationImageGetter implements Html.ImageGetter {
    final ActivityDetailsCallback host;

    LocationImageGetter(ActivityDetailsCallback host) {
        this.host = host;
    }//LocationImageGetter

    /**
     * Override - getDrawable
     */
    public Drawable getDrawable(String source) {

        Drawable drawable;
        try {
            // Any other source, or an asset that cannot be opened, makes the method return null.
            if (source.indexOf("image_location") != -1) {
                AssetManager am = host.activity.getAssets();
                InputStream in = am.open(source);
                Bitmap icon = BitmapFactory.decodeStream(in);
                in.close();
                drawable = new BitmapDrawable(icon);
                // Each side is (int)(16 times density): density 3.0 gives 48 pixels, density 1.0
                // gives 16.
                drawable.setBounds(0, 0, (int) (16 * host.activity.metrics.density), (int) (16 * host.activity.metrics.density));
                return drawable;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }//getDrawable
}
