/*
 * Draws the side-menu rows from MainActivity.userList, one row per entry. A JSONObject entry shows
 * that user's avatar, name, check-in state and counts; a null entry shows the login prompt, "0"
 * counts and no logout row. Each inflated view gets a UserItemHolder with its child views and
 * click listeners, and recycled views reuse it.
 */
package com.pritelio.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserListAdapter extends BaseAdapter {

	final MainActivity activity;
	
	private Context context;
	private LayoutInflater inflater = null;

    public UserListAdapter(MainActivity activity, Context context) {
    	this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
    	// The count is read from the activity's list each time, so notifyDataSetChanged in
    	// UserInfoCallback picks up the cleared-and-refilled list.
    	return activity.userList.size();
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
    	UserItemHolder itemHolder = null;
		
        // Listeners are attached only when a view is inflated; a recycled view keeps the ones it
        // already has.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.activity_main_slidemenu_body, null);
        	
        	itemHolder = new UserItemHolder();
        	itemHolder.iconLayout = (LinearLayout) convertView.findViewById(R.id.user_icon);
        	// Each listener receives this adapter, not the row, so one set of listeners serves
        	// whatever user the row later shows.
        	itemHolder.iconLayout.setOnClickListener(new ChangeImageClickListener(this));
        	itemHolder.iconImage = (ImageView) convertView.findViewById(R.id.user_icon_img);
        	itemHolder.iconText = (TextView) convertView.findViewById(R.id.user_icon_txt);
        	itemHolder.checkinLayout = (RelativeLayout) convertView.findViewById(R.id.user_icon_qiandao);
        	itemHolder.checkinLayout.setOnClickListener(new SignInClickListener(this));
        	itemHolder.checkinText = (TextView) convertView.findViewById(R.id.user_icon_qiandao_txt);
        	itemHolder.topicsLayout = (RelativeLayout) convertView.findViewById(R.id.user_icon_wodetiezi);
        	itemHolder.topicsLayout.setOnClickListener(new MyTopicsClickListener(this));
        	itemHolder.topicsNum = (TextView) convertView.findViewById(R.id.user_icon_wodetiezi_num);
        	itemHolder.repliesLayout = (RelativeLayout) convertView.findViewById(R.id.user_icon_wodehuifu);
        	itemHolder.repliesLayout.setOnClickListener(new MyRepliesClickListener(this));
        	itemHolder.repliesNum = (TextView) convertView.findViewById(R.id.user_icon_wodehuifu_num);
        	itemHolder.creditNum = (TextView) convertView.findViewById(R.id.user_icon_jifen_num);
        	itemHolder.moneyNum = (TextView) convertView.findViewById(R.id.user_icon_jinbi_num);
        	itemHolder.experienceNum = (TextView) convertView.findViewById(R.id.user_icon_jingyanzhi_num);
        	itemHolder.closeLayout = (RelativeLayout) convertView.findViewById(R.id.user_icon_close);
        	itemHolder.closeLayout.setOnClickListener(new LogoutClickListener(this));
        	
            convertView.setTag(itemHolder);
        } else {
        	// The holder was stored as the tag when the view was first inflated.
        	itemHolder = (UserItemHolder) convertView.getTag();
        }
        
		try {
			// The entry may be null, and every field below checks for that.
			JSONObject user = (JSONObject) this.activity.userList.get(position);
			ImageOptions options = new ImageOptions();
			options.loadingResId = R.drawable.menu_user;
			options.errorResId = R.drawable.menu_user;
			// A time suffix is added as in UserInfoCallback, so the avatar is requested again each
			// time the row is drawn.
			new ImageLoader(this.activity).displayImage(itemHolder.iconImage, (user != null ? user.getString("bigHeadPic") : "") + 
					"?time=" + new Date().getTime(), options);
			
			// The user key is spelled "usreName"; with no user the row shows the
			// app_user_login_info string.
			itemHolder.iconText.setText(user != null ? user.getString("usreName") : 
				this.activity.getResources().getString(R.string.app_user_login_info));
			
			// The row can be tapped unless a user is present whose checkinState is "1". For
			// example, checkinState "1" gives not clickable and 已签到, "0" gives clickable and 未签到,
			// and a null user gives clickable and 未签到.
			itemHolder.checkinLayout.setClickable(user != null && 
					user.getString("checkinState").equals("1") ? false : true);
			itemHolder.checkinText.setText(user != null ? 
					(user.getString("checkinState").equals("1") ?"已签到" : "未签到") : "未签到");
			
			// A null user shows "0" for topics, replies, credit, money and extcredits1.
			itemHolder.topicsNum.setText(user != null ? user.getString("postNum") : "0");
			itemHolder.repliesNum.setText(user != null ? user.getString("replyNum") : "0");
			itemHolder.creditNum.setText(user != null ? user.getString("credit") : "0");
			itemHolder.moneyNum.setText(user != null ? user.getString("money") : "0");
			itemHolder.experienceNum.setText(user != null ? user.getString("extcredits1") : "0");
			// The logout row appears only while a user is shown.
			itemHolder.closeLayout.setVisibility(user != null ? View.VISIBLE : View.GONE);
		} catch (JSONException e) {
			// A missing key throws and stops the filling, so fields after it keep whatever the
			// recycled view last showed.
			e.printStackTrace();
		}
        
        return convertView;
    }
}
