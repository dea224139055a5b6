/*
 * Holds one community thread row's views, looked up once when CommunityThreadAdapter inflates the
 * row and kept in its tag; the hot fields serve top rows and the other fields serve normal rows.
 */
package com.pritelio.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommunityThreadViewHolder {
    public TextView title;
    public TextView introduction;
    public LinearLayout images;
    public TextView replies;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public RelativeLayout hotPanel;
    public TextView hotLeft;
    public TextView hotRight;
    public RelativeLayout otherPanel;
    public ImageView otherLeftIcon;
    public TextView otherLeftUsername;
    public TextView otherLeftDate;
    public TextView otherRight;
    public View hotLine;
    public View otherLine;

    protected CommunityThreadViewHolder() {
    }
}
