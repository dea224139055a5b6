/*
 * Shows a pull-to-refresh list inside the base fragment's content area and loads its rows through
 * AccountApi.fetchTemplateList. page, items and adapter are package-private so that the helper
 * classes given this fragment can reach them: ActivityListAdapter, ActivityItemClickListener,
 * ActivityRefreshListener and ActivityListCallback. onCreateView builds the base view, and then
 * initViews resets the page to 1, wires up the list and starts the first load.
 */
package com.pritelio.home.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritelio.home.R;
import com.pritelio.home.base.BaseContentFragment;
import com.pritelio.home.util.AccountApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ActivityListFragment extends BaseContentFragment {
	
	private View contentView;	// 页面部分
	
	PullToRefreshListView listView;
	
	/**
	 * Page number sent with each request; initViews sets it to 1.
	 */
	int page;
	ArrayList items;
	ActivityListAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = super.onCreateView(inflater, container, savedInstanceState);
    	// The layout is inflated into the base class's contentLayout, while the base view is
    	// what gets returned.
    	contentView = inflater.inflate(R.layout.fragment_activity_list, contentLayout);
    	
    	initViews();
        return v;
    }
    
    /**
     * 页面初始化
     */
    private void initViews() {
    	
    	page = 1;
    	items = new ArrayList();
		adapter = new ActivityListAdapter(this, this.getActivity());
    	
    	// 绑定列表
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pullRefreshListView);
		// BOTH enables pulling down at the top and pulling up at the bottom, and each pull is
		// reported to the refresh listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(new ActivityItemClickListener(this));
		
		// 设置刷新事件
		listView.setOnRefreshListener(new ActivityRefreshListener(this));
		
		// The first load shows the full-screen loading layout, which the callback's onFinish() hides.
		loadData(true);
    }
    
    /**
     * 加载数据
     */
    void loadData(boolean isInitLoading) {
    	
    	// Only an initial load makes the full-screen layout visible; with false its visibility is
    	// left unchanged.
    	if (isInitLoading) {
    		loadingLayout.setVisibility(View.VISIBLE);
    	}
    	
		
		// The page is sent as a decimal string, so page 1 becomes "1". The first three arguments
		// are passed empty.
		AccountApi.fetchTemplateList("", "", "", page + "", this.getActivity(), new ActivityListCallback(this));
    }
}
