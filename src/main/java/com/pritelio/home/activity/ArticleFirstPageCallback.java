/*
 * Receives the article itself. On RETURN_CODE 0000 it appends DATA to items, marked as first, and
 * after every successful response it requests the replies, passing showLoading through. It calls
 * no notifyDataSetChanged, so the article row appears when the reply callback refreshes the
 * adapter.
 */
package com.pritelio.home.activity;

import android.view.View;

import com.android.a.a.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleFirstPageCallback implements RequestCallback {

    final ActivityArticleDetails activity;
    private final boolean showLoading;

    ArticleFirstPageCallback(ActivityArticleDetails activity, boolean showLoading){
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String info) {
        if(!info.equals(""))
        {
            try {
                JSONObject infoJson = new JSONObject(info);
                if(infoJson.getString("RETURN_CODE").equals("0000")){
                    // the article itself is marked so the adapter shows its "content" field
                    JSONObject object = infoJson.getJSONObject("DATA");
                    object.put("first", true);
                    activity.items.add(object);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs even for an empty body or a code other than 0000, so replies load whether or
        // not the article was added. Adding the article before asking for replies keeps it at
        // position 0.
        activity.loadReplies(showLoading);
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onFinish() {
        // Hides the loading layout when this request ends, separately from the reply request
        // started in onSuccess.
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        // The replies are not asked for after a failed article request, so the refresh ends here.
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onCancel() {

    }
}
