/*
 * Html.ImageGetter that returns null for every source, so no drawable is supplied for any img tag.
 */
package com.pritelio.home.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;

class NoopImageGetter implements Html.ImageGetter {
    final CommunityThreadAdapter adapter;

    NoopImageGetter(CommunityThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        return null;
    }
}
