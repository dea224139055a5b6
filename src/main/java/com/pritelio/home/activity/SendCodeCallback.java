/*
 * Reports the outcome of the verification-code request sent by SendCodeClickListener. This reply
 * is judged by an integer "status" field, not by RETURN_CODE; onFinish hides the loading layout.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.Toast;

import com.android.a.a.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback implements RequestCallback {
    final SendCodeClickListener sendCodeClick;

    SendCodeCallback(SendCodeClickListener listener) {
        this.sendCodeClick = listener;
    }//SendCodeCallback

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
        sendCodeClick.registerActivity.loadingLayout.setVisibility(View.GONE);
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
            // Status 1 gives the success toast and any other number the failure toast; a missing
            // or non-numeric status throws into the catch and shows no toast.
            if (json.getInt("status") == 1) {
                Toast.makeText(sendCodeClick.registerActivity, "获取验证码成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(sendCodeClick.registerActivity, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }//onSuccess
}
