/*
 * Routes a click to either login or event registration. Login state is checked at click time, so a
 * logged-out user goes to the login screen. A user who then logs in and comes back is sent to
 * registration on the next click. Both screens slide in from the right.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;

class LoginOrRegisterClickListener implements View.OnClickListener
{
    final ActivityDetailsCallback host;
    
    LoginOrRegisterClickListener(ActivityDetailsCallback host)
    {
        this.host = host;
    }
    
    @Override
    public void onClick(View v)
    {
        if (!AccountApi.isLoggedIn(host.activity))
        {
            Intent intent = new Intent(host.activity, ActivityUserLogin.class);
            host.activity.startActivity(intent);
            host.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else
        {
            Intent intent = new Intent(host.activity, ActivityActivityRegister.class);
            // The registration screen gets the current event id as the eid extra.
            intent.putExtra("eid", host.activity.eid);
            host.activity.startActivity(intent);
            host.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
