/*
 * Shows the home feed as a pull-to-refresh list inside the base fragment's content area. Each load
 * empties threads, redraws, and calls AccountApi.fetchHome. ThreadListCallback then appends the
 * reply to threads for HomeAdapter, which is built with this fragment. ThreadListPullListener
 * reloads on a pull, and only the first load from initViews shows the full-screen loading layout.
 */
package com.pritelio.home.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritelio.home.R;
import com.pritelio.home.base.BaseContentFragment;
import com.pritelio.home.util.AccountApi;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class HomeFragment extends BaseContentFragment
{
	private View rootView;
	
	PullToRefreshListView listView;
	/**
	 * Filled by ThreadListCallback with whole reply objects, or with null for a failed reply,
	 * rather than with single threads.
	 */
	ArrayList             threads;
	
	HomeAdapter           adapter;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_home, this.contentLayout);

        initViews();

        return contentView;
    }
	
	private void initViews()
	{
		threads = new ArrayList();
		adapter = new HomeAdapter(this, getActivity());
		
		listView = (PullToRefreshListView) this.rootView.findViewById(R.id.pullRefreshListView);
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(new ThreadListPullListener(this));

		loadThreads(true);
	}
	
	void loadThreads(boolean showProgress)
	{
		// Cleared on every load, so a refresh replaces the previous reply instead of adding to it.
		threads.clear();
		adapter.notifyDataSetChanged();
		if(showProgress)
		    loadingLayout.setVisibility(View.VISIBLE);
		AccountApi.fetchHome(this.getActivity(), new ThreadListCallback(this));
	}

}
