/*
 * Base activity that inflates a shared layout with a title bar, a loading area and a content
 * frame, exposes those views as public fields for subclasses, and puts a back label in the bar's
 * left slot. Subclasses must call super.onCreate first, so the fields and metrics are set before
 * they use them. Clicking the label and pressing the system back key both go through
 * onBackPressed, which closes the screen with a slide animation.
 */
package com.pritelio.home.activity.base;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelio.home.R;

public class TitleActivity extends BaseActivity
{
	public RelativeLayout barLayout;
	public RelativeLayout loadingLayout;
	public FrameLayout contentLayout;
	public LinearLayout leftLayout;
	public LinearLayout rightLayout;
	public TextView titleView;
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		
		contentLayout = (FrameLayout) findViewById(R.id.activity_content);
		barLayout = (RelativeLayout) findViewById(R.id.activity_bar);
		loadingLayout = (RelativeLayout) findViewById(R.id.activity_loading);
		
		leftLayout = (LinearLayout) findViewById(R.id.layout_bar_left);
		titleView = (TextView) findViewById(R.id.layout_bar_title);
		rightLayout = (LinearLayout) findViewById(R.id.layout_bar_right);
		
		
		TextView returnView = new TextView(this);
		returnView.setClickable(true);
		returnView.setText(R.string.app_return);
		returnView.setTextColor(Color.WHITE);
		returnView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// Padding is 10 density-independent pixels: at density 2.0 that is 20 pixels per side.
		// metrics was filled by BaseActivity.onCreate during the super call above.
		returnView.setPadding((int)(metrics.density*10), (int)(metrics.density*10), (int)(metrics.density*10), (int)(metrics.density*10));
		returnView.setOnClickListener(new BackClickListener(this));
		leftLayout.addView(returnView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		
		finish();
		// Called after finish so the left-slide transition replaces the default exit animation.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	
	/**
	 * Keeps the title on one line and cuts long text at the end with an ellipsis; titleView is
	 * only set once onCreate has run.
	 */
	public void setTitleText(String text)
	{
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setText(text);
	}
}
