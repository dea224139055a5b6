/*
 * Supplies the title icons that ThreadAdapter places before a thread's subject. Every source is
 * opened from the app's assets. A source containing image_community_top becomes a 46 by 18 dp
 * badge; any other source becomes an 18 dp square. Both sizes are scaled by the fragment's display
 * density, and a missing asset is logged and null is returned.
 */
package com.pritelio.home.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class TopIconGetter implements Html.ImageGetter {

    final ThreadAdapter adapter;

    TopIconGetter(ThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        try {
            if (source.indexOf("image_community_top") != -1) {
                InputStream in = adapter.context.getAssets().open(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                drawable = new BitmapDrawable(bitmap);
                // Example: at density 3.0 the top badge is 138 by 54 pixels.
                drawable.setBounds(0, 0, (int) (46 * adapter.fragment.metrics.density),
                        (int) (18 * adapter.fragment.metrics.density));
            }
            else {
                // Unlike the reply getters, this branch loads any source rather than only a known
                // name. At density 3.0 the result is 54 by 54 pixels.
                InputStream in = adapter.context.getAssets().open(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                drawable = new BitmapDrawable(bitmap);
                drawable.setBounds(0, 0, (int) (18 * adapter.fragment.metrics.density),
                        (int) (18 * adapter.fragment.metrics.density));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

}
