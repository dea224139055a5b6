package com.android.a.a.loader;

import com.android.a.a.RequestCallback;
import com.android.a.a.RequestParams;
import com.android.a.af;
import com.android.a.b.an;
import com.android.a.w;
import com.android.a.x;
import com.android.a.y;

import java.util.Map;

/**
 * Request that sends RequestParams as body parameters for POST and PUT only.
 */
class ParamsRequest extends an {

	private final RequestCallback callback;
	private final int method;
	private final RequestParams params;
	final HttpLoader owner;

	/**
	 * method2 goes to the base request while method chooses body handling; the two are passed
	 * separately.
	 */
	ParamsRequest(HttpLoader httpLoader, int method2, String requestUrl,
			x responseListener, w errorListener,
			y progressListener, RequestCallback callback, int method,
			RequestParams params) {
		super(method2, requestUrl, responseListener, errorListener,
				progressListener);
		this.owner = httpLoader;
		this.callback = callback;
		this.method = method;
		this.params = params;
	}

	@Override
	public void g() {
		// The callback hears of cancellation only after the base request is cancelled.
		super.g();
		if (callback != null) {
			callback.onCancelled();
		}
	}

	// 1 is POST, 2 is PUT
	@Override
	protected Map n() {
		// Other methods keep the base parameters and are not logged.
		if (method != 1
				&& method != 2) {
			return super.n();
		}
		String msgFormat = "post->%s";
		if (method == 2) {
			msgFormat = "put->%s";
		}
		String msg = params.getUrl()
				+ ",params->" + params.getParams().toString();
		af.b(msgFormat, msg);
		return params.getParams();
	}

	@Override
	public Map i() {
		// Only the headers from params are sent, with no added charset.
		return params.getHeaders();
	}

}
