/*
 * Opens the post screen for a new post, type 1, with the fixed post_type 95. The new screen slides
 * in from the right while the current one slides out to the left.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;

class CommunityLhjyPostClickListener implements View.OnClickListener {
    final ActivityCommunityLhjy lhjy;

    CommunityLhjyPostClickListener(ActivityCommunityLhjy lhjy) {
        this.lhjy = lhjy;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(lhjy,ActivityForumPost.class);
        intent.putExtra("type", 1);
        intent.putExtra("post_type", "95");
        lhjy.startActivity(intent);
        lhjy.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
