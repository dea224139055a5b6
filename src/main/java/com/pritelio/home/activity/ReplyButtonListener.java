/*
 * Sends a reply to the current article when the reply tool reports a send. A logged-out user is
 * sent to the login screen, an empty input shows a toast, and otherwise the loading layout is
 * shown and AccountApi.replyArticle posts the text with a ReplyCallback that handles the result.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.view.write.ForumReplyTools;
import com.pritelio.home.view.write.ReplyListener;

/**
 * 提交回复
 */
class ReplyButtonListener implements ReplyListener {
    final ActivityArticleDetails articleDetails;

    /**
     * The reply tools whose input field supplies the text, both for the empty check and for the
     * request; ReplyCallback clears the same field on success.
     */
    private final ForumReplyTools tools;

    ReplyButtonListener(ActivityArticleDetails activity, ForumReplyTools tools) {
        this.articleDetails = activity;
        this.tools = tools;
    }//ReplyButtonListener

    /**
     * Override - onReplySend
     */
    public void onReplySend(String content) {
        // 判断用户是否登录
        if (!AccountApi.isLoggedIn(articleDetails)) {
            // 跳转到登录页
            Intent loginIntent = new Intent(articleDetails, ActivityUserLogin.class);
            articleDetails.startActivity(loginIntent);
            // 从右侧滑入
            articleDetails.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if(tools.getInputText().getText().toString().equals("")) {
            // 判断是否输入内容
            Toast.makeText(articleDetails, "请输入回复内容！", Toast.LENGTH_LONG).show();
        } else {
            // 显示加载中
            articleDetails.loadingLayout.setVisibility(View.VISIBLE);
            // 执行回复操作
            AccountApi.replyArticle(articleDetails.articleId, tools.getInputText().getText().toString(), articleDetails, new ReplyCallback(this, tools));
        }
    }//onReplySend
}
