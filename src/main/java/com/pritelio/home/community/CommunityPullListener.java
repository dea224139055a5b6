package com.pritelio.home.community;

import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.e;

class CommunityPullListener implements m {

    final CommunityListFragment fragment;

    CommunityPullListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(e refreshView) {
        // Pull-down restarts at page 1 and empties the list; pull-up keeps the items and loads the
        // next page.
        fragment.page = 1;
        fragment.items.clear();
        fragment.loadThreads(false);
    }

    @Override
    public void b(e refreshView) {
        fragment.loadThreads(false);
    }

}
