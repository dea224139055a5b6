package com.android.volley;

/**
 * Stand-in for the progress listener of the Volley build the app was made with; Volley 1.0.19 has
 * none. Hears how many bytes of a transfer have gone.
 */
public interface RequestProgressListener {

	void onProgress(long transferred, long total);
}
