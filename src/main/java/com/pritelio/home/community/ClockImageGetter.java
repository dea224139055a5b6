/*
 * Supplies the inline clock icon for the activity list's date text. For an img source containing
 * image_clock, it opens that path from the adapter context's assets, decodes it and sizes it to
 * 16dp.
 */
package com.pritelio.home.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class ClockImageGetter implements Html.ImageGetter {
	final ActivityListAdapter adapter;

	ClockImageGetter(ActivityListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Drawable getDrawable(String source) {
		try {
			if (source.indexOf("image_clock") != -1) {
				InputStream in = adapter.context.getAssets().open(source);
				Bitmap tempBitmap = BitmapFactory.decodeStream(in);
				in.close();
				// The bounds are 16 times the fragment's density, giving 24 by 24 pixels at
				// density 1.5, whatever the decoded bitmap's own size.
				BitmapDrawable d = new BitmapDrawable(tempBitmap);
				// 图标大小 16dp
				d.setBounds(
						0,
						0,
						(int) (16 * adapter.fragment.metrics.density),
						(int) (16 * adapter.fragment.metrics.density));
				return d;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any other source, or an asset that fails to open, returns null.
		return null;
	}
}
