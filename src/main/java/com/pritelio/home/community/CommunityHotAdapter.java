/*
 * Binds the home page's hot-topics list from a JSONArray handed in by HomeAdapter. Each object
 * fills one row: title, author, a scan count behind an inline icon, and a formatted date. Rows
 * reuse a CommunityHotHolder stored in the view's tag. The reply icon comes from ImageReplyGetter,
 * which reads context and homeFragment through this adapter.
 */
package com.pritelio.home.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritelio.home.R;
import com.pritelio.home.util.TimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页热门列表adapter
 */
public class CommunityHotAdapter extends BaseAdapter {
	
	/**
	 * ImageReplyGetter reads the display metrics through this field to size the icon.
	 */
	final HomeFragment homeFragment;

	private LayoutInflater inflater = null;	// 视图容器
	/**
	 * The array is kept as given, so the row count follows its current length, and
	 * HotItemClickListener indexes the same array by position.
	 */
	private JSONArray items = null;
	Context context;
	
	
	/**
	 * 构造方法
	 * @param context context
	 */
	public CommunityHotAdapter(HomeFragment homeFragment, Context context, JSONArray items) {
		super();
		this.homeFragment = homeFragment;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return this.items.length();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") 
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {  
		CommunityHotHolder holder;
		
		// A null convertView means there is no row to recycle, so one is inflated and its views
		// are cached in a new holder; otherwise the tagged holder is reused.
		if(convertView == null) {
			
			convertView = inflater.inflate(R.layout.fragment_home_body_community_hots_body, null);
			
			// 绑定数据
			holder = new CommunityHotHolder(homeFragment);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.userView = (TextView) convertView.findViewById(R.id.user);
			holder.replyView = (TextView) convertView.findViewById(R.id.reply);
			holder.dateView =  (TextView) convertView.findViewById(R.id.date);
			
			convertView.setTag(holder);
			
		}else {
			holder = (CommunityHotHolder) convertView.getTag();
		}
		
		try {
			JSONObject it = this.items.getJSONObject(position);
			
			holder.titleView.setText(it.getString("title"));
			holder.userView.setText(it.getString("author"));
			
			// The scan value is shown in the reply view after an inline icon that ImageReplyGetter
			// loads from assets.
			String reply = it.getString("scan");
			holder.replyView.setText(Html.fromHtml(" <img src=\"icon/image_reply.png\"/> " + reply, new ImageReplyGetter(this), null));
			
			// date is in seconds; multiplying by 1000 gives milliseconds, so 1500000000 becomes
			// 1500000000000 before formatting.
			holder.dateView.setText(TimeFormatter.formatTime(it.getLong("date") * 1000));
			
		} catch (JSONException e) {
			// A missing key stops binding at that field, and the row keeps the values set before
			// it.
			e.printStackTrace();
		}
		
		return convertView;
	}
}
