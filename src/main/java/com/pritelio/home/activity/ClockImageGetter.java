/*
 * Supplies the inline images that Html text asks for, but only for sources containing
 * "image_clock", which it loads from the app's assets as a square icon sized by screen density.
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

class ClockImageGetter implements Html.ImageGetter {
    final ActivityDetailsCallback host;

    ClockImageGetter(ActivityDetailsCallback host) {
        this.host = host;
    }//ClockImageGetter

    /**
     * Override - getDrawable
     */
    public Drawable getDrawable(String source) {

        Drawable backDrawable;
        try {
            // The source string is used as the asset path itself; any other source, or an asset
            // that fails to open, yields null.
            if (source.indexOf("image_clock") != -1) {
                AssetManager am = host.activity.getAssets();
                InputStream in = am.open(source);
                Bitmap icon = BitmapFactory.decodeStream(in);
                in.close();
                backDrawable = new BitmapDrawable(icon);
                // Each side is 16 times the density, truncated to int: density 2.0 gives 32 by 32
                // pixels, density 1.5 gives 24 by 24.
                backDrawable.setBounds(0, 0, (int) (16 * host.activity.metrics.density), (int) (16 * host.activity.metrics.density));

                return backDrawable;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }//getDrawable
}
