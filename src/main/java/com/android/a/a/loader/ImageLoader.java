/*
 * Loads images over Volley into views. The constructor sets up one process-wide RequestQueue, a
 * Volley image fetcher backed by a BitmapCache, and default options sized from the screen. Each
 * display call gives Volley a LoadListener that holds the view weakly and sends every outcome to
 * the displayer. For ordinary views the current request is kept under view tag -1. A repeat load
 * of the same URL reuses that request, a new URL cancels it, and a detach listener cancels it and
 * clears the view.
 */
package com.android.a.a.loader;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.volley.RequestProgressListener;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BitmapCache;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import com.android.a.a.display.DefaultImageDisplayer;
import com.android.a.a.display.ImageDisplayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ImageLoader {

	/**
	 * Shared by every instance. It is created once by initRequestQueue, using the application
	 * context.
	 */
	private static RequestQueue requestQueue;
	private com.android.volley.toolbox.ImageLoader fetcher;
	private Context appContext;
	private ImageOptions defaultOptions;
	ImageDisplayer displayer;
	private HashMap pendingRequests = new HashMap();

	/**
	 * Creates a new ImageLoader instance.
	 */
	public ImageLoader(Context context) {
		appContext = context.getApplicationContext();
		displayer = new DefaultImageDisplayer();
		BitmapCache cache = BitmapCache.getInstance(context.getApplicationContext());
		initRequestQueue(context);
		fetcher = new com.android.volley.toolbox.ImageLoader(requestQueue, cache);
		defaultOptions = new ImageOptions();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// For example, a 1080×1920 screen gives 1296×2304. This is the maximum decode size passed
		// to the fetcher when no options are given.
		defaultOptions.reqWidth = (int) (1.2f * screenWidth);
		defaultOptions.reqHeight = (int) (1.2f * screenHeight);
	}

	public static void initRequestQueue(Context context) {
		// Only the first call creates the queue; later calls keep it, whatever context they pass.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context
					.getApplicationContext());
		}
	}

	/**
	 * if the param is null, default loading ResId and error ResId will be used
	 * instead
	 */
	public ImageContainer displayImage(View view, String url,
			ImageOptions options) {
		return displayImageNoCallback(view, url, options);
	}

	public ImageContainer displayImageNoCallback(
			View view, String url, ImageOptions options) {
		return displayImageWithCallback(view, url, options, null);
	}

	public ImageContainer displayImageWithCallback(
			View view, String url, ImageOptions options,
			RequestProgressListener progressListener) {
		if (options == null) {
			options = defaultOptions;
		}
		// The listener reaches the view only through this weak reference. Once the view is
		// collected, it passes null to the displayer, which then does nothing.
		WeakReference viewRef = new WeakReference(view);
		return displayImageInternal(view, url, options, new LoadListener(this,
				viewRef, options), progressListener);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private ImageContainer displayImageInternal(
			View view, String url, ImageOptions params,
			ImageListener loadListener, RequestProgressListener progressListener) {
		ImageContainer imageContainer = null;
		if (params == null) {
			params = defaultOptions;
		}
		if (view == null) {
			imageContainer = loadImage(url, loadListener, progressListener);
		} else {
			// NetworkImageView runs its own request from the resource ids and the fetcher, so this
			// path returns a null container.
			if (view instanceof NetworkImageView) {
				NetworkImageView niv = (NetworkImageView) view;
				niv.setDefaultImageResId(params.loadingResId);
				niv.setErrorImageResId(params.errorResId);
				niv.setImageUrl(url, fetcher);
			} else {
				WeakReference ref = (WeakReference) view
						.getTag(-1);
				ImageContainer oldContainer = null;
				if (ref != null) {
					oldContainer = (ImageContainer) ref.get();
				}
				// An empty URL cancels and forgets the tracked request. It then reports an error
				// at once, so the error image is shown.
				if (TextUtils.isEmpty(url)) {
					if (oldContainer != null) {
						oldContainer.cancelRequest();
						view.setTag(-1, null);
					}
					if (loadListener != null) {
						loadListener.onErrorResponse(new VolleyError(
								"url can not be empty!"));
					}
				} else {
					// The same URL as the tracked request reuses it instead of fetching again. A
					// new URL, or no tracked request, starts a fetch, and any old request with a
					// URL is cancelled first.
					if (oldContainer == null
							|| oldContainer.getRequestUrl() == null
							|| !oldContainer.getRequestUrl().equals(url)) {
						if (oldContainer != null && oldContainer.getRequestUrl() != null) {
							oldContainer.cancelRequest();
						}
						// Volley's get answers at once on the calling thread with either the
						// cached bitmap or a null bitmap, which shows the placeholder. A network
						// result follows later on a miss.
						imageContainer = fetcher.get(
								url, loadListener,
								params.reqWidth, params.reqHeight);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
							// A detach listener is added only while the view has no tracked
							// request under tag -1; the tag set just below then holds one.
							if (view.getTag(-1) == null) {
								view.addOnAttachStateChangeListener(new RecycleOnDetachListener(this,
										imageContainer, view));
							}
						}
						// The tag holds the container through a weak reference. If the container
						// has been collected, get() returns null and the next call treats the view
						// as untracked.
						view.setTag(-1,
								new WeakReference(imageContainer));
					} else {
						imageContainer = oldContainer;
					}
				}
			}
		}
		return imageContainer;
	}

	/**
	 * Loads without a view, always at the default options' size. An empty URL sends a VolleyError
	 * to the listener and returns null.
	 */
	public ImageContainer loadImage(String url, ImageListener loadListener,
			RequestProgressListener progressListener) {
		ImageContainer imageContainer = null;
		if (TextUtils.isEmpty(url)) {
			if (loadListener != null) {
				loadListener.onErrorResponse(new VolleyError());
			}
		} else {
			imageContainer = fetcher.get(
					url, loadListener,
					defaultOptions.reqWidth, defaultOptions.reqHeight);
		}
		return imageContainer;
	}

}
