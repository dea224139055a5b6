/*
 * Caches the child views of one activity_community_details_body row for ArticleAdapter, which
 * stores the holder as the row's tag so recycled rows skip findViewById. The protected constructor
 * limits creation to this package and subclasses.
 */
package com.pritelio.home.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelio.home.view.list.MyListView;

public class ArticleViewHolder {
    public ImageView icon;
    public TextView username;
    public TextView flag;
    public TextView date;
    public TextView reply;

    public LinearLayout replyLayout;
    public TextView replyTitle;
    public TextView replyContent;

    public MyListView contentList;

    protected ArticleViewHolder() {
    }
}
