/*
 * Feeds a Spinner from a JSONArray of objects, showing each object's "name" string in a row
 * inflated from layout_spinner_item_base. The count follows the array length, item ids are the
 * positions, and getItem returns the JSON object at that position through getJsonObject.
 */
package com.pritelio.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritelio.home.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Spinner适配器
 *
 * 基本用法：new JsonSpinnerAdapter(ActivityForumPost, Context, JSONArray);
 */
@SuppressLint("InflateParams")
public class JsonSpinnerAdapter extends BaseAdapter {
    private Context context;
    private JSONArray items;
    final ActivityForumPost forumPost;

    public Object getItem(int position) {
        return getJsonObject(position);
    }//getItem

    public JsonSpinnerAdapter(ActivityForumPost activity, Context context, JSONArray items) {
        this.forumPost = activity;
        this.context = context;
        this.items = items;
    }//JsonSpinnerAdapter

    public int getCount() {
        return items.length();
    }//getCount

    /**
     * Returns null after printing the trace when the position holds no JSON object, for example an
     * index past the end or an element that is not an object.
     */
    public JSONObject getJsonObject(int position) {
        JSONObject item = null;
        try {
            item = items.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }//getJsonObject

    public long getItemId(int position) {
        return position;
    }//getItemId

    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a fresh row with no parent, so layout parameters on the row's root
        // element are not applied from a parent.
        View v = inflater.inflate(R.layout.layout_spinner_item_base, null);
        if (v != null) {
            TextView textView = (TextView)v.findViewById(R.id.text);
            try {
                // If the element lacks "name", the trace is printed and the row keeps its layout's
                // default text.
                textView.setText(items.getJSONObject(position).getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return v;
    }//getView
}
