package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stand-in for the bitmap cache of the Volley build the app was made with; Volley 1.0.19 leaves the
 * ImageLoader's cache to the app. One memory cache for the process, an eighth of the heap, by bytes.
 */
public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	private static BitmapCache instance;

	private BitmapCache(int maxBytes) {
		super(maxBytes);
	}

	public static synchronized BitmapCache getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
		}
		return instance;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
