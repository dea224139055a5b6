package com.pritelio.home.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The Class ThreadViewHolder.
 */
public class ThreadViewHolder {

    /** The title view. */
    public TextView       titleView;

    /** The intro view. */
    public TextView       introView;

    /** The images layout. */
    public LinearLayout   imagesLayout;

    /** The image1. */
    public ImageView      image1;

    /** The image2. */
    public ImageView      image2;

    /** The image3. */
    public ImageView      image3;

    /** The hot layout. */
    public RelativeLayout hotLayout;

    /** The hot left view. */
    public TextView       hotLeftView;

    /** The hot right view. */
    public TextView       hotRightView;

    /** The other layout. */
    public RelativeLayout otherLayout;

    /** The other icon. */
    public ImageView      otherIcon;

    /** The other username. */
    public TextView       otherUsername;

    /** The other date. */
    public TextView       otherDate;

    /** The other right view. */
    public TextView       otherRightView;

    /** The hot line. */
    public View           hotLine;

    /** The other line. */
    public View           otherLine;

    protected ThreadViewHolder() {}
}
