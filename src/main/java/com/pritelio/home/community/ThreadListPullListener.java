/*
 * Reloads the home feed when the list is pulled, calling HomeFragment.loadThreads with false so
 * the full-screen loading layout is not shown.
 */
package com.pritelio.home.community;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ThreadListPullListener implements OnRefreshListener {

    final HomeFragment fragment;

    ThreadListPullListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.loadThreads(false);
    }

}
