/*
 * Fills ActivityForumPost's forum spinner from a board-list response. It wraps the DATA array in a
 * JsonSpinnerAdapter and preselects the entry whose fid matches activity.category. It then
 * attaches a ForumSelectedListener that writes later choices back to category. Any other return
 * code shows a failure toast, and onFinish hides the loading overlay.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**************************************
 * 处理论坛版块列表数据获取成功后的回调
 ***************************************/
class ForumListCallback implements com.android.a.a.RequestCallback
{
    final ActivityForumPost activity;
    
    ForumListCallback(ActivityForumPost activity)
    {
        this.activity = activity;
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
        activity.loadingLayout.setVisibility(View.GONE);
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
            JSONObject entity = new JSONObject(data);
            if (entity.getString("RETURN_CODE").equals("0000"))
            {
                JSONArray array = entity.getJSONArray("DATA");
                activity.typeSpinner.setAdapter(new JsonSpinnerAdapter(activity, activity, array));
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject item = array.getJSONObject(i);
                    // fid is compared as a decimal string: fid 12 becomes "12" and matches
                    // category "12". The first match wins, and no match leaves the spinner's
                    // default selection.
                    if (activity.category.equals(new StringBuilder().append(item.getInt("fid")).toString()))
                    {
                        activity.typeSpinner.setSelection(i, true);
                        break;
                    }
                }
                // The listener is registered after the preselection and shares this same array, so
                // spinner positions map straight to array indexes.
                activity.typeSpinner.setOnItemSelectedListener(new ForumSelectedListener(this, array));
            }
            else
            {
                // A non-"0000" code leaves the spinner without an adapter from this response.
                Toast.makeText(activity, "数据请求失败", Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            // Parse errors are only logged, with no toast.
            e.printStackTrace();
        }
    }
    
    @Override
    public void onError(Exception e)
    {
    }
    
}
