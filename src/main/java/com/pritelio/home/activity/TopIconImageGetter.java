/*
 * Html.ImageGetter for the title icons that opens every source as an asset path, gives a source
 * containing "image_community_top" a 46 by 18 dp box and any other source 18 by 18 dp, and returns
 * null if the asset fails to open.
 */
package com.pritelio.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class TopIconImageGetter implements Html.ImageGetter {
    final CommunityThreadAdapter adapter;

    TopIconImageGetter(CommunityThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
	public Drawable getDrawable(String source) {
		Bitmap bm;
		Drawable d = null;

		try {
			if(source.indexOf("image_community_top") != -1) {
				InputStream in = this.adapter.context.getAssets().open(source);
				bm = BitmapFactory.decodeStream(in);
				in.close();

				d = new BitmapDrawable(bm);
				// At density 2 the pinned icon is 92 by 36 px, while the square icons are 36 by 36
				// px.
				d.setBounds(0, 0, (int) (46 * this.adapter.activity.metrics.density), (int) (18 * this.adapter.activity.metrics.density));
			} else {
				InputStream in = this.adapter.context.getAssets().open(source);
				bm = BitmapFactory.decodeStream(in);
				in.close();

				d = new BitmapDrawable(bm);
				d.setBounds(0, 0, (int) (18 * this.adapter.activity.metrics.density), (int) (18 * this.adapter.activity.metrics.density));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return d;
	}
}
