/*
 * Handles the server reply to an activity sign-up sent by RegisterSubmitListener, reaching the
 * sign-up screen through the listener's registerActivity field. onSuccess parses the reply and
 * branches on RETURN_CODE, while onFinish hides the loading layout that the listener made visible
 * before sending.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only onFinish and onSuccess act; the other callback methods have empty bodies, so no toast is
 * shown from them.
 */
class ActivityRegisterCallback implements RequestCallback {
    final RegisterSubmitListener submitListener;

    ActivityRegisterCallback(RegisterSubmitListener listener) {
        this.submitListener = listener;
    }//ActivityRegisterCallback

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
        submitListener.registerActivity.loadingLayout.setVisibility(View.GONE);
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
            // Code "0000" leaves the form through onBackPressed and shows a long toast; "2001"
            // drops the stored login and opens the login screen; any other code shows a short
            // failure toast.
            if (json.getString("RETURN_CODE").equals("0000")) {
                // 成功：关闭窗口
                submitListener.registerActivity.onBackPressed();
                // Toast提示
                Toast.makeText(submitListener.registerActivity, "报名成功！", Toast.LENGTH_LONG).show();
            } else if (json.getString("RETURN_CODE").equals("2001")) {
                // 清除Token
                AccountApi.clearLogin(submitListener.registerActivity);
                // 跳转到登录页
                Intent loginIntent = new Intent(submitListener.registerActivity, ActivityUserLogin.class);
                submitListener.registerActivity.startActivity(loginIntent);
                // 从右侧滑入
                submitListener.registerActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else {
                // 失败：显示Toast
                Toast.makeText(submitListener.registerActivity, "报名失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON or lacks RETURN_CODE ends here and only prints the
            // trace, so the user sees no toast.
            e.printStackTrace();
        }
    }//onSuccess
}
