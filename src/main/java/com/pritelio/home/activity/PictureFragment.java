/*
 * Shows one picture inside the content area of BaseContentFragment, loading it with ImageLoader
 * from the "url" argument that PicturePagerAdapter puts in the fragment's arguments bundle.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.pritelio.home.R;
import com.pritelio.home.base.BaseContentFragment;

/**
 * 图片查看
 */
public class PictureFragment extends BaseContentFragment {
    private ImageView imageView;

    final ActivityPictureList pictureList;

    /**
     * The system re-creates the fragment with this one; its picture comes from the "url" argument.
     */
    public PictureFragment() {
        this(null);
    }//PictureFragment

    PictureFragment(ActivityPictureList activity) {
        this.pictureList = activity;
    }//PictureFragment

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }//onCreate

    /**
     * Override - onCreateView
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflating into contentLayout attaches the picture layout to the base fragment's
        // container, so the view returned is the base view from super.onCreateView.
        View layout = inflater.inflate(R.layout.activity_picutre_view, contentLayout);
        imageView = (ImageView) layout.findViewById(R.id.img);
        // 显示图片
        ImageOptions imageOptions = new ImageOptions();
        // The same placeholder image is shown while loading and when loading fails.
        imageOptions.loadingResId = R.drawable.icons_no_image;
        imageOptions.errorResId = R.drawable.icons_no_image;
        ImageLoader imageLoader = new ImageLoader(getActivity());
        // Arguments must be set before the view is created; PicturePagerAdapter sets them right
        // after constructing the fragment.
        String url = getArguments().getString("url");
        imageLoader.displayImage(imageView, url, imageOptions);
        return view;
    }//onCreateView
}
