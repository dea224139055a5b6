package com.pritelio.home.util;

import android.content.Context;

/**
 * Facts about the installed app.
 */
public class AppInfo
{
	/**
	 * The name of the shared preferences that hold the login: the package name.
	 */
	public static String getPreferencesName(Context context)
	{
		// Follows the application id, so a new id starts with no stored login.
		return context.getPackageName();
	}
}
