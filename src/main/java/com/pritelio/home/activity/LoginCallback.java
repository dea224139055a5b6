/*
 * Handles the reply to the login request sent by LoginClickListener. A full success leaves the
 * login screen through onBackPressed, saves the user id and token with AccountApi.saveLogin and
 * confirms with a toast; other outcomes show a toast and keep the screen open. onFinish hides the
 * loading layout the listener showed.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.util.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements RequestCallback {
    final LoginClickListener loginClick;

    LoginCallback(LoginClickListener listener) {
        this.loginClick = listener;
    }//LoginCallback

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
        loginClick.loginActivity.loadingLayout.setVisibility(View.GONE);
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
            // RETURN_CODE "0000" with LOGINRESULT "1" is the only success; "0000" with another
            // LOGINRESULT means rejected credentials, and any other code is a general error.
            if (json.getString("RETURN_CODE").equals("0000")) {
                if (json.getString("LOGINRESULT").equals("1")) {
                    // 成功：关闭窗口
                    loginClick.loginActivity.onBackPressed();
                    // 写入登录信息 用户ID,登录令牌token
                    AccountApi.saveLogin(json.getString("uid"), json.getString("token"), loginClick.loginActivity);
                    // Toast提示
                    Toast.makeText(loginClick.loginActivity, "登录成功", Toast.LENGTH_SHORT).show();
                } else {
                    // 提示：用户名或密码错误
                    Toast.makeText(loginClick.loginActivity, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 失败：显示Toast
                Toast.makeText(loginClick.loginActivity, "登录错误", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply or missing key only prints the trace; when uid or token is
            // missing, onBackPressed has already run without a login being stored.
            e.printStackTrace();
        }
    }//onSuccess
}
