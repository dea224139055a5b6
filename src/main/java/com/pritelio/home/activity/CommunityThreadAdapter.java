/*
 * Turns ActivityCommunityWodehuifu's items list into community thread rows, reading each
 * CommunityThreadItem's JSON data. getView reuses rows through a CommunityThreadViewHolder kept in
 * the view tag. It builds the title with inline icons and shows the quoted replies, the
 * introduction and up to three pictures. It then switches between a footer for top rows and one
 * with avatar, author and date. The image getters in this package reach context and
 * activity.metrics through this adapter. getCount reads the activity's live list, so callers must
 * call notifyDataSetChanged after changing it.
 */
package com.pritelio.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.pritelio.home.R;
import com.pritelio.home.util.HtmlUtil;
import com.pritelio.home.util.TimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;

public class CommunityThreadAdapter extends BaseAdapter {
	/**
	 * Owner of the items list and of the display metrics used to size icons and introduction
	 * content.
	 */
	final ActivityCommunityWodehuifu activity;

	private LayoutInflater inflater = null;
	/**
	 * Used for inflating rows, loading images and, through the image getters, opening assets.
	 */
	Context context;

	public CommunityThreadAdapter(ActivityCommunityWodehuifu activity, Context context) {
		super();

		this.activity = activity;

		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		CommunityThreadViewHolder holder;

		// A recycled view already carries its holder in its tag, so only newly inflated rows pay
		// for the findViewById lookups.
		if (view != null) {
			holder = (CommunityThreadViewHolder) view.getTag();
		} else {
			// Inflated without a parent, so layout attributes on the row XML's root element are
			// not applied.
			view = this.inflater.inflate(R.layout.fragment_community_list_body, null);

			holder = new CommunityThreadViewHolder();

			holder.title = view.findViewById(R.id.title);
			holder.introduction = view.findViewById(R.id.introduction);
			holder.images = view.findViewById(R.id.images);
			holder.image1 = view.findViewById(R.id.images1);
			holder.image2 = view.findViewById(R.id.images2);
			holder.image3 = view.findViewById(R.id.images3);
			holder.replies = view.findViewById(R.id.replys);
			holder.hotPanel = view.findViewById(R.id.user_hot);
			holder.hotLeft = view.findViewById(R.id.user_hot_left);
			holder.hotRight = view.findViewById(R.id.user_hot_right);
			holder.otherPanel = view.findViewById(R.id.user_other);
			holder.otherLeftIcon = view.findViewById(R.id.user_other_left_icon);
			holder.otherLeftUsername = view.findViewById(R.id.user_other_left_username);
			holder.otherLeftDate = view.findViewById(R.id.user_other_left_date);
			holder.otherRight = view.findViewById(R.id.user_other_right);
			holder.hotLine = view.findViewById(R.id.line_hot);
			holder.otherLine = view.findViewById(R.id.line_other);

			view.setTag(holder);
		}

		// A JSONException, for example a missing "subject", stops binding for that row and is only
		// printed. The row then keeps whatever earlier steps or a recycled use left in it.
		try {
			CommunityThreadItem item = (CommunityThreadItem) this.activity.items.get(position);

			StringBuilder titleBuilder = new StringBuilder();
			// The top flag adds the pinned icon. Then attachment 2, a non-zero digest and heats of
			// 50 or more each append an image_community_image icon before the subject. A top row
			// with heats 60 and no other keys gets two icons.
			if (item.top) {
				titleBuilder.append("<img src=\"icon/image_community_top.png\"/> ");
			}
			if (item.data.has("attachment") && item.data.getInt("attachment") == 2) {
				titleBuilder.append("<img src=\"icon/image_community_image.png\"/> ");
			}
			if (item.data.has("digest") && item.data.getInt("digest") != 0) {
				titleBuilder.append("<img src=\"icon/image_community_image.png\"/> ");
			}
			if (item.data.has("heats") && item.data.getInt("heats") >= 50) {
				titleBuilder.append("<img src=\"icon/image_community_image.png\"/> ");
			}

			titleBuilder.append(item.data.getString("subject"));

			// TopIconImageGetter turns each img source into an asset drawable sized from the
			// screen density.
			holder.title.setText(Html.fromHtml(titleBuilder.toString(), new TopIconImageGetter(this), null));

			// Replies are hidden first and shown again only for a non-empty replyList, so a recycled
			// row does not keep the previous row's replies.
			holder.replies.setVisibility(View.GONE);
			if(item.data.has("replyList")) {
				final JSONArray replyListJSON = item.data.getJSONArray("replyList");

				if(replyListJSON.length() > 0) {
					holder.replies.setVisibility(View.VISIBLE);

					StringBuilder replysBuilder = new StringBuilder();
					for(int j=0; j<replyListJSON.length(); ++j) {
						// Each reply's introduction loses its newlines and every bracketed span,
						// matched non-greedily so "a[b]c[d]" becomes "ac". It is then quoted on
						// its own CRLF-ended line.
						String repliesText = replyListJSON.getJSONObject(j).getString("introduction").replace("\n", "").replaceAll("\\[([\\s\\S]*?)]", "");
						replysBuilder.append("\"" + repliesText + "\"\r\n");
					}

					holder.replies.setText(replysBuilder.toString());
				}
			}

			if(item.data.getString("subject").indexOf("武汉老板大讲堂分享") != -1) {
				Log.i("eagle", item.top ? "t" : "f");
			}

			// Top rows hide introduction and pictures; other rows show the introduction again,
			// undoing a hidden state left by a recycled top row.
			if(item.top) {
				holder.introduction.setVisibility(View.GONE);
				holder.images.setVisibility(View.GONE);
			} else {
				holder.introduction.setVisibility(View.VISIBLE);
				// HtmlUtil.toHtmlTags converts the raw introduction, and HtmlUtil.setHtmlText
				// renders it with the screen density.
				HtmlUtil.setHtmlText(this.context, holder.introduction, HtmlUtil.toHtmlTags(item.data.getString("introduction")), this.activity.metrics.density);

				if (!item.data.has("imgs")) {
					holder.images.setVisibility(View.GONE);
				} else {
					final JSONArray pics = item.data.getJSONArray("imgs");
					// The picture block shows for at least one picture, image2 for two and image3
					// for three. Missing slots are INVISIBLE rather than GONE, so they keep their
					// space. With two pictures, image3 is hidden and only indexes 0 and 1 load.
					holder.images.setVisibility(pics.length() > 0 ? View.VISIBLE : View.GONE);
					holder.image2.setVisibility(pics.length() > 1 ? View.VISIBLE : View.INVISIBLE);
					holder.image3.setVisibility(pics.length() > 2 ? View.VISIBLE : View.INVISIBLE);

					if (pics.length() > 0) {
						// Each load shows the no-image drawable both while loading and on error.
						ImageOptions imageOptions = new ImageOptions();
						imageOptions.loadingResId = R.drawable.icons_no_image;
						imageOptions.errorResId = R.drawable.icons_no_image;

						ImageLoader loader = new ImageLoader(this.context);
						loader.displayImage(holder.image1, pics.getJSONObject(0).getString("attachment"), imageOptions);
					}

					// Each slot loads only if that index exists. With fewer pictures, the unused
					// ImageViews are hidden above, so a recycled row's pictures do not show.
					if (pics.length() > 1) {
						ImageOptions imageOptions = new ImageOptions();
						imageOptions.loadingResId = R.drawable.icons_no_image;
						imageOptions.errorResId = R.drawable.icons_no_image;

						ImageLoader loader = new ImageLoader(this.context);
						loader.displayImage(holder.image2, pics.getJSONObject(1).getString("attachment"), imageOptions);
					}

					if (pics.length() > 2) {
						ImageOptions imageOptions = new ImageOptions();
						imageOptions.loadingResId = R.drawable.icons_no_image;
						imageOptions.errorResId = R.drawable.icons_no_image;

						ImageLoader loader = new ImageLoader(this.context);
						loader.displayImage(holder.image3, pics.getJSONObject(2).getString("attachment"), imageOptions);
					}
				}
			}

			// Both panels and both divider lines are set on every bind, so a recycled row never
			// shows the footer of its previous item.
			if(item.top) {
				holder.hotPanel.setVisibility(View.VISIBLE);
				holder.otherPanel.setVisibility(View.GONE);
				holder.hotLine.setVisibility(View.VISIBLE);
				holder.otherLine.setVisibility(View.GONE);

				String repliesUsername = item.data.getString("author");
				String repliesCount = item.data.getString("replies");
				// ReplyIconImageGetter draws the reply icon at 14 dp between the author and the
				// reply count.
				holder.hotLeft.setText(Html.fromHtml(repliesUsername + " <img src=\"icon/image_reply.png\"/> " + repliesCount, new ReplyIconImageGetter(this), null));

				// dateline is in seconds; times 1000 gives the milliseconds TimeFormatter takes,
				// so 1600 becomes 1600000.
				String repliesDate = TimeFormatter.formatTime(item.data.getLong("dateline") * 1000);
				// No img tag appears in this text, so NoopImageGetter, which returns null for any
				// source, is not asked for a drawable.
				holder.hotRight.setText(Html.fromHtml("" + repliesDate, new NoopImageGetter(this), null));
			} else {
				holder.hotPanel.setVisibility(View.GONE);
				holder.otherPanel.setVisibility(View.VISIBLE);
				holder.hotLine.setVisibility(View.GONE);
				holder.otherLine.setVisibility(View.VISIBLE);

				ImageOptions imageOptions = new ImageOptions();
				imageOptions.loadingResId = R.drawable.icons_no_image;
				imageOptions.errorResId = R.drawable.icons_no_image;

				ImageLoader loader = new ImageLoader(this.context);
				loader.displayImage(holder.otherLeftIcon, item.data.getString("headPic"), imageOptions);

				holder.otherLeftUsername.setText(item.data.getString("author"));

				String date = TimeFormatter.formatTime(item.data.getLong("dateline") * 1000);
				holder.otherLeftDate.setText(date);

				String replies = item.data.getString("replies");
				// SmallReplyIconImageGetter draws this reply icon at 12 dp, smaller than the 14 dp
				// icon in the top footer.
				holder.otherRight.setText(Html.fromHtml(" <img src=\"icon/image_reply.png\"/> " + replies, new SmallReplyIconImageGetter(this), null));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The view is returned even after a JSON failure, so the list always gets a row for the
		// position.
		return view;
	}
}
