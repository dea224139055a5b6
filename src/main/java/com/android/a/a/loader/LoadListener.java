package com.android.a.a.loader;

import android.view.View;

import com.android.a.ae;
import com.android.a.b.ac;
import com.android.a.b.ad;

import java.lang.ref.WeakReference;

/**
 * Forwards load results to the displayer for a weakly held view, which may be gone by then.
 */
class LoadListener implements ad {

	private final WeakReference viewRef;
	final ImageLoader imageLoader;
	private final ImageOptions options;

	LoadListener(ImageLoader imageLoader, WeakReference viewRef, ImageOptions options) {
		this.imageLoader = imageLoader;
		this.viewRef = viewRef;
		this.options = options;
	}

	@Override
	public void a(ae error) {
		imageLoader.displayer.showError((View) viewRef.get(), options);
	}

	@Override
	public void a(ac response, boolean isImmediate) {
		// A response without a bitmap shows the placeholder.
		if (response.b() == null) {
			imageLoader.displayer.showPlaceholder((View) viewRef.get(), options);
		} else {
			// Mutates the shared options, which decides whether displayBitmap animates.
			options.fromCache = isImmediate;
			imageLoader.displayer.displayBitmap((View) viewRef.get(),
					response.b(), options);
		}
	}
}
