/*
 * Opens the post screen as a reply to a single post, with reply_fun 2 where the topic listener
 * uses 1. The post comes from the clicked view's tag, which CommunityDetailsAdapter sets to the
 * row's JSONObject on every bind.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;

import org.json.JSONException;
import org.json.JSONObject;

class CommunityDetailsReplyListener implements View.OnClickListener {
    final CommunityDetailsAdapter adapter;

    CommunityDetailsReplyListener(CommunityDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // This is only valid on views tagged with a JSONObject, because any other tag throws
        // ClassCastException here.
        JSONObject post = (JSONObject) v.getTag();

        Intent intent = new Intent(this.adapter.details, ActivityForumPost.class);
        intent.putExtra("type", 2);
        intent.putExtra("reply_fun", "2");

        try {
            intent.putExtra("reply_type", post.getString("pid"));
            intent.putExtra("reply_summary", "<font color=\"blue\">@" + post.getString("author") + "</font> " + post.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.adapter.details.startActivity(intent);
        this.adapter.details.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
