/*
 * Pages through a list of picture URLs, making one PictureFragment per position with the URL
 * passed as its "url" argument. A SparseArray keeps the fragments currently created, added in
 * getItem and removed in destroyItem.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

class PicturePagerAdapter extends FragmentPagerAdapter {
    private SparseArray fragments;
    final ActivityPictureList pictureList;

    private ArrayList urls;

    public PicturePagerAdapter(ActivityPictureList activity, FragmentManager fm, ArrayList urls) {
        super(fm);
        this.pictureList = activity;
        this.urls = urls;
        // urls is assigned first because getCount reads urls.size() to size the array.
        fragments = new SparseArray(getCount());
    }//PicturePagerAdapter

    /**
     * 通过位置获取Fragment
     */
    public Fragment getItem(int position) {
        Bundle b = new Bundle();
        // The list is raw, so each element is cast to String; an element of another type throws
        // ClassCastException here.
        b.putString("url", (String) urls.get(position));
        PictureFragment pictureFragment = new PictureFragment(pictureList);
        pictureFragment.setArguments(b);
        fragments.put(position, pictureFragment);
        return pictureFragment;
    }//getItem

    /**
     * 销毁条目
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }//destroyItem

    /**
     * 获取页面数量
     */
    public int getCount() {
        return urls.size();
    }//getCount
}
