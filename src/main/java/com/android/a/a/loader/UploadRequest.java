/*
 * Multipart upload request. The body is built by hand from the form fields and files in
 * RequestParams and sent with a boundary made per request. The response is decoded to a string for
 * the response listener. A cancel is also reported to an optional RequestCallback.
 */
package com.android.a.a.loader;

import com.android.a.a.RequestCallback;
import com.android.a.a.RequestParams;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestProgressListener;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class UploadRequest extends com.android.volley.toolbox.StringRequest {

	private final RequestCallback callback;
	private final RequestParams params;
	final HttpLoader owner;

	UploadRequest(HttpLoader httpLoader, int method, String requestUrl,
			Response.Listener responseListener, Response.ErrorListener errorListener,
			RequestProgressListener progressListener, RequestCallback callback,
			RequestParams params) {
		super(method, requestUrl, responseListener, errorListener);
		this.owner = httpLoader;
		this.callback = callback;
		this.params = params;
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// The charset comes from the response headers. An unsupported one falls back to the
			// platform default, and a NullPointerException here, such as from null data, gives an
			// empty string.
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		} catch (NullPointerException e) {
			parsed = "";
		}
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public void cancel() {
		super.cancel();
		if (callback != null) {
			callback.onCancel();
		}
	}

	@Override
	public Map getHeaders() {
		Map headers = new HashMap();
		// Headers from params are added after this one, so a Charset entry there replaces it.
		headers.put("Charset", "UTF-8");
		headers.putAll(params.getHeaders());
		return headers;
	}


	/**
	 * Each instance builds its own value when constructed. The same string must appear in the
	 * content type and in every delimiter written by getBody.
	 */
	private final String boundary = "----upload" + System.currentTimeMillis();

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	/**
	 * The upload body: each param as a form field, then each file under its field name.
	 */
	@Override
	public byte[] getBody() {
		// The whole body, file contents included, is held in memory before it is returned.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (Object o : params.getParams().entrySet()) {
				Map.Entry field = (Map.Entry) o;
				// Each field part is a delimiter line, a disposition with the field name, a blank
				// line, then the value as text and CRLF.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
			}
			for (Object o : params.getFiles().entrySet()) {
				Map.Entry part = (Map.Entry) o;
				File file = (File) part.getValue();
				// File parts also carry the file name and a generic binary content type. The file
				// is then copied into the body in 8 KB chunks.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
						+ "\"; filename=\"" + file.getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				FileInputStream in = new FileInputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				in.close();
				// This CRLF ends the file data before the next delimiter.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing delimiter is the boundary with two trailing dashes, which marks the end
			// of the multipart body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			// Volley hands this on to the error listener.
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}

}
