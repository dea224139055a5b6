/*
 * Display settings that can be changed and are read by the displayer. A zero resource id means
 * none, rounding stays off while null, and displayMode 1, the default, fades the image in.
 */
package com.android.a.a.loader;

import android.graphics.Bitmap;
import android.view.animation.Animation;

public class ImageOptions {
	public Bitmap loadingBitmap;
	public int loadingResId;
	public int errorResId;
	public int displayMode = 1;
	public Animation fadeAnimation;
	public RoundingParams rounding;
	public RoundingParams defaultRounding = new RoundingParams(this);
	public int reqWidth;
	public int reqHeight;
	public boolean fromCache;
}
