/*
 * Renders ArticleListFragment's rows straight from that fragment's items list, which holds one
 * JSONObject per article. Rows are recycled through an ArticleListItemHolder kept in the view tag,
 * and each bind fills picture, title, summary and reply count from the row's JSON, drawing a small
 * reply icon from the app assets before the count.
 */
package com.pritelio.home.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.pritelio.home.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public class ArticleListAdapter extends BaseAdapter {
	Context context;
	final ArticleListFragment fragment;
	private LayoutInflater inflater = null;

	public ArticleListAdapter(ArticleListFragment owner, Context context) {
		super();
		fragment = owner;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The row count follows the owning fragment's list, so the fragment calls
		// notifyDataSetChanged after changing items.
		return fragment.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleListItemHolder holder;
		// New rows are inflated and their views looked up once; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_article_list_body, null);
			holder = new ArticleListItemHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.introduction = (TextView) convertView.findViewById(R.id.introduction);
			holder.replyNum = (TextView) convertView.findViewById(R.id.replynum);
			convertView.setTag(holder);
		} else {
			holder = (ArticleListItemHolder) convertView.getTag();
		}

		try {
			JSONObject jo = (JSONObject) fragment.items.get(position);
			ImageOptions options = new ImageOptions();
			options.loadingResId = R.drawable.icons_no_image;
			options.errorResId = R.drawable.icons_no_image;
			// A loader is built for each bound row; while loading or on failure the placeholder
			// drawable is shown.
			ImageLoader loader = new ImageLoader(context);
			loader.displayImage(holder.image, jo.getString("pic"), options);

			holder.title.setText(jo.getString("title"));
			// strip bracketed tags from the summary
			holder.introduction.setText(jo.getString("summary").replaceAll("\\[([\\s\\S]*?)]", ""));
			holder.replyNum.setText(jo.getString("replies"));

			String replynum = jo.getString("replies");
			// The count is set as HTML so the image tag before it is drawn through the getter
			// below.
			holder.replyNum.setText(Html.fromHtml(" <img src=\"icon/image_reply.png\"/> " + replynum, new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					try {
						if (source.indexOf("image_reply") != -1) {
							InputStream is = context.getAssets().open(source);
							Bitmap bitmap = BitmapFactory.decodeStream(is);
							is.close();
							BitmapDrawable bd = new BitmapDrawable(bitmap);
							// Sized to 12 density-independent pixels: at density 2.0 the icon is
							// 24 by 24 pixels.
							bd.setBounds(0, 0, (int) (12 * fragment.metrics.density), (int) (12 * fragment.metrics.density));
							return bd;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					return null;
				}
			}, null));
		} catch (JSONException e) {
			// A missing key stops binding at that field, so later fields of a recycled row keep
			// their previous values.
			e.printStackTrace();
		}
		return convertView;
	}
}
