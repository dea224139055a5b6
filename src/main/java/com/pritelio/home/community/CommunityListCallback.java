/*
 * Receives a page of threads for CommunityListFragment and appends them to the fragment's shared
 * items list. On a "0000" reply it advances page and adds the pinned threads from threadList, then
 * the forum threads from threadFidList, as ThreadItem entries. It then tells the adapter to
 * redraw. onFinish hides the full-screen loading layout; replies with other codes leave the list
 * unchanged.
 */
package com.pritelio.home.community;

import android.view.View;

import com.android.a.a.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommunityListCallback implements RequestCallback {

    final CommunityListFragment fragment;

    CommunityListCallback(CommunityListFragment fragment) {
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
        // An empty body is skipped without parsing, but it still ends the refresh below.
        if (!response.equals("")) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("RETURN_CODE").equals("0000")) {
                    // page is advanced before the arrays are read. If a JSONException is thrown
                    // later, page has still moved on, for example from 1 to 2, and the items added
                    // so far are kept.
                    fragment.page++;

                    // A reply without threadList throws here, so neither array is added and the
                    // adapter is not notified.
                    JSONArray topThreads = object.getJSONArray("threadList");
                    if (topThreads != null && topThreads.length() > 0) {
                        for (int i = 0; i < topThreads.length(); i++) {
                            ThreadItem item = new ThreadItem();
                            // Pinned threads are appended before the ordinary ones, so within a
                            // page they come first; ThreadAdapter uses isTop to choose the row
                            // layout.
                            item.isTop = true;
                            item.thread = topThreads.getJSONObject(i);
                            fragment.items.add(item);
                        }
                    }

                    JSONArray forumThreads = object.getJSONArray("threadFidList");
                    if (forumThreads != null && forumThreads.length() > 0) {
                        for (int i = 0; i < forumThreads.length(); i++) {
                            ThreadItem item = new ThreadItem();
                            item.isTop = false;
                            item.thread = forumThreads.getJSONObject(i);
                            fragment.items.add(item);
                        }
                    }

                    fragment.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Ends the pull-to-refresh state on every reply, as onError does on a failed request, so
        // the spinner does not stay after an error.
        fragment.listView.onRefreshComplete();
    }

}
