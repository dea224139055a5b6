/*
 * Opens the post screen for a new post, type 1, with the fixed post_type 140. The new screen
 * slides in from the right while the current one slides out to the left.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;

class CommunityDstlPostClickListener implements View.OnClickListener {
    final ActivityCommunityDstl dstl;

    CommunityDstlPostClickListener(ActivityCommunityDstl dstl) {
        this.dstl = dstl;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dstl,ActivityForumPost.class);
        intent.putExtra("type", 1);
        intent.putExtra("post_type", "140");
        dstl.startActivity(intent);
        dstl.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
