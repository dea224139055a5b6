/*
 * Relays upload bytesTransferred and bytesTotal to an optional RequestCallback; without a
 * callback, progress is ignored. The owning HttpLoader is only stored.
 */
package com.android.a.a.loader;

import com.android.a.a.RequestCallback;
import com.android.volley.RequestProgressListener;

class UploadProgressListener implements RequestProgressListener {

	private final RequestCallback callback;
	final HttpLoader owner;

	UploadProgressListener(HttpLoader httpLoader, RequestCallback callback) {
		this.owner = httpLoader;
		this.callback = callback;
	}

	@Override
	public void onProgress(long bytesTransferred, long bytesTotal) {
		if (callback != null) {
			callback.onProgress(bytesTransferred, bytesTotal);
		}
	}

}
