/*
 * Opens ActivityCommunityDetails for a tapped ActivityCommunityWodehuifu row, passing the row's
 * thread JSON as the string extra "data" and sliding the new screen in from the right.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritelio.home.R;

class WodehuifuItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityCommunityWodehuifu activity;

    WodehuifuItemClickListener(ActivityCommunityWodehuifu activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActivityCommunityDetails.class);
        // position counts one row ahead of items, so position 1 opens items[0].
        intent.putExtra("data", ((CommunityThreadItem) activity.items.get(position - 1)).data.toString());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
