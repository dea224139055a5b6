/*
 * Lists the three stages of an image request a view can show: the final bitmap, the failure state
 * and the placeholder while loading.
 */
package com.android.a.a.display;

import android.graphics.Bitmap;
import android.view.View;

import com.android.a.a.loader.ImageOptions;

public interface ImageDisplayer {

	void displayBitmap(View view, Bitmap bitmap, ImageOptions options);

	void showError(View view, ImageOptions options);
	
	void showPlaceholder(View view, ImageOptions options);

}
