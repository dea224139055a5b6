/*
 * Pull-to-refresh handler for ActivityCommunityWodehuifu; pulling down resets page to 1, empties
 * the list and notifies the adapter before loading, while pulling up loads from the current page.
 */
package com.pritelio.home.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WodehuifuRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ActivityCommunityWodehuifu activity;

    WodehuifuRefreshListener(ActivityCommunityWodehuifu activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.activity.page = 1;
        this.activity.items.clear();
        // The adapter is notified right after clearing so the list does not draw rows for items
        // that are gone.
        this.activity.adapter.notifyDataSetChanged();

        this.activity.loadMyReplies(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.activity.loadMyReplies(false);
    }
}
