package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;

/**
 * Sends logged-out users to login first; only logged-in users reach event registration.
 */
class LoginOrRegisterClickListener implements View.OnClickListener
{
    final ActivityDetailsCallback activity;
    
    LoginOrRegisterClickListener(ActivityDetailsCallback o)
    {
        activity = o;
    }
    
    @Override
    public void onClick(View v)
    {
        if (!AccountApi.isLoggedIn(activity.activity))
        {
            Intent intent = new Intent(activity.activity, ActivityUserLogin.class);
            activity.activity.startActivity(intent);
            activity.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else
        {
            Intent intent = new Intent(activity.activity, ActivityActivityRegister.class);
            // The event id goes as the "eid" extra, which the registration screen reads.
            intent.putExtra("eid", activity.activity.eid);
            activity.activity.startActivity(intent);
            activity.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
