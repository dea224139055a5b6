/*
 * Helpers for picked images and for zipping. getPathFromUri and getImageUri turn the URI from a
 * picker result into a file path or a MediaStore content URI by querying the content resolver, and
 * fall back to their input when no row matches. addToZip walks a file or folder recursively and
 * writes each file and each empty folder into a zip stream that the caller opened and must close.
 */
package com.pritelio.home.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil
{
	/**
	 * Uses u when it is given and otherwise data's URI; data is not consulted when u is non-null.
	 * Returns "" when nothing resolves.
	 */
	public static String getPathFromUri(Context context, Uri u, Intent data)
	{
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;

		if (u != null)
		{
			cursor = resolver.query(u, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				try
				{
					cursor.moveToFirst();
					// Reads the MediaStore DATA column of the first row, which holds the file path
					// for media content URIs.
					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

					return path;
				}
				finally
				{
					cursor.close();
				}
			}
			if (cursor != null)
				cursor.close();
		}
		else if (data != null)
		{
			Uri uri = data.getData();
			if (uri != null && !TextUtils.isEmpty(uri.getPath()))
			{
				String path = uri.getPath();

				File file = new File(path);
				// A path that is not a real file, as with content URIs, is resolved by asking the
				// provider for its DATA column.
				if (!file.exists())
				{
					String[] filePathColumn =
					{ MediaStore.Images.Media.DATA };

					Cursor imagecursor = resolver.query(uri, filePathColumn, null, null, null);
					if (imagecursor != null)
					{
						int columnIndex = imagecursor.getColumnIndexOrThrow(filePathColumn[0]);
						imagecursor.moveToFirst();
						String imagePath;
						imagePath = imagecursor.getString(columnIndex);
						imagecursor.close();
						return imagePath;
					}
				}

				// An existing file path is returned unchanged.
				return path;
			}
		}
		return "";
	}

	/**
	 * Requires data and its URI to be non-null. Only file URIs typed as images are looked up;
	 * everything else comes back unchanged.
	 */
	public static Uri getImageUri(Context context, Intent data)
	{
		Uri uri = data.getData();
		String type = data.getType();
		if (uri.getScheme().equals("file") && (type != null && type.contains("image/")))
		{
			String path = uri.getEncodedPath();
			if (path != null)
			{
				path = Uri.decode(path);
				ContentResolver cr = context.getContentResolver();
				StringBuffer buff = new StringBuffer();
				buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
				// Finds MediaStore rows whose DATA equals the decoded path; with several matches,
				// the last row's id wins.
				Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]
				{ MediaStore.Images.ImageColumns._ID }, buff.toString(), new String[]
				{ path }, null);
				int index = 0;
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
				{
					index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				}
				cur.close();
				// An id of 0 means no row matched, so the file URI is kept; otherwise the id is
				// appended to the external images content path.
				if (index == 0)
				{
					return uri;
				}
				else
				{
					Uri mediaUri = Uri.parse("content://media/external/images/media/" + index);
					if (mediaUri != null)
					{
						return mediaUri;
					}
					else
					{
						return uri;
					}
				}
			}
		}
		return uri;
	}

	/**
	 * filesPath and currentSourcePath are joined as plain strings, so one of them must supply the
	 * separator, while entry names are currentSourcePath alone. Example: "/data/" plus "logs"
	 * reads /data/logs and names its children logs/a.txt.
	 */
	public static void addToZip(String filesPath, String currentSourcePath, ZipOutputStream zos) throws IOException
	{
		if (zos == null)
			return;

		final File file = new File(filesPath + currentSourcePath);
		if (file.isFile())
		{
			final ZipEntry ze = new ZipEntry(currentSourcePath);
			final FileInputStream fis = new FileInputStream(file);
			zos.putNextEntry(ze);
			int length = 4096;
			byte[] buff = new byte[length];
			while (true)
			{
				int len = fis.read(buff);
				if (len == -1)
					break;
				zos.write(buff, 0, len);
			}
			fis.close();
			// Only the entry is closed; the caller's stream stays open for further entries.
			zos.closeEntry();
		}
		else
		{
			final String fileList[] = file.list();
			// list returns null when the path is neither a file nor a readable folder, and that
			// case is reported as FileNotFoundException.
			if (fileList == null)
				throw new FileNotFoundException(file.getPath());
			if (fileList.length <= 0)
			{
				// keep empty directories as their own entry
				final ZipEntry ze = new ZipEntry(currentSourcePath + File.separator);
				zos.putNextEntry(ze);
				zos.closeEntry();
			}
			for (int i = 0; i < fileList.length; i++)
				addToZip(filesPath, currentSourcePath + File.separator + fileList[i], zos);
		}
	}
}
