/*
 * Handles the home feed reply for HomeFragment. A "0000" reply is added whole to threads, any
 * other code adds null, and either way the adapter is told to redraw. Every onSuccess ends the
 * pull indicator, even one whose body fails to parse, while onFinish hides the full-screen loading
 * layout.
 */
package com.pritelio.home.community;

import android.view.View;

import com.android.a.a.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ThreadListCallback implements RequestCallback {

    final HomeFragment fragment;

    ThreadListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(Exception e) {
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFinish() {
        fragment.loadingLayout.setVisibility(View.GONE);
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
            JSONObject object = new JSONObject(response);
            if (object.getString("RETURN_CODE").equals("0000")) {
                fragment.threads.add(object);
                fragment.adapter.notifyDataSetChanged();
            }
            else {
                // An entry is added even on failure, as null, so the list still grows by one and
                // the adapter redraws.
                fragment.threads.add(null);
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try block so a JSONException does not leave the pull indicator
        // spinning.
        fragment.listView.onRefreshComplete();
    }

}
