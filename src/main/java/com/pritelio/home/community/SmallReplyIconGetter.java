/*
 * Supplies the smaller reply-count icon for the ordinary rows of ThreadAdapter. A source
 * containing image_reply is read from the app's assets, decoded, and sized to a 12 dp square using
 * the fragment's display density. Any other source, or a failed read, returns null.
 */
package com.pritelio.home.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class SmallReplyIconGetter implements Html.ImageGetter {

    final ThreadAdapter adapter;

    SmallReplyIconGetter(ThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        try {
            if (source.indexOf("image_reply") != -1) {
                InputStream in = adapter.context.getAssets().open(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                Drawable drawable = new BitmapDrawable(bitmap);
                // Example: at density 1.5 the bounds are 18 by 18 pixels. At density 2.75 the
                // value 33.0 truncates to 33.
                drawable.setBounds(0, 0, (int) (12 * adapter.fragment.metrics.density),
                        (int) (12 * adapter.fragment.metrics.density));
                return drawable;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
