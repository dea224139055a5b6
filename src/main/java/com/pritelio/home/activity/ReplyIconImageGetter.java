/*
 * Html.ImageGetter that opens a source containing "image_reply" as an asset path and sizes it to
 * 14 by 14 dp using the adapter's activity density; any other source, or an asset that fails to
 * open, yields null.
 */
package com.pritelio.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class ReplyIconImageGetter implements Html.ImageGetter {
    final CommunityThreadAdapter adapter;

    ReplyIconImageGetter(CommunityThreadAdapter adapter) {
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
                // Pixels are 14 times density, truncated by the int cast; at density 2.75 that is
                // 38.5, so 38 px.
                d.setBounds(0, 0, (int) (14 * this.adapter.activity.metrics.density), (int) (14 * this.adapter.activity.metrics.density));

                return d;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
