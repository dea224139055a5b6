package com.pritelio.home.view.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页签条
 * A row of tabs over a ViewPager, one TextView per page title; a line under the current tab
 * follows the pager's scrolling and the selected tab's text takes the indicator colour. The
 * colour comes from the pager's adapter when it is a TabColorProvider.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView
{
	LinearLayout tabsContainer;
	ViewPager pager;
	ViewPager.OnPageChangeListener delegatePageListener;
	int currentPosition = 0;
	float currentPositionOffset = 0f;
	
	/**
	 * Used for the line and the selected tab's text unless the adapter is a TabColorProvider.
	 */
	private int indicatorColor = 0xFF2E9FE6;
	private int textColor = 0xFF666666;
	private Paint paint = new Paint();
	
	public PagerSlidingTabStrip(Context context)
	{
		this(context, null);
	}
	
	public PagerSlidingTabStrip(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Lets tabsContainer stretch to the strip's width when the tabs together are narrower.
		setFillViewport(true);
		// HorizontalScrollView skips onDraw by default; the indicator line needs it called.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Builds one tab per page of the pager's adapter, which must be set first.
	 */
	public void setViewPager(ViewPager pager)
	{
		this.pager = pager;
		// Replaces any listener already on the pager; other listeners go through this class's
		// setOnPageChangeListener.
		pager.setOnPageChangeListener(new InternalPageChangeListener(this));
		
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		// A pager with no adapter throws here, hence the rule that the adapter is set first.
		for(int i = 0; i < adapter.getCount(); i++)
		{
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new TabClickListener(this, i));
			// Few tabs share out the width; many keep their own width and scroll.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
		}
		
		// Starts from the pager's item, so a pager already moved shows the matching tab.
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		scrollToChild(currentPosition, 0);
	}
	
	/**
	 * The pager's page changes are passed on to this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		delegatePageListener = listener;
	}
	
	/**
	 * Colours the pager's current tab and scrolls so that the tab at position, moved on by offset
	 * pixels, stands in the middle of the strip.
	 */
	void scrollToChild(int position, int offset)
	{
		// No tabs yet: getChildAt would return null.
		if(tabsContainer.getChildCount() == 0)
			return;
		
		for(int i = 0; i < tabsContainer.getChildCount(); i++)
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == pager.getCurrentItem() ? getIndicatorColor(i) : textColor);
		
		View child = tabsContainer.getChildAt(position);
		// Example: a tab at left 300, 100 wide, in a 400-wide strip with offset 0 scrolls to 150,
		// so the tab sits at 150 to 250.
		scrollTo(child.getLeft() + offset - (getWidth() - child.getWidth()) / 2, 0);
	}
	
	private int getIndicatorColor(int position)
	{
		if(pager.getAdapter() instanceof TabColorProvider)
			return ((TabColorProvider) pager.getAdapter()).getIndicatorColor(position);
		return indicatorColor;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(tabsContainer.getChildCount() == 0)
			return;
		
		// currentPosition must be below the tab count, or this returns null.
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// Between two pages the line slides toward the next tab by the scrolled fraction.
		if(currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1)
		{
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Example: offset 0.25 between a tab at 0..100 and one at 100..250 gives a line from
			// 25 to 137.5.
			left = left + (next.getLeft() - left) * currentPositionOffset;
			right = right + (next.getRight() - right) * currentPositionOffset;
		}
		
		paint.setColor(getIndicatorColor(currentPosition));
		// 3dp tall, along the bottom edge of the strip.
		float lineHeight = 3 * getResources().getDisplayMetrics().density;
		canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
	}
}
