/*
 * Loads an image file scaled so that its longer side matches a requested pixel count, keeping its
 * aspect ratio. decodeScaled first reads only the image bounds, picks a subsample factor with
 * calculateSampleSize and decodes at that reduced size. It then draws the result onto a new bitmap
 * of the exact target size through a scaling matrix and a saturation filter. Any failure,
 * including running out of memory, is logged and yields null, and the intermediate decoded bitmaps
 * are recycled before returning.
 */
package com.pritelio.home.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

public class BitmapUtil
{
	/**
	 * Allows upscaling, so a small image is enlarged to reqMinBoundPixels.
	 */
	public static Bitmap loadBitmap(String path, int reqMinBoundPixels)
	{
		return loadBitmapScaled(path, reqMinBoundPixels, true);
	}

	/**
	 * Always keeps the aspect ratio, uses the RGB_565 output path and applies no rotation.
	 */
	public static Bitmap loadBitmapScaled(String path, int reqMinBoundPixels, boolean scaleUp)
	{
		return decodeScaled(reqMinBoundPixels, 0, true, true, scaleUp, new FileBitmapDecoder(path));
	}

	/**
	 * Returns 1 when either requested size is 0. Otherwise it starts from the smaller rounded side
	 * ratio and raises it until the subsampled pixel count is at most twice the requested count.
	 * Example: 4000x3000 to 800x600 gives ratios of 5 and 5, and 12,000,000 / 25 = 480,000 is
	 * under 960,000, so the result is 5.
	 */
	private static int calculateSampleSize(float width, float height, float reqWidth, float reqHeight)
	{
		int sampleSize = 1;
		if (reqHeight == 0 || reqWidth == 0)
		{
			return sampleSize;
		}

		if (height > reqHeight || width > reqWidth)
		{
			int heightRatio = Math.round(height / reqHeight);
			int widthRatio = Math.round(width / reqWidth);
			sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		final float totalPixels = width * height;
		final float reqPixel = reqWidth * reqHeight * 2;

		// keep the decoded size at most twice the requested pixel count
		while (totalPixels / (sampleSize * sampleSize) > reqPixel)
		{
			sampleSize++;
		}

		return sampleSize;
	}

	/**
	 * Rotates only for 90, 180 or 270 degrees; any other value, including 0, leaves the identity
	 * matrix.
	 */
	private static Matrix buildRotationMatrix(int rotationDegree)
	{
		final Matrix matrix = new Matrix();
		if (rotationDegree == 90 || rotationDegree == 180 || rotationDegree == 270)
			matrix.postRotate(rotationDegree);
		return matrix;
	}

	private static Bitmap decodeScaled(float reqMinBoundPixels, int rotationDegree, boolean isKeepRealRatio, boolean isSaturate, boolean isScaleUp, BitmapDecoder decoder)
	{
		Bitmap sourceBitmap = null;
		Bitmap originalBitmap = null;

		try
		{
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
			sourceBitmap = decoder.decode(options);

			final float sourceWidth = options.outWidth;
			final float sourceHeight = options.outHeight;
			// When decoding fails, BitmapFactory leaves the sizes at or below zero, so this
			// returns null.
			if (sourceHeight <= 0 || sourceWidth <= 0 || reqMinBoundPixels <= 0)
			{
				return null;
			}
			// Without upscaling, the target never exceeds the source's longer side: asking for
			// 5000 on a 3000x2000 image gives 3000.
			if (!isScaleUp && reqMinBoundPixels > Math.max(sourceWidth, sourceHeight))
			{
				reqMinBoundPixels = Math.max(sourceWidth, sourceHeight);
			}

			float destWidth = 0;
			float destHeight = 0;
			// The longer side becomes reqMinBoundPixels and the other side scales to match, so
			// 3000x2000 with 600 gives 600x400.
			if (isKeepRealRatio)
			{
				if (sourceHeight > sourceWidth)
				{
					destWidth = reqMinBoundPixels * sourceWidth / sourceHeight;
					destHeight = reqMinBoundPixels;
				}
				else if (sourceWidth > sourceHeight)
				{
					destHeight = reqMinBoundPixels * sourceHeight / sourceWidth;
					destWidth = reqMinBoundPixels;
				}
				else
				{
					destHeight = destWidth = reqMinBoundPixels;
				}
			}
			else
			{
				destWidth = destHeight = reqMinBoundPixels;
			}

			options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, destWidth, destHeight);
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inTempStorage = new byte[16 * 1024];
			// Second pass decodes the pixels. Afterwards outWidth and outHeight describe this
			// subsampled bitmap, and the scales below rely on that.
			originalBitmap = decoder.decode(options);

			if (originalBitmap == null)
			{
				return null;
			}

			Bitmap scaledBitmap = null;

			// isSaturate only picks the pixel format (RGB_565 has no alpha); the saturation filter
			// below is applied either way.
			if (isSaturate)
				scaledBitmap = Bitmap.createBitmap((int) destWidth, (int) destHeight, Bitmap.Config.RGB_565);
			else
				scaledBitmap = Bitmap.createBitmap((int) destWidth, (int) destHeight, Bitmap.Config.ARGB_8888);

			// Maps the decoded bitmap onto the target: if 3000x2000 decodes at 750x500 for a
			// 600x400 target, both scales are 0.8.
			float xScale = destWidth / options.outWidth;
			float yScale = destHeight / options.outHeight;
			float midX = destWidth / 2;
			float midY = destHeight / 2;
			if (!isKeepRealRatio)
			{
				// Square output: the larger scale makes the image cover the square, so part of its
				// longer side falls outside.
				float largerScale = xScale > yScale ? xScale:yScale;
				xScale = largerScale;
				yScale = largerScale;
				midX = options.outWidth * xScale / 2;
				midY = options.outHeight * yScale / 2;
			}
			final Matrix scaler = new Matrix();
			scaler.setScale(xScale, yScale, midX, midY);

			ColorMatrix mSatMatrix = new ColorMatrix();
			mSatMatrix.reset();
			mSatMatrix.setSaturation(1.3f);
			final Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
			scalePaint.setColorFilter(new ColorMatrixColorFilter(mSatMatrix));

			final Canvas canvas = new Canvas(scaledBitmap);
			canvas.setMatrix(scaler);

			// Drawing the bitmap centred on the pivot means that scaling about that pivot keeps it
			// centred in the target.
			float offsetX = midX - (float) originalBitmap.getWidth() / 2;
			float offsetY = midY - (float) originalBitmap.getHeight() / 2;
			if (!isKeepRealRatio)
			{
				if (originalBitmap.getWidth() > originalBitmap.getHeight())
				{
					offsetX -= ((float) originalBitmap.getWidth() - (float) originalBitmap.getHeight()) / 2;
				}
				else
				{
					offsetY -= ((float) originalBitmap.getHeight() - (float) originalBitmap.getWidth()) / 2;
				}
			}
			canvas.drawBitmap(originalBitmap, offsetX, offsetY, scalePaint);
			final Matrix rotater = buildRotationMatrix(rotationDegree);
			// This return value is built before the finally block recycles the intermediate
			// bitmaps, which it no longer needs.
			return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotater, true);

		}
		catch (Throwable e)
		{
			if (e != null)
			{
				// Catching Throwable also turns an OutOfMemoryError from a large image into a null
				// result.
				Log.e("exception", "BitmapUtil.decodeBitmapFromPath(String path, Activity activity) Exception " + e.getMessage());
			}
		}
		finally
		{
			// sourceBitmap is normally null because the bounds pass allocates nothing; recycle
			// frees the native pixel memory at once.
			if (sourceBitmap != null && !sourceBitmap.isRecycled())
			{
				sourceBitmap.recycle();
				System.gc();
			}
			if (originalBitmap != null && !originalBitmap.isRecycled())
			{
				originalBitmap.recycle();
				System.gc();
			}
		}
		return null;
	}
}
