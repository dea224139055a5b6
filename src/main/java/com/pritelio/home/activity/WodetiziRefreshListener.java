/*
 * Pull-to-refresh handler for ActivityCommunityWodetizi; pulling down resets page to 1, empties
 * the list and notifies the adapter before loading, while pulling up loads from the current page.
 */
package com.pritelio.home.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WodetiziRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ActivityCommunityWodetizi activity;

    WodetiziRefreshListener(ActivityCommunityWodetizi activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.activity.page = 1;
        this.activity.items.clear();
        // The adapter is notified right after clearing so the list stops drawing rows for removed
        // items.
        this.activity.adapter.notifyDataSetChanged();

        this.activity.loadMyPosts(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.activity.loadMyPosts(false);
    }
}
