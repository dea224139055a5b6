/*
 * Handles the response to a community thread-list request for ActivityCommunityWodetizi. A "0000"
 * response advances activity.page and appends each thread to activity.items as a non-hot
 * CommunityListItem. It then tells the adapter to redraw. onFinish hides the loading overlay, and
 * both onSuccess and onError end the list's pull-to-refresh state.
 */
package com.pritelio.home.activity;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/************************
 * 获取社区帖子列表请求结果回调类
 ************************/
class CommunityListCallback implements com.android.a.a.RequestCallback
{
    final ActivityCommunityWodetizi activity;
    
    CommunityListCallback(ActivityCommunityWodetizi activity)
    {
        this.activity = activity;
    }
    
    public void onCancel()
    {
        
    }
    
    public void onStart()
    {
    }
    
    public void onFinish()
    {
        // Hides the loading overlay whatever the outcome of the request.
        activity.loadingLayout.setVisibility(View.GONE);
    }
    
    public void onProgress(long current, long total)
    {
    }
    
    @Override
    public void onSuccess(String data)
    {
        // An empty response skips parsing but still falls through to onRefreshComplete, so the list's
        // loading state always ends.
        if (!data.equals(""))
        {
            try
            {
                JSONObject entity = new JSONObject(data);
                // Only "0000" counts as success; any other code leaves both the list and the page
                // unchanged.
                if (entity.getString("RETURN_CODE").equals("0000"))
                {
                    // 存储下一页的页码
                    activity.page += 1;
                    // 抽取帖子列表
                    JSONArray array = entity.getJSONArray("threadList");
                    // The page has already advanced even when this array is empty; items are
                    // appended, not replaced, so pages build up in order.
                    if (array != null && array.length() > 0)
                    {
                        for (int i = 0; i < array.length(); i++)
                        {
                            CommunityListItem item = new CommunityListItem();
                            // Every fetched thread is marked as not hot.
                            item.isHot = false;
                            item.threadJson = array.getJSONObject(i);
                            activity.items.add(item);
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Runs after both empty and parsed responses.
        activity.listView.onRefreshComplete();
    }
    
    public void onError(Exception e)
    {
        activity.listView.onRefreshComplete();
    }
    
}
