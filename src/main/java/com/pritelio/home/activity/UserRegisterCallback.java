/*
 * Handles the registration reply from RegisterClickListener. On RETURN_CODE "0000" it shows a
 * toast and immediately logs in with the user name and password still in the registration form,
 * handing that reply to LoginAfterRegisterCallback; any other code shows a failure toast.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.util.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

class UserRegisterCallback implements RequestCallback {
    /**
     * LoginAfterRegisterCallback reaches the registration screen through this field and the
     * listener's registerActivity.
     */
    final RegisterClickListener registerClick;

    UserRegisterCallback(RegisterClickListener listener) {
        this.registerClick = listener;
    }//UserRegisterCallback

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
        // Hides the loading layout that RegisterClickListener showed before sending.
        registerClick.registerActivity.loadingLayout.setVisibility(View.GONE);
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
            if (json.getString("RETURN_CODE").equals("0000")) {
                // 注册成功后登录
                Toast.makeText(registerClick.registerActivity, "注册成功", Toast.LENGTH_SHORT).show();
                // 显示加载中图标
                registerClick.registerActivity.loadingLayout.setVisibility(View.VISIBLE);
                // 开始登录
                AccountApi.login(registerClick.registerActivity.userNameInput.getText().toString(), registerClick.registerActivity.passwordInput.getText().toString(), registerClick.registerActivity, new LoginAfterRegisterCallback(this));
            } else {
                // 失败：显示Toast
                Toast.makeText(registerClick.registerActivity, "注册失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply or missing RETURN_CODE only prints the trace, and no login is
            // attempted.
            e.printStackTrace();
        }
    }//onSuccess
}
