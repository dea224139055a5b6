/*
 * Handles one page of posts for the community detail screen. On RETURN_CODE 0000 it advances page,
 * appends every row of DATA.rowData to items, records the first row as topic and refreshes the
 * adapter. The pull-to-refresh indicator is completed after success or error, and the loading
 * layout is hidden when the request finishes.
 */
package com.pritelio.home.activity;

import android.view.View;

import com.android.a.a.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommunityDetailsLoadCallback implements RequestCallback {
    final ActivityCommunityDetails details;

    CommunityDetailsLoadCallback(ActivityCommunityDetails details) {
        this.details = details;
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
                    // page advances only on a 0000 response, so a failed or empty reply leaves the
                    // next request asking for the same page.
                    details.page += 1;
                    // The rows sit one level deeper here, under DATA.rowData, where the article
                    // reply callback reads DATA as the array itself.
                    JSONArray rowArray = infoJson.getJSONObject("DATA").getJSONArray("rowData");
                    for(int i=0; i < rowArray.length(); i++){
                        // the first row ever received is the topic post
                        if(details.topic == null){
                            details.topic = rowArray.getJSONObject(i);
                        }
                        details.items.add(rowArray.getJSONObject(i));
                    }
                    details.adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This is reached also for an empty or unparsable body, so the list does not stay in its
        // refreshing state.
        details.listView.onRefreshComplete();
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onFinish() {
        details.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        details.listView.onRefreshComplete();
    }

    @Override
    public void onCancel() {

    }
}
