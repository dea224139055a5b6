/*
 * Handles the server's reply to a check-in request started by SignInClickListener. Only onSuccess
 * acts: it parses the body as JSON and branches on RETURN_CODE. It either refreshes the activity's
 * sign-in state, shows the server's message, or clears the stored login and opens the login
 * screen. Cancel, error, progress, start and finish do nothing, so a failed request shows no
 * message.
 */
package com.pritelio.home;

import android.content.Intent;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback implements RequestCallback {

    final SignInClickListener parent;

    SignInCallback(SignInClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String response) {
        try {
            // A body that is not JSON, or that lacks RETURN_CODE, throws JSONException here; the
            // exception is only logged and no toast appears.
            JSONObject object = new JSONObject(response);
            // Codes: "0000" is success, "2000" shows the server's DATA text, "2001" forces a new
            // login, and any other code shows a generic failure toast.
            if (object.getString("RETURN_CODE").equals("0000")) {
                // refreshSignInState runs before the toast, so the activity's sign-in state is
                // updated on the same reply.
                parent.adapter.activity.refreshSignInState();
                Toast.makeText(parent.adapter.activity, "签到成功！", Toast.LENGTH_LONG).show();
            }
            else if (object.getString("RETURN_CODE").equals("2000")) {
                Toast.makeText(parent.adapter.activity, object.getString("DATA"),
                        Toast.LENGTH_LONG).show();
            }
            else if (object.getString("RETURN_CODE").equals("2001")) {
                // 请先登录
                AccountApi.clearLogin(parent.adapter.activity);
                Intent userIntent = new Intent(parent.adapter.activity, ActivityUserLogin.class);
                parent.adapter.activity.startActivity(userIntent);
                parent.adapter.activity.overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
            else {
                // The short toast here covers every RETURN_CODE not handled above.
                Toast.makeText(parent.adapter.activity, "签到失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
