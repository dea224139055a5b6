package com.android.a.a.loader;

import com.android.a.a.RequestCallback;
import com.android.a.a.RequestParams;
import com.android.a.b.ag;
import com.android.a.b.q;
import com.android.a.o;
import com.android.a.v;
import com.android.a.w;
import com.android.a.x;
import com.android.a.y;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request that decodes the response body as a string with the charset taken from its headers.
 */
class StringRequest extends ag {

	private final RequestCallback callback;
	private final RequestParams params;
	final HttpLoader owner;

	StringRequest(HttpLoader httpLoader, int method, String requestUrl,
			x responseListener, w errorListener,
			y progressListener, RequestCallback callback,
			RequestParams params) {
		super(method, requestUrl, responseListener, errorListener,
				progressListener);
		this.owner = httpLoader;
		this.callback = callback;
		this.params = params;
	}

	@Override
	protected v a(o response) {
		String parsed;
		try {
			parsed = new String(response.b,
					q.a(response.c));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset falls back to the platform default.
			parsed = new String(response.b);
		} catch (NullPointerException e) {
			// A missing body or headers yields an empty string instead of failing.
			parsed = "";
		}
		return v.a(parsed,
				q.a(response));
	}

	@Override
	public void g() {
		super.g();
		if (callback != null) {
			callback.onCancelled();
		}
	}

	@Override
	public Map i() {
		Map headers = new HashMap();
		// Put first so a Charset header in params overrides it.
		headers.put("Charset", "UTF-8");
		headers.putAll(params.getHeaders());
		return headers;
	}

}
