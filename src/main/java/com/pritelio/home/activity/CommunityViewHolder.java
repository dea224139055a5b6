/*
 * Caches a community row's child views, so CommunityListAdapter looks them up once per inflated
 * view and then reuses them from the view tag. The hot* and other* groups are alternate header
 * bars with their own divider lines, and the adapter shows one pair at a time.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommunityViewHolder
{
    public TextView titleView;
    public TextView introView;
    public LinearLayout imagesLayout;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    
    public RelativeLayout hotLayout;
    public TextView hotLeftView;
    public TextView hotRightView;
    public RelativeLayout otherLayout;
    public ImageView otherLeftIcon;
    public TextView otherUsernameView;
    public TextView otherDateView;
    public TextView otherRightView;
    public View hotLine;
    public View otherLine;
    
    protected CommunityViewHolder()
    {
    }
}
