package com.android.a.a.loader;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.a.ae;
import com.android.a.b.ac;
import com.android.a.b.ad;
import com.android.a.b.ai;
import com.android.a.b.ar;
import com.android.a.b.b_2;
import com.android.a.u;
import com.android.a.y;

import com.android.a.a.display.DefaultImageDisplayer;
import com.android.a.a.display.ImageDisplayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Loads images into views through a queue shared by all instances and drops stale requests when a
 * view is reused or detached.
 */
public class ImageLoader {

	private static u requestQueue;
	private com.android.a.b.u fetcher;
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
		b_2 cache = b_2.a(context.getApplicationContext());
		initRequestQueue(context);
		fetcher = new com.android.a.b.u(requestQueue, cache);
		defaultOptions = new ImageOptions();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Default target is 1.2 times the screen; a 1080x1920 screen gives 1296x2304.
		defaultOptions.reqWidth = (int) (1.2f * screenWidth);
		defaultOptions.reqHeight = (int) (1.2f * screenHeight);
	}

	public static void initRequestQueue(Context context) {
		// The queue is static and created once from the application context, so later contexts are
		// ignored.
		if (requestQueue == null) {
			requestQueue = ar.b(context
					.getApplicationContext());
		}
	}

	/**
	 * if the param is null, default loading ResId and error ResId will be used
	 * instead
	 */
	public ac displayImage(View view, String url,
			ImageOptions options) {
		// A null options falls back to defaultOptions, shared by every call.
		return displayImageNoCallback(view, url, options);
	}

	public ac displayImageNoCallback(
			View view, String url, ImageOptions options) {
		return displayImageWithCallback(view, url, options, null);
	}

	public ac displayImageWithCallback(
			View view, String url, ImageOptions options,
			y progressListener) {
		ImageOptions options2;
		if (options == null) {
			options2 = defaultOptions;
		} else {
			options2 = options;
		}
		WeakReference viewRef = new WeakReference(view);
		View view2 = (View) viewRef.get();
		// The listener holds the view only weakly so a pending load does not keep it alive.
		return displayImageInternal(view2, url, options2, new LoadListener(this,
				viewRef, options2), progressListener);
	}

	@TargetApi(12)
	private ac displayImageInternal(
			View view, String url, ImageOptions params,
			ad loadListener, y progressListener) {
		ac imageContainer = null;
		if (params == null) {
			params = defaultOptions;
		}
		if (view == null) {
			imageContainer = loadImage(url, loadListener, progressListener);
		} else {
			// This view type manages its own loading, so the tag bookkeeping below is skipped.
			if (view instanceof ai) {
				ai niv = (ai) view;
				niv.setDefaultImageResId(params.loadingResId);
				niv.setErrorImageResId(params.errorResId);
				niv.a(url, fetcher);
				imageContainer = niv.a;
			} else {
				WeakReference ref = (WeakReference) view
						.getTag(-1);
				ac oldContainer = null;
				if (ref != null) {
					oldContainer = (ac) ref.get();
				}
				if (TextUtils.isEmpty(url)) {
					if (oldContainer != null) {
						oldContainer.a();
						view.setTag(-1, null);
					}
					if (loadListener != null) {
						loadListener.a(new ae(
								"url can not be empty!"));
					}
				} else {
					// Only a different URL starts a new request; the same URL reuses the running
					// one.
					if (oldContainer == null
							|| oldContainer.c() == null
							|| !oldContainer.c().equals(url)) {
						// Cancels the previous request so its result cannot land on the reused
						// view.
						if (oldContainer != null && oldContainer.c() != null) {
							oldContainer.a();
						}
						imageContainer = fetcher.a(
								appContext, url, loadListener, progressListener,
								params.reqWidth, params.reqHeight);
						if (Build.VERSION.SDK_INT >= 12) {
							// The detach listener is added only when no request is tagged yet, so
							// each view gets at most one.
							if (view.getTag(-1) == null) {
								view.addOnAttachStateChangeListener(new RecycleOnDetachListener(this,
										imageContainer, view));
							}
						}
						// Written after the listener check, which depends on the old tag value.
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
	 * Uses the default request size whatever options the caller holds.
	 */
	public ac loadImage(String url, ad loadListener,
			y progressListener) {
		ac imageContainer = null;
		if (TextUtils.isEmpty(url)) {
			if (loadListener != null) {
				loadListener.a(new ae());
			}
		} else {
			imageContainer = fetcher.a(
					appContext, url, loadListener, progressListener,
					defaultOptions.reqWidth, defaultOptions.reqHeight);
		}
		return imageContainer;
	}

}
