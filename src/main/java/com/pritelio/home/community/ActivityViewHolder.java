package com.pritelio.home.community;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one activity row, kept in the row's tag.
 */
public class ActivityViewHolder {
	public ImageView image;
	public TextView title;
	public TextView date;
	public TextView location;
	public RelativeLayout container;
	public TextView badge;

	/**
	 * Protected, so only this package or a subclass can create a holder.
	 */
	protected ActivityViewHolder() {
	}
}
