package com.pritelio.home.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView
{
	public MyListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * This makes the list write its size more than the screen size!
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Passing AT_MOST with a very large height lets the list measure every row, so it can sit
		// inside a scrolling parent at full content height. The shift keeps the value within the
		// spec's size bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
	
	/**
	 * Refuse to handle scroll events.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// MOVE events are consumed here and never reach the list, so the list itself does not
		// scroll. Down and up still pass, so taps work.
		if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			return true;
		}
		
		return super.dispatchTouchEvent(event);
	}
}
