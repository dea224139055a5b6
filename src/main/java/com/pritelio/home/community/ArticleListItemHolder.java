/*
 * Holds the four views of one article row so ArticleListAdapter can refill a recycled row without
 * looking them up again.
 */
package com.pritelio.home.community;

import android.widget.ImageView;
import android.widget.TextView;

public class ArticleListItemHolder {
	public ImageView image;
	public TextView title;
	public TextView introduction;
	public TextView replyNum;

	protected ArticleListItemHolder() {
	}
}
