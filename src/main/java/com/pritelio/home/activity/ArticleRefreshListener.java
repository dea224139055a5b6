/*
 * Connects pull-to-refresh gestures on the article details screen to its loading methods: pulling
 * down resets to page 1, empties the list and reloads, while pulling up loads more replies.
 */
package com.pritelio.home.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * PullToRefresh监听
 */
class ArticleRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ActivityArticleDetails articleDetails;

    ArticleRefreshListener(ActivityArticleDetails activity) {
        articleDetails = activity;
    }//ArticleRefreshListener

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 重置页数
        articleDetails.page = 1;
        // 清除当前列表
        articleDetails.items.clear();
        // Notifying after the clear lets the list show as empty before the reload fills it again.
        articleDetails.adapter.notifyDataSetChanged();
        // 刷新文章列表
        articleDetails.loadArticles(false);
    }//onPullDownToRefresh

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 加载更多
        articleDetails.loadReplies(false);
    }//onPullUpToRefresh
}
