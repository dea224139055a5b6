package com.pritelio.home.community;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;

class ThreadListPullListener implements l {

    final ThreadListFragment fragment;

    ThreadListPullListener(ThreadListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A pull reloads the data without showing the loading view, since the pull header already
     * shows progress.
     */
    @Override
    public void a(e refreshView) {
        fragment.loadThreads(false);
    }

}
