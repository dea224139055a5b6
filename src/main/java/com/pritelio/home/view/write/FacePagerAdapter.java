/*
 * Creates a FaceGridView for each face page when the pager asks for it, and removes it when asked
 * to destroy it. The grid view itself is used as the page key object.
 */
package com.pritelio.home.view.write;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情分页选择面板的适配器
 * 管理所有的表情分页
 *
 */
class FacePagerAdapter extends PagerAdapter
{
	final FacePager owner;
	/**
	 * 表情选择监听器
	 */
	private FaceSelectListener listener;
	/**
	 * 表情页面列表
	 */
	private List pages;
	
	/**
	 * 构造方法
	 * 
	 * @param pages 表情分页数据
	 * @param listener 接收表情选择的事件
	 */
	public FacePagerAdapter(FacePager owner, List pages, FaceSelectListener listener)
	{
		this.owner = owner;
		this.pages = pages;
		this.listener = listener;
	}
	
	/**
	 * 页面数量
	 */
	@Override
	public int getCount()
	{
		return pages.size();
	}
	
	/**
	 * 判断视图是否对应该页面
	 */
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Works because instantiateItem returns the added view itself as the key.
		return view == object;
	}
	
	/**
	 * 移除页面
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
	
	/**
	 * 创建页面
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Each page gets its own slice of faces and the same selection listener. The column count
		// comes from FacePager.pageColumns, so the grid layout matches the paging math.
		FaceGridView gridView = new FaceGridView(owner, container.getContext(), (List) pages.get(position), listener);
		gridView.setNumColumns(FacePager.pageColumns);
		container.addView(gridView);
		return gridView;
	}
}
