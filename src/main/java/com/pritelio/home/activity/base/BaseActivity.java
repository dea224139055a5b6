/*
 * Base activity that, on creation, fills a public DisplayMetrics from the default display so
 * subclasses can convert sizes to pixels after calling super.onCreate.
 */
package com.pritelio.home.activity.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Window;

public class BaseActivity extends FragmentActivity
{
	public DisplayMetrics metrics;
	
	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		// Android requires this before setContentView, which TitleActivity calls only after this
		// super call returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
