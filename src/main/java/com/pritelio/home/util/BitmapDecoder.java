/*
 * Decode source that takes its options from the caller, so one routine can run both decoding
 * passes.
 */
package com.pritelio.home.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

interface BitmapDecoder
{
	Bitmap decode(BitmapFactory.Options options);
}
