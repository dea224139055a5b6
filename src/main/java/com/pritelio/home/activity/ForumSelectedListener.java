/*
 * Keeps ActivityForumPost.category in step with the forum spinner. On each selection it stores the
 * chosen entry's fid as a decimal string, read from the same array that fills the spinner.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

class ForumSelectedListener implements AdapterView.OnItemSelectedListener
{
    final ForumListCallback callback;
    private final JSONArray forumList;
    
    ForumSelectedListener(ForumListCallback callback, JSONArray forumList)
    {
        this.callback = callback;
        this.forumList = forumList;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
    {
        try
        {
            // Position indexes the shared array; for example, position 2 with fid 7 sets category
            // to "7". On a JSON error the previous category stays.
            callback.activity.category = new StringBuilder().append(forumList.getJSONObject(position).getInt("fid")).toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> adapter)
    {
    }
}
