/*
 * Drives paging of the community detail list. Pulling down restarts from page 1 with an empty
 * list, and pulling up asks for the page held in details.page, which the load callback advances
 * after each successful page.
 */
package com.pritelio.home.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommunityDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ActivityCommunityDetails details;

    CommunityDetailsRefreshListener(ActivityCommunityDetails details) {
        this.details = details;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        details.page = 1;
        details.items.clear();
        // Notifying right after clear keeps the list in step with the now empty items before the
        // new page arrives; topic is left as it was.
        details.adapter.notifyDataSetChanged();
        details.loadPosts(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        details.loadPosts(false);
    }
}
