/*
 * Handles the server reply to an article reply posted by ReplyButtonListener. onFinish hides the
 * loading layout the listener showed, and onSuccess branches on RETURN_CODE to clear the input,
 * force a new login, or report failure.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.view.write.ForumReplyTools;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyCallback implements RequestCallback {
    final ReplyButtonListener replyButtonListener;

    /**
     * Same reply tools as the listener, so a successful reply empties the field the user typed in.
     */
    private final ForumReplyTools tools;

    ReplyCallback(ReplyButtonListener listener, ForumReplyTools tools) {
        this.replyButtonListener = listener;
        this.tools = tools;
    }//ReplyCallback

    public void onCancel() {
    }//onCancel

    /**
     * Override - onError
     */
    public void onError(Exception e) {
    }//onError

    /**
     * Override - onFinish
     */
    public void onFinish() {
        replyButtonListener.articleDetails.loadingLayout.setVisibility(View.GONE);
    }//onFinish

    /**
     * Override - onProgress
     */
    public void onProgress(long bytesLoaded, long total) {
    }//onProgress

    /**
     * Override - onStart
     */
    public void onStart() {
    }//onStart

    /**
     * Override - onSuccess
     */
    public void onSuccess(String jsonValue) {
        try {
            JSONObject json = new JSONObject(jsonValue);
            // Code "0000" empties the input and shows a long toast; "2001" drops the stored login
            // and opens the login screen, leaving the typed text in place; any other code shows a
            // short failure toast.
            if (json.getString("RETURN_CODE").equals("0000")) {
                // 成功：清空输入框
                tools.getInputText().setText("");
                // Toast提示
                Toast.makeText(replyButtonListener.articleDetails, "回复成功！", Toast.LENGTH_LONG).show();
            } else if (json.getString("RETURN_CODE").equals("2001")) {
                // 清除Token
                AccountApi.clearLogin(replyButtonListener.articleDetails);
                // 跳转到登录页
                Intent loginIntent = new Intent(replyButtonListener.articleDetails, ActivityUserLogin.class);
                replyButtonListener.articleDetails.startActivity(loginIntent);
                // 从右侧滑入
                replyButtonListener.articleDetails.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else {
                // 失败：显示Toast
                Toast.makeText(replyButtonListener.articleDetails, "回复失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing RETURN_CODE only prints the trace, and the input keeps its
            // text.
            e.printStackTrace();
        }
    }//onSuccess
}
