package com.pritelio.home.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads from page 1, and pull up requests the current page value, which the callback
 * already moved past the last loaded page.
 */
class ActivityRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ActivityListFragment fragment;

	ActivityRefreshListener(ActivityListFragment fragment) {
		this.fragment = fragment;
	}

	// 下拉刷新: 从第一页重新加载
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		// The list is cleared before the response arrives, so the adapter is told at once.
		fragment.items.clear();
		fragment.adapter.notifyDataSetChanged();
		fragment.loadData(false);
	}

	// 上拉加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData(false);
	}
}
