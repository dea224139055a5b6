/*
 * Keeps the owning tab strip in step with its ViewPager and then passes each event on to the
 * strip's delegatePageListener when one is set. Scroll callbacks record the current page and
 * fraction on the owner, scroll the strip and ask it to redraw.
 */
package com.pritelio.home.view.pager;

import android.support.v4.view.ViewPager;

/**
 * 内部页签监听类
 */
class InternalPageChangeListener implements ViewPager.OnPageChangeListener
{
	final PagerSlidingTabStrip owner;
	
	InternalPageChangeListener(PagerSlidingTabStrip owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		owner.currentPosition = position;
		owner.currentPositionOffset = positionOffset;
		// The offset is a fraction of the current tab's own width, e.g. 0.5 on a 120 px wide tab
		// scrolls the strip by 60 px past that tab.
		owner.scrollToChild(position, (int) (positionOffset * owner.tabsContainer.getChildAt(position).getWidth()));
		
		owner.invalidate();
		
		if(owner.delegatePageListener != null)
		{
			owner.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		// 0: 滑动已停止
		if(state == ViewPager.SCROLL_STATE_IDLE)
		{
			// When the swipe settles, the strip is re-aligned to the pager's current item with no
			// fraction, which drops any leftover offset.
			owner.scrollToChild(owner.pager.getCurrentItem(), 0);
		}
		
		if(owner.delegatePageListener != null)
		{
			owner.delegatePageListener.onPageScrollStateChanged(state);
		}
	}
	
	@Override
	public void onPageSelected(int position)
	{
		if(owner.delegatePageListener != null)
		{
			owner.delegatePageListener.onPageSelected(position);
		}
	}
}
