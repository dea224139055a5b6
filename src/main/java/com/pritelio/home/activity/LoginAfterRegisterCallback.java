/*
 * Handles the login reply that UserRegisterCallback triggers right after a successful
 * registration, reaching the registration screen through
 * userRegisterCallback.registerClick.registerActivity. On full success it opens MainActivity,
 * stores the returned user id and token through AccountApi.saveLogin and shows a toast; onFinish
 * hides the loading layout.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.MainActivity;
import com.pritelio.home.util.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

class LoginAfterRegisterCallback implements RequestCallback {
    final UserRegisterCallback userRegisterCallback;

    LoginAfterRegisterCallback(UserRegisterCallback callback) {
        this.userRegisterCallback = callback;
    }//LoginAfterRegisterCallback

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
        userRegisterCallback.registerClick.registerActivity.loadingLayout.setVisibility(View.GONE);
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
            // Two levels decide the outcome: a RETURN_CODE other than "0000" gives a general login
            // error toast, while "0000" with a LOGINRESULT other than "1" reports a wrong user
            // name or password.
            if (json.getString("RETURN_CODE").equals("0000")) {
                if (json.getString("LOGINRESULT").equals("1")) {
                    // 成功：关闭并跳转首页
                    Intent intent = new Intent(userRegisterCallback.registerClick.registerActivity, MainActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, a MainActivity already in the task is brought
                    // forward and the activities above it are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    userRegisterCallback.registerClick.registerActivity.startActivity(intent);
                    // 写入登录信息 用户ID,登录令牌token
                    AccountApi.saveLogin(json.getString("uid"), json.getString("token"), userRegisterCallback.registerClick.registerActivity);
                    // Toast提示
                    Toast.makeText(userRegisterCallback.registerClick.registerActivity, "登录成功", Toast.LENGTH_SHORT).show();
                } else {
                    // 提示：用户名或密码错误
                    Toast.makeText(userRegisterCallback.registerClick.registerActivity, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 失败：显示Toast
                Toast.makeText(userRegisterCallback.registerClick.registerActivity, "登录错误", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing RETURN_CODE, LOGINRESULT, uid or token ends here; when
            // only uid or token is missing, MainActivity has already been started but no login is
            // saved.
            e.printStackTrace();
        }
    }//onSuccess
}
