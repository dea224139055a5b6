/*
 * Stores the chosen type's string form in the community screen's filter, which
 * CommunityPostClickListener later sends as post_type.
 */
package com.pritelio.home.activity;

import com.pritelio.home.view.callback.ViewCallback;

class CommunityTypeCallback implements ViewCallback {
    final ActivityCommunity community;

    CommunityTypeCallback(ActivityCommunity community) {
        this.community = community;
    }

    @Override
    public void handle(Object type) {
        // A null type throws NullPointerException at this call.
        community.filter = type.toString();
    }
}
