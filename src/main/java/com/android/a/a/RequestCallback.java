package com.android.a.a;

/**
 * Hears how one request goes: start, progress, then success or error (or cancel), and finish last.
 */
public interface RequestCallback {

	void onStart();

	void onProgress(long current, long total);

	void onSuccess(String result);

	void onCancel();

	void onError(Exception e);

	/**
	 * The listeners in this package call it right after onSuccess or onError.
	 */
	void onFinish();
}
