/*
 * Handles the new-thread upload response. "0000" closes the post screen with a slide-back
 * transition and a success toast. "2001" clears the saved login and opens the login screen. Any
 * other code, or a body that is not JSON, shows a failure toast. onFinish hides the loading
 * overlay; onError adds nothing.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

class PostSubmitCallback implements com.android.a.a.RequestCallback
{
    final PostHandler  handler;
    
    PostSubmitCallback(PostHandler handler)
    {
        this.handler = handler;
    }
    
    public void onCancel()
    {
    }
    
    @Override
    public void onStart()
    {
    }
    
    @Override
    public void onFinish()
    {
        handler.activity.loadingLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onProgress(long current, long total)
    {
    }
    
    @Override
    public void onSuccess(String data)
    {
        try
        {
            JSONObject json = new JSONObject(data);
            if (json.getString("RETURN_CODE").equals("0000"))
            {
                // finish comes first so the following transition applies to this screen's exit.
                handler.activity.finish();
                this.handler.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                Toast.makeText(handler.activity, "发表成功！", Toast.LENGTH_LONG).show();
            }
            else if (json.getString("RETURN_CODE").equals("2001"))
            {
                // On 2001 the stored login is cleared and the post screen is left open, so the
                // user returns to it after logging in.
                AccountApi.clearLogin(this.handler.activity);
                Intent intent = new Intent(this.handler.activity, ActivityUserLogin.class);
                this.handler.activity.startActivity(intent);
                this.handler.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            else
            {
                Toast.makeText(handler.activity, "发表失败", Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(handler.activity, "发表失败", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onError(Exception e)
    {
    }
    
}
