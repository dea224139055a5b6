package com.android.a.a.loader;

import android.content.Context;

import com.android.a.a.RequestCallback;
import com.android.a.a.RequestParams;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Sends the app's requests through one queue: request() posts the params as a form, upload() as
 * multipart/form-data with its files. The callback hears onStart, then onSuccess or onError and
 * onFinish on the main thread.
 */
public class HttpLoader {

	/**
	 * Static, so every HttpLoader shares one queue. Only the first constructor call builds it,
	 * from the application context, so no activity is held.
	 */
	private static RequestQueue requestQueue;

	public HttpLoader(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
	}

	/**
	 * A null params map is turned into an empty one by RequestParams. onStart runs on the caller's
	 * thread before queueing.
	 */
	public void request(String url, Map params, RequestCallback callback) {
		callback.onStart();
		// The second method, after the callback, makes ParamsRequest send the params as a POST body.
		requestQueue.add(new ParamsRequest(this, Request.Method.POST, url,
				new StringResponseListener(this, callback), new ErrorListener(this, callback),
				new ProgressListener(this, callback), callback, Request.Method.POST, new RequestParams(url, params)));
	}

	public void upload(RequestParams params, RequestCallback callback) {
		callback.onStart();
		requestQueue.add(new UploadRequest(this, Request.Method.POST, params.getUrl(),
				new UploadResponseListener(this, callback), new UploadErrorListener(this, callback),
				new UploadProgressListener(this, callback), callback, params));
	}
}
