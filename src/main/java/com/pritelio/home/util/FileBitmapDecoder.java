/*
 * Decodes a bitmap from a file path with the given options; when inJustDecodeBounds is set, only
 * the size fields are filled and null is returned.
 */
package com.pritelio.home.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class FileBitmapDecoder implements BitmapDecoder
{
	private final String path;

	FileBitmapDecoder(String path)
	{
		this.path = path;
	}

	@Override
	public Bitmap decode(BitmapFactory.Options options)
	{
		return BitmapFactory.decodeFile(path, options);
	}

}
