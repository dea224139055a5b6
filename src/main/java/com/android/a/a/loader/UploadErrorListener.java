/*
 * Forwards an upload failure to an optional RequestCallback, calling onError and then onFinish.
 * With no callback the failure is dropped. The owning HttpLoader is only stored.
 */
package com.android.a.a.loader;

import com.android.a.a.RequestCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
	private final RequestCallback callback;
	final HttpLoader owner;

	UploadErrorListener(HttpLoader httpLoader, RequestCallback callback) {
		this.owner = httpLoader;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null) {
			callback.onError(error);
			callback.onFinish();
		}
	}

}
