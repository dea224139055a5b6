/*
 * Html image getter that supplies the location icon from the app assets to ActivityListAdapter,
 * sized from its fragment's display metrics.
 */
package com.pritelio.home.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class LocationImageGetter implements Html.ImageGetter {
	final ActivityListAdapter owner;

	LocationImageGetter(ActivityListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public Drawable getDrawable(String source) {
		try {
			// only the location icon is loaded from the assets
			if (source.indexOf("image_location") != -1) {
				InputStream is = owner.context.getAssets().open(source);
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				// Bounds are 16 density-independent pixels square: at density 1.5 that is 24 by 24
				// pixels.
				bd.setBounds(0, 0, (int) (16 * owner.fragment.metrics.density), (int) (16 * owner.fragment.metrics.density));
				return bd;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any other source, or a failed asset read, yields null.
		return null;
	}
}
