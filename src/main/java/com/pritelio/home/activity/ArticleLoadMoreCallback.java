/*
 * Appends one page of replies to the article list. On RETURN_CODE 0000 it advances page, marks
 * each row of the DATA array as not first, appends it to items and refreshes the adapter. The
 * pull-to-refresh indicator is completed on both success and error.
 */
package com.pritelio.home.activity;

import android.view.View;

import com.android.a.a.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleLoadMoreCallback implements RequestCallback {

    final ActivityArticleDetails activity;

    ArticleLoadMoreCallback(ActivityArticleDetails activity){
        this.activity = activity;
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
                    // page moves on only after a 0000 response, so a failed load asks for the same
                    // page again on the next pull.
                    activity.page += 1;
                    JSONArray rowArray = infoJson.getJSONArray("DATA");
                    for(int i=0; i < rowArray.length(); i++){
                        JSONObject object = rowArray.getJSONObject(i);
                        // first is set to false so the adapter shows the message field; its
                        // getBoolean call would throw on a missing key.
                        object.put("first", false);
                        activity.items.add(object);
                    }
                    activity.adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Completes the refresh after every success path, including an empty body, another code or
        // a parse failure.
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onFinish() {
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onCancel() {

    }
}
