package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;

/**
 * Opens the forum post screen in new-post mode (type 1) under the currently selected filter.
 */
class CommunityPostClickListener implements View.OnClickListener {
    final ActivityCommunity community;

    CommunityPostClickListener(ActivityCommunity community) {
        this.community = community;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this.community,ActivityForumPost.class);
        intent.putExtra("type", 1);
        // Sends whatever filter holds at click time, which is empty if no type was ever chosen.
        intent.putExtra("post_type", community.filter);
        this.community.startActivity(intent);
        this.community.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
