/*
 * A grid for one page of faces. It wires the adapter that draws the icons and the click listener
 * that reports the chosen face, and it measures itself to its full content height.
 */
package com.pritelio.home.view.write;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

import java.util.List;

/**
 * 表情网格选择组件
 * 组装表情到一个页面中显示
 *
 */
class FaceGridView extends GridView
{
	final FacePager owner;
	
	/**
	 * 构造方法
	 * 
	 * @param context Android 上下文
	 * @param listener 表情改变监听器
	 * @param faces 表情列表
	 */
	public FaceGridView(FacePager owner, Context context, List faces, FaceSelectListener listener)
	{
		super(context);
		this.owner = owner;
		
		setAdapter(new FaceGridAdapter(owner, context, faces));
		setOnItemClickListener(new FaceItemClickListener(this, listener, faces));
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// An AT_MOST spec with a very large size lets the grid report the height of all its rows
		// instead of a scrollable slice. The value is shifted right by two so it fits in the size
		// bits of a MeasureSpec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
	
	/**
	 * 阻止表情面板接收滑动事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Move events are consumed here and never reach GridView's own handling, so the grid does
		// not scroll itself. Down and up events still pass through, so item taps work.
		if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			return true;
		}
		
		return super.dispatchTouchEvent(event);
	}
}
