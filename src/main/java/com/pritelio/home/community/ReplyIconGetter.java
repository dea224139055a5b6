/*
 * Supplies the reply-count icon for the Html text in the pinned rows of ThreadAdapter. A source
 * containing image_reply is read from the app's assets, decoded, and sized to a 14 dp square using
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

class ReplyIconGetter implements Html.ImageGetter {

    final ThreadAdapter adapter;

    ReplyIconGetter(ThreadAdapter adapter) {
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
                // Example: at density 2.0 the bounds are 28 by 28 pixels. The int cast truncates,
                // so density 2.75 gives 38 rather than 38.5.
                drawable.setBounds(0, 0, (int) (14 * adapter.fragment.metrics.density),
                        (int) (14 * adapter.fragment.metrics.density));
                return drawable;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
