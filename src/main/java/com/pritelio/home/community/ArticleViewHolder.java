package com.pritelio.home.community;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one article row, kept in the row's tag.
 */
public class ArticleViewHolder {
	public ImageView image;
	public TextView title;
	public TextView introduction;
	public TextView replyNum;
	public RelativeLayout container;
	public TextView badge;

	protected ArticleViewHolder() {
	}
}
