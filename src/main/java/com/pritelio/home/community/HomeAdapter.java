/*
 * Binds the home page list, where each entry of homeFragment.threads is one JSON object that fills
 * a whole row: a slider of home images, entry links, two featured activity images and a hot-topics
 * sub-list. On first inflation, every tappable part gets a listener holding this adapter, so it
 * can reach homeFragment to start screens; the views are cached in a HomeViewHolder tag. Each bind
 * then shows a block only when its JSON has enough items, tagging the activity images with their
 * objects and giving the hot list its own CommunityHotAdapter.
 */
package com.pritelio.home.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.pritelio.home.R;
import com.pritelio.home.view.list.MyListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页列表adapter
 */
public class HomeAdapter extends BaseAdapter {
	
	/**
	 * Owner of the threads list; every listener built here reaches the fragment and its activity
	 * through this field.
	 */
	final HomeFragment homeFragment;

	private LayoutInflater inflater = null;	// 视图容器
	private Context context;
	
	
	/**
	 * 构造方法
	 * @param context context
	 */
	public HomeAdapter(HomeFragment homeFragment, Context context) {
		super();
		this.homeFragment = homeFragment;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		// One row per threads entry, null entries included.
		return homeFragment.threads.size();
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
		HomeViewHolder holder;
		
		// Entry listeners are attached only on inflation because they hold the adapter rather than
		// row data, so they stay valid when the row is reused. Row data reaches clicks through
		// view tags, or through the HotItemClickListener made on each bind.
		if(convertView == null) {
			
			convertView = inflater.inflate(R.layout.fragment_home_body, null);
			
			// 绑定数据
			holder = new HomeViewHolder();
			holder.slider = (SliderLayout) convertView.findViewById(R.id.fragment_home_slider);
			
			holder.activityLayout = (LinearLayout) convertView.findViewById(R.id.fragment_home_activity);
			holder.activityLayout.setOnClickListener(new ActivityEntryListener(this));
			
			holder.communityLayout = (LinearLayout) convertView.findViewById(R.id.fragment_home_community);
			holder.communityLayout.setOnClickListener(new CommunityEntryListener(this));
			
			holder.communityDstlLayout = (LinearLayout) convertView.findViewById(R.id.fragment_home_community_dstl);
			holder.communityDstlLayout.setOnClickListener(new CommunityDstlListener(this));
			
			holder.communityLhjyLayout = (LinearLayout) convertView.findViewById(R.id.fragment_home_community_lhjy);
			holder.communityLhjyLayout.setOnClickListener(new CommunityLhjyListener(this));
			
			holder.activityContainer = (LinearLayout) convertView.findViewById(R.id.fragment_home_activity_container);
			
			holder.activityImage1 = (ImageView) convertView.findViewById(R.id.fragment_home_activity_1);
			holder.activityImage1.setOnClickListener(new ActivityImage1Listener(this));
			
			holder.activityImage2 = (ImageView) convertView.findViewById(R.id.fragment_home_activity_2);
			holder.activityImage2.setOnClickListener(new ActivityImage2Listener(this));
			
			holder.hotList = (MyListView) convertView.findViewById(R.id.fragment_home_community_hot_list);
			
			convertView.setTag(holder);
			
		}else {
			holder = (HomeViewHolder) convertView.getTag();
		}
		
		try {
			JSONObject it = (JSONObject) homeFragment.threads.get(position);
			// A failed reply is kept as a null row, which shows the entries alone.
			if (it == null) {
				return convertView;
			}
			
			// 活动
			if (it.has("activities") && it.getJSONObject("activities").has("items") && it.getJSONObject("activities").getJSONArray("items").length() > 1) {
				
		    	// This block runs only when activities.items has at least two entries, since both
		    	// images are filled; with fewer, the container and the images are not touched.
		    	ImageOptions options = new ImageOptions();
		    	options.loadingResId = R.drawable.icons_no_image;
		    	options.errorResId = R.drawable.icons_no_image;
				
				holder.activityContainer.setVisibility(View.VISIBLE);
				
				// The tag holds the whole activity object; ActivityImage1Listener sends its text
				// to the details screen on a tap.
				holder.activityImage1.setTag(it.getJSONObject("activities").getJSONArray("items").getJSONObject(0));
				new ImageLoader(homeFragment.getActivity()).displayImage(holder.activityImage1, it.getJSONObject("activities").getJSONArray("items").getJSONObject(0).getString("picUrl"), options);
				
				// Tagged the same way for ActivityImage2Listener.
				holder.activityImage2.setTag(it.getJSONObject("activities").getJSONArray("items").getJSONObject(1));
				new ImageLoader(homeFragment.getActivity()).displayImage(holder.activityImage2, it.getJSONObject("activities").getJSONArray("items").getJSONObject(1).getString("picUrl"), options);
			}
			
			// 热门
			if (it.has("hots") && it.getJSONObject("hots").has("items") && it.getJSONObject("hots").getJSONArray("items").length() > 2) {
				// Set only when hots.items has three or more entries; each bind wraps that array
				// in a new CommunityHotAdapter.
				holder.hotList.setAdapter(new CommunityHotAdapter(homeFragment, homeFragment.getActivity(), it.getJSONObject("hots").getJSONArray("items")));
				// The listener keeps this row's object, so a tapped position indexes the same
				// hots.items array that the sub-list shows.
				holder.hotList.setOnItemClickListener(new HotItemClickListener(this, it));
			}
			
			// 滚动图片
			if (it.has("homeImgs") && it.getJSONObject("homeImgs").has("items") && it.getJSONObject("homeImgs").getJSONArray("items").length() > 0) {
				
				// Reached only when homeImgs.items has at least one entry.
				JSONArray homeImgsArray = it.getJSONObject("homeImgs").getJSONArray("items");
				// Slides are added each time the row is bound, so the ones a recycled row holds are
				// removed first.
				holder.slider.removeAllSliders();
				for(int j = 0; j < homeImgsArray.length(); j++) {
					
					JSONObject homeImgObj = homeImgsArray.getJSONObject(j);
	                TextSliderView textSliderView = new TextSliderView(homeFragment.getActivity());
	                // desc carries the type and id string that SliderClickListener parses, and
	                // title is stored with it.
	                textSliderView.bundle(new Bundle()).getBundle().putString("desc", homeImgObj.getString("desc"));
	                textSliderView.getBundle().putString("title", homeImgObj.getString("title"));
	                // The visible description is blank; desc and title reach only the click
	                // handler through the bundle.
	                textSliderView
	                	.description("")
	                	.image(homeImgObj.getString("img"))
	                	.setScaleType(BaseSliderView.ScaleType.Fit)
	                	.setOnSliderClickListener(new SliderClickListener(this));

	                holder.slider.addSlider(textSliderView);
				}
				
				// The slider is made visible only when there are images. The transformer,
				// indicator, description animation and a 4000 ms slide interval are set again on
				// every bind.
				holder.slider.setVisibility(View.VISIBLE);
				holder.slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
				holder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
				holder.slider.setCustomAnimation(new DescriptionAnimation());
				holder.slider.setDuration(4000);
			}
			
		} catch (JSONException e) {
			// A JSON error stops binding at that block, and the blocks after it are left as they
			// were.
			e.printStackTrace();
		}
		
		return convertView;
	}
}
