/*
 * Turns a grid tap into a FaceSelectListener call, using the tapped position to look up the
 * FaceIcon in this page's list.
 */
package com.pritelio.home.view.write;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 表情的点击事件
 * 处理表情点击时的逻辑
 * 回传表情给接收事件
 *
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener
{
	final FaceGridView owner;
	/**
	 * 表情点击的事件接收器
	 */
	private final FaceSelectListener listener;
	/**
	 * 当前页的表情列表
	 */
	private final List faces;
	
	/**
	 * 构造方法
	 * 
	 * @param listener 表情点击的事件接收器
	 * @param faces 当前页的表情列表
	 */
	FaceItemClickListener(FaceGridView owner, FaceSelectListener listener, List faces)
	{
		this.owner = owner;
		this.listener = listener;
		this.faces = faces;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// A null listener makes taps do nothing.
		if(listener != null)
		{
			listener.onFaceSelected((FaceIcon) faces.get(position));
		}
	}
}
