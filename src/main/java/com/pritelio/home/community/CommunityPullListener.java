/*
 * Connects both pull directions of the community list to CommunityListFragment.loadThreads.
 * Pulling down restarts from page 1 with an emptied list; pulling up loads the current page onto
 * the existing items.
 */
package com.pritelio.home.community;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommunityPullListener implements OnRefreshListener2 {

    final CommunityListFragment fragment;

    CommunityPullListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.page = 1;
        // Clearing and notifying before the request removes the old rows at once, so they are not
        // shown next to the new first page.
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.loadThreads(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadThreads(false);
    }

}
