/*
 * Ties an image request to its view's window. On detach it cancels the request, clears tag -1 and
 * the displayed image, and removes itself, so the next load on that view is untracked and adds a
 * new listener.
 */
package com.android.a.a.loader;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

class RecycleOnDetachListener implements View.OnAttachStateChangeListener {

	final ImageLoader imageLoader;

	private final View view;
	private final ImageContainer request;

	RecycleOnDetachListener(ImageLoader imageLoader, ImageContainer request,
			View view) {
		this.imageLoader = imageLoader;
		this.request = request;
		this.view = view;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		request.cancelRequest();
		view.setTag(-1, null);
		if (view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			iv.setImageBitmap(null);
		} else {
			view.setBackgroundDrawable(null);
		}
		view.removeOnAttachStateChangeListener(this);
	}

}
