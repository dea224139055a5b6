/*
 * Passes a successful upload response to an optional RequestCallback, calling onSuccess and then
 * onFinish. The Volley result is first cast to String, so a non-String result throws
 * ClassCastException.
 */
package com.android.a.a.loader;

import com.android.a.a.RequestCallback;
import com.android.volley.Response;

class UploadResponseListener implements Response.Listener {

	private final RequestCallback callback;
	final HttpLoader owner;

	UploadResponseListener(HttpLoader httpLoader, RequestCallback callback) {
		this.owner = httpLoader;
		this.callback = callback;
	}

	@Override
	public void onResponse(Object obj) {
		onStringResponse((String) obj);
	}

	public void onStringResponse(String response) {
		if (callback != null) {
			callback.onSuccess(response);
			callback.onFinish();
		}
	}

}
