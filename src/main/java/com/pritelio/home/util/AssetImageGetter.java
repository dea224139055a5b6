/*
 * Supplies drawables for images embedded in HTML text by loading them from the app's assets.
 * Sources that start with "soso" are decoded and sized to a square scaled by screen density. Any
 * other source yields null.
 */
package com.pritelio.home.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class AssetImageGetter implements Html.ImageGetter {
	private final Context context;
	private final float scale;

	AssetImageGetter(Context c, float density) {
		this.context = c;
		this.scale = density;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		// A null source, or one without the prefix, skips loading and returns null.
		if (source != null && source.startsWith("soso")) {
			try {
				InputStream in = context.getAssets().open(source);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				drawable = new BitmapDrawable(bitmap);
				// The side is 25 times the density factor, so density 2.0 gives a 50 by 50 pixel
				// box.
				drawable.setBounds(0, 0, (int) (25 * scale), (int) (25 * scale));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return drawable;
	}
}
