/*
 * Feeds a list view with rows, where each data entry is a string array holding a flag and a
 * payload. Flag "1" renders the payload as HTML text, passing along the screen density read once
 * in the constructor. Any other flag hands the payload to an image loader. Each row's image view
 * gets a click listener that opens a picture list built from this adapter's data.
 */
package com.pritelio.home.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelio.home.R;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	Context con;
	List data;
	private DisplayMetrics metrics;

	/**
	 * The list must hold String[] entries with at least two elements, because getView casts each
	 * entry and reads indexes 0 and 1.
	 */
	public MessageAdapter(Context c, List asList) {// 构造函数
		con = c;
		inflater = LayoutInflater.from(con);
		data = asList;
		metrics = new DisplayMetrics();

		WindowManager mWindowManager = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = mWindowManager.getDefaultDisplay();

		display.getMetrics(metrics);
	}

	public int getCount() {// 返回数据原的项目数
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	public View getView(int pos, View view, ViewGroup parent) {// 获得每行的view
		MessageHolder holder;
		// A recycled row takes its holder back from the tag, so each inflated view gets its
		// listener attached only once.
		if (view == null) {
			view = inflater.inflate(R.layout.layout_message_content, null);
			holder = new MessageHolder();
			holder.textView = (TextView) view.findViewById(R.id.text);
			holder.imageView = (ImageView) view.findViewById(R.id.image);

			holder.imageView.setOnClickListener(new PictureClickListener(this));
			view.setTag(holder);
			
		} else {
			holder = (MessageHolder) view.getTag();
		}
		
		String[] temp = (String[]) data.get(pos);
		
		// Both branches set the visibility of both views, because a recycled row may last have
		// shown the other kind of content.
		if (temp[0].equals("1")) {
			holder.textView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			HtmlUtil.setHtmlText(con,
					holder.textView, temp[1].toString(),metrics.density);
		} else {
			holder.textView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
			com.android.a.a.loader.ImageOptions option = new com.android.a.a.loader.ImageOptions();
			com.android.a.a.loader.ImageLoader loader = new com.android.a.a.loader.ImageLoader(con);
			loader.displayImage(holder.imageView, temp[1],option);
		}
		return view;
	}

}
