/*
 * Binds the activity list, where each row shows one JSON object from the fragment's shared items
 * list: picture, subject, start time, address and a coloured state badge. The fragment's callback
 * appends to that list and calls notifyDataSetChanged, so the row count follows items.size(). Rows
 * reuse inflated views through an ActivityViewHolder kept in the view's tag. The clock icon is
 * drawn inline by ClockImageGetter, which reads context and the fragment's metrics through this
 * adapter.
 */
package com.pritelio.home.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.pritelio.home.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表adapter
 */
public class ActivityListAdapter extends BaseAdapter {
	
	/**
	 * Owner of the items list and the display metrics; ClockImageGetter reaches the metrics
	 * through this field.
	 */
	final ActivityListFragment fragment;
	
	private LayoutInflater inflater = null;	// 视图容器
	/**
	 * Package-visible so ClockImageGetter can open the icon from this context's assets.
	 */
	Context context;
	
	
	/**
	 * 构造方法
	 * @param context context
	 */
	public ActivityListAdapter(ActivityListFragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return this.fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "InflateParams", "SimpleDateFormat" }) 
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {  
		ActivityViewHolder holder;
		
		// A null convertView means there is no row to recycle: a new one is inflated and its child
		// views are cached in a holder stored as the tag. Otherwise the holder from the earlier
		// inflation is reused.
		if(convertView == null) {
			
			convertView = inflater.inflate(R.layout.fragment_activity_list_body, null);
			
			// 绑定数据
			holder = new ActivityViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.location = (TextView) convertView.findViewById(R.id.location);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.state_bg);
			holder.badge = (TextView) convertView.findViewById(R.id.state_txt);
			
			convertView.setTag(holder);
			
		}else {
			holder = (ActivityViewHolder) convertView.getTag();
		}
		
		try {
			JSONObject it = (JSONObject) this.fragment.items.get(position);
			
	    	// The no-image drawable serves both as the placeholder while loading and as the
	    	// fallback when loading fails.
	    	ImageOptions options = new ImageOptions();
	    	options.loadingResId = R.drawable.icons_no_image;
	    	options.errorResId = R.drawable.icons_no_image;
			
			// 图片设置
	    	new ImageLoader(this.context).displayImage(holder.image, it.getString("picUrl"), options);
			
			// 标题设置
			holder.title.setText(it.getString("subject"));
			
			// 时间设置
			Calendar c = Calendar.getInstance();
			// starttime is in seconds and is scaled to milliseconds; 1000000000 becomes
			// 1000000000000.
			c.setTimeInMillis(it.getLong("starttime") * 1000);
			// Month and day without zero padding, then 24-hour time; the fifth of March at half
			// past nine reads 3月5日 09:30.
			String dateStr = new SimpleDateFormat("M月d日 HH:mm").format(c.getTime());
			// Html.fromHtml asks ClockImageGetter for the img source, which decodes the clock icon
			// from assets and places it before the date text.
			holder.date.setText(Html.fromHtml(" <img src=\"icon/image_clock.png\"/> " + dateStr, new ClockImageGetter(this), null));
			
			// 地址设置
			String location = it.getString("eventAddress");
			// The location img source is resolved by LocationImageGetter in the same way, ahead of
			// the address text.
			holder.location.setText(Html.fromHtml(" <img src=\"icon/image_location.png\"/> " + location, new LocationImageGetter(this), null));
			
			// 活动状态
			if (it.getInt("eventState") == 1) {
				// Only eventState 1, 2 and 3 set the background and label; any other value changes
				// neither, so a recycled row keeps what it showed before.
				holder.container.setBackgroundResource(R.drawable.shape_round_activity_state_1);
				holder.badge.setText("未开始");
			}else if (it.getInt("eventState") == 2) {
				holder.container.setBackgroundResource(R.drawable.shape_round_activity_state_2);
				holder.badge.setText("进行中");
			}else if (it.getInt("eventState") == 3) {
				holder.container.setBackgroundResource(R.drawable.shape_round_activity_state_3);
				holder.badge.setText("已结束");
			}
			
		} catch (JSONException e) {
			// A missing or mistyped key stops binding at that field, and the row is returned with
			// only the fields set before it.
			e.printStackTrace();
		}
		
		return convertView;
	}
}
