package com.android.a.a;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one request sends: its url, string params, headers and the files of an upload by field name.
 */
public class RequestParams {

	private final String url;
	private final Map params;
	private final Map headers = new HashMap();
	/**
	 * Linked, so files go into the body in the order added; a repeated name keeps its first place
	 * but takes the new file.
	 */
	private final Map files = new LinkedHashMap();

	public RequestParams(String url, Map params) {
		this.url = url;
		// A null map becomes an empty one, so getParams never returns null and the body loop can
		// iterate it.
		this.params = params == null ? new HashMap() : params;
	}

	public String getUrl() {
		return url;
	}

	public Map getParams() {
		return params;
	}

	public Map getHeaders() {
		return headers;
	}

	public Map getFiles() {
		return files;
	}

	public void addFile(String name, File file) {
		files.put(name, file);
	}
}
