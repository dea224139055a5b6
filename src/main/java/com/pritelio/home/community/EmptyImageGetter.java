/*
 * An image getter for Html.fromHtml that returns null for every source, so nothing is loaded for
 * any img tag it is asked about.
 */
package com.pritelio.home.community;

import android.graphics.drawable.Drawable;
import android.text.Html;

class EmptyImageGetter implements Html.ImageGetter {

    final ThreadAdapter adapter;

    EmptyImageGetter(ThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        return null;
    }

}
