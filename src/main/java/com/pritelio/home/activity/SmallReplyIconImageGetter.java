/*
 * Html.ImageGetter that opens a source containing "image_reply" as an asset path and sizes it to
 * 12 by 12 dp using the adapter's activity density; other sources, or an asset that fails to open,
 * yield null.
 */
package com.pritelio.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class SmallReplyIconImageGetter implements Html.ImageGetter {
    final CommunityThreadAdapter adapter;

    SmallReplyIconImageGetter(CommunityThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        Bitmap bm;
        Drawable d;

        try {
            if(source.indexOf("image_reply") != -1) {
                InputStream in = this.adapter.context.getAssets().open(source);
                bm = BitmapFactory.decodeStream(in);
                in.close();

                d = new BitmapDrawable(bm);
                // Pixels are 12 times density, truncated by the int cast; at density 1.5 that
                // gives 18 px, and at 2.75 it gives 33 px.
                d.setBounds(0, 0, (int) (12 * this.adapter.activity.metrics.density), (int) (12 * this.adapter.activity.metrics.density));

                return d;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
