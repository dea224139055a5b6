/*
 * Fixed temporary folder path under external storage, worked out once when the class loads.
 */
package com.pritelio.home.util;

import android.os.Environment;

public class StorageConfig
{
	public static final String tempDirectory = Environment.getExternalStorageDirectory() + "/homeapp/temp/";
}
