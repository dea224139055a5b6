/*
 * Tapping a tab switches the owner's ViewPager to the page index fixed for that tab when the
 * listener was built.
 */
package com.pritelio.home.view.pager;

import android.view.View;

/**
 * 页签点击时的监听器
 * 处理切换需求
 *
 */
class TabClickListener implements View.OnClickListener
{
	final PagerSlidingTabStrip owner;
	private final int position;
	
	/**
	 * 构造方法
	 * 
	 * @param position 点击的页签所在的位置
	 */
	TabClickListener(PagerSlidingTabStrip owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.pager.setCurrentItem(position);
	}
}
