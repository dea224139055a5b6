package com.android.a.a.loader;

import com.android.a.a.RequestCallback;
import com.android.a.ae;
import com.android.a.w;

/**
 * Reports a request error to the callback, then reports finish.
 */
class ErrorListener implements w {
	private final RequestCallback callback;
	final HttpLoader owner;

	ErrorListener(HttpLoader httpLoader, RequestCallback callback) {
		this.owner = httpLoader;
		this.callback = callback;
	}

	@Override
	public void a(ae error) {
		if (callback != null) {
			callback.onError(error);
			callback.onFinish();
		}
	}

}
