/*
 * Supplies the inline reply icon for the hot-topics list. For an img source containing
 * image_reply, it opens that path from the adapter context's assets, decodes it and sizes it to
 * 14dp.
 */
package com.pritelio.home.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class ImageReplyGetter implements Html.ImageGetter {
	final CommunityHotAdapter adapter;

	ImageReplyGetter(CommunityHotAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Drawable getDrawable(String source) {
		try {
			if (source.indexOf("image_reply") != -1) {
				InputStream in = adapter.context.getAssets().open(source);
				Bitmap tempBitmap = BitmapFactory.decodeStream(in);
				in.close();
				// The bounds are 14 times the home fragment's density, giving 28 by 28 pixels at
				// density 2.0, whatever the decoded bitmap's own size.
				BitmapDrawable d = new BitmapDrawable(tempBitmap);
				// 图标大小 14dp
				d.setBounds(
						0,
						0,
						(int) (14 * adapter.homeFragment.metrics.density),
						(int) (14 * adapter.homeFragment.metrics.density));
				return d;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any other source, or an asset that fails to open, returns null.
		return null;
	}
}
