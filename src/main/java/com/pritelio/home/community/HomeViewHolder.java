/*
 * Holds the views of one home-page row, found once when HomeAdapter inflates the row and reused on
 * later binds.
 */
package com.pritelio.home.community;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.slider.library.SliderLayout;
import com.pritelio.home.view.list.MyListView;

public class HomeViewHolder {
	public SliderLayout slider;		// 滚动头部
	public LinearLayout activityLayout;		// 活动布局
	public LinearLayout communityLayout;	// 社区布局
	/**
	 * Entry that opens the ActivityCommunityDstl screen through CommunityDstlListener.
	 */
	public LinearLayout communityDstlLayout;
	/**
	 * Entry that opens the ActivityCommunityLhjy screen through CommunityLhjyListener.
	 */
	public LinearLayout communityLhjyLayout;
	public LinearLayout activityContainer;		// 活动图片容器
	public ImageView activityImage1;	// 活动图片1
	public ImageView activityImage2;	// 活动图片2
	public MyListView hotList;			// 社区热门列表
	
	protected HomeViewHolder() {
		
	}
}
