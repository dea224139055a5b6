/*
 * Reads the enlist-status reply for the screen behind ActivityDetailsCallback and, when the user
 * is already enlisted, turns the given enlist button into a disabled state. Only onSuccess acts;
 * the other callback methods are empty.
 */
package com.pritelio.home.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.a.a.RequestCallback;
import com.pritelio.home.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text view and layout come from the constructor, so this callback changes exactly the button
 * its creator chose.
 */
class EnlistCallback implements RequestCallback {
    final ActivityDetailsCallback host;

    private final TextView enlistText;

    private final RelativeLayout enlistLayout;

    EnlistCallback(ActivityDetailsCallback host, TextView enlistText, RelativeLayout enlistLayout) {
        this.host = host;
        this.enlistText = enlistText;
        this.enlistLayout = enlistLayout;
    }//EnlistCallback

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
            // Both conditions must hold: code "0000" with enlistFlag 0 leaves the button as it
            // was, and a missing enlistFlag throws into the catch below with no change.
            if (json.getString("RETURN_CODE").equals("0000") && json.getInt("enlistFlag") == 1) {
                enlistText.setText("已报名");
                // The layout stops reacting to taps once it shows the enlisted text.
                enlistLayout.setClickable(false);
                enlistLayout.setBackgroundResource(R.drawable.shape_round_enable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }//onSuccess
}
