/*
 * Passes Volley image callbacks for one load to the ImageLoader's displayer, along with the weakly
 * held view and that load's options.
 */
package com.android.a.a.loader;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import java.lang.ref.WeakReference;

class LoadListener implements ImageListener {

	private final WeakReference viewRef;
	final ImageLoader imageLoader;
	private final ImageOptions options;

	LoadListener(ImageLoader imageLoader, WeakReference viewRef, ImageOptions options) {
		this.imageLoader = imageLoader;
		this.viewRef = viewRef;
		this.options = options;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		imageLoader.displayer.showError((View) viewRef.get(), options);
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		// Volley's immediate callback on a cache miss carries a null bitmap, so the placeholder is
		// shown until the real response arrives.
		if (response.getBitmap() == null) {
			imageLoader.displayer.showPlaceholder((View) viewRef.get(), options);
		} else {
			// isImmediate is true for a cache hit. Writing it into the shared options just before
			// the displayer reads them makes cached bitmaps skip the animation.
			options.fromCache = isImmediate;
			imageLoader.displayer.displayBitmap((View) viewRef.get(),
					response.getBitmap(), options);
		}
	}
}
