/*
 * Opens the post screen as a reply to the topic post, with reply_fun 1, the topic's pid and an
 * HTML summary of its author and message, sliding in from the right.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;

import org.json.JSONException;

class CommunityDetailsReplyClickListener implements View.OnClickListener {
    final ActivityCommunityDetails details;

    CommunityDetailsReplyClickListener(ActivityCommunityDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // topic is null until the first page has loaded, and a click before then does nothing.
        if (details.topic == null) {
            return;
        }

        Intent intent = new Intent(details, ActivityForumPost.class);
        intent.putExtra("type", 2);
        intent.putExtra("reply_fun", "1");

        try {
            // A missing key skips the extras after it, yet the post screen still opens; for
            // example, without pid no summary is put either.
            intent.putExtra("reply_type", details.topic.getString("pid"));
            intent.putExtra("reply_summary", "<font color=\"blue\">@" + details.topic.getString("author") + "</font> " + details.topic.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        details.startActivity(intent);
        details.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
