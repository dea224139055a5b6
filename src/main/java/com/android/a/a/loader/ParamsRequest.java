/*
 * A string request whose form body and headers come from a RequestParams object. A cancel is
 * reported to an optional RequestCallback. Results travel through the response and error listeners
 * given to the base StringRequest.
 */
package com.android.a.a.loader;

import com.android.a.a.RequestCallback;
import com.android.a.a.RequestParams;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestProgressListener;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class ParamsRequest extends StringRequest {

	private final RequestCallback callback;
	private final int method;
	private final RequestParams params;
	final HttpLoader owner;

	/**
	 * requestMethod goes to the base request while method chooses body handling; the two are passed
	 * separately.
	 */
	ParamsRequest(HttpLoader httpLoader, int requestMethod, String requestUrl,
			Response.Listener responseListener, Response.ErrorListener errorListener,
			RequestProgressListener progressListener, RequestCallback callback, int method,
			RequestParams params) {
		super(requestMethod, requestUrl, responseListener, errorListener);
		this.owner = httpLoader;
		this.callback = callback;
		this.method = method;
		this.params = params;
	}

	@Override
	public void cancel() {
		// The base cancel runs first, then onCancel is reported when a callback is present.
		super.cancel();
		if (callback != null) {
			callback.onCancel();
		}
	}

	// 1 is POST, 2 is PUT
	@Override
	protected Map getParams() throws AuthFailureError {
		// Only POST and PUT supply params from RequestParams; other methods fall back to the base
		// request. The check reads method, not the requestMethod given to the base request.
		if (method != Request.Method.POST
				&& method != Request.Method.PUT) {
			return super.getParams();
		}
		// The debug log has the form "post->" or "put->" followed by the params URL and the params
		// map.
		String msgFormat = "post->%s";
		if (method == Request.Method.PUT) {
			msgFormat = "put->%s";
		}
		String msg = params.getUrl()
				+ ",params->" + params.getParams().toString();
		VolleyLog.d(msgFormat, msg);
		return params.getParams();
	}

	@Override
	public Map getHeaders() {
		// Headers come from params for every method.
		return params.getHeaders();
	}

}
