package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * A small stand-in for the SlidingMenu library (jfeinstein10), which no registry serves: a left
 * menu view behind the content view. Showing the menu moves the content right by the menu's width
 * (its own width minus the behind offset); showing the content hides the menu again. It opens and
 * closes on calls only, without dragging or animation.
 */
public class SlidingMenu extends ViewGroup {

	public static final int LEFT = 0;

	public static final int TOUCHMODE_MARGIN = 0;

	private View menu;
	private View content;
	private boolean menuShowing;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		menu.setVisibility(menuShowing ? VISIBLE : GONE);
		addView(menu, 0);
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(content);
	}

	/** Only LEFT is supported. */
	public void setMode(int mode) {
	}

	/** The width of the content strip left visible beside an open menu. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		requestLayout();
	}

	/** Accepted for the library's API; the app draws no shadow (its drawable is null). */
	public void setShadowWidth(int width) {
	}

	/**
	 * Ignores the drawable, unlike SlidingMenu, which draws it as a shadow along the edge between
	 * menu and content.
	 */
	public void setShadowDrawable(Drawable drawable) {
	}

	/** Accepted for the library's API; fading only shows while sliding, which this stand-in does not. */
	public void setFadeDegree(float degree) {
	}

	/** Accepted for the library's API; this stand-in opens on calls only, not on swipes. */
	public void setTouchModeAbove(int mode) {
	}

	/** Accepted for the library's API; the menu does not scroll, it shows or hides. */
	public void setBehindScrollScale(float scale) {
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		menu.setVisibility(VISIBLE);
		requestLayout();
	}

	public void showContent() {
		menuShowing = false;
		menu.setVisibility(GONE);
		requestLayout();
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (menu != null) {
			menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset),
					MeasureSpec.EXACTLY), heightSpec);
		}
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int menuWidth = Math.max(0, r - l - behindOffset);
		if (menu != null) {
			menu.layout(0, 0, menuWidth, b - t);
		}
		if (content != null) {
			int left = menuShowing ? menuWidth : 0;
			content.layout(left, 0, left + r - l, b - t);
		}
	}
}
