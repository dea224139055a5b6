/*
 * Shows the threads of one forum in a pull-to-refresh list, paging through server results.
 * initView takes the forum id from the "fid" argument, attaches a ThreadAdapter bound to this
 * fragment and loads the current page. Pulls go to a CommunityPullListener and each reply to a
 * CommunityListCallback, both given this fragment; items holds ThreadItem entries, and page is the
 * number sent with each request.
 */
package com.pritelio.home.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pritelio.home.R;
import com.pritelio.home.activity.ActivityCommunityDetails;
import com.pritelio.home.base.BaseContentFragment;
import com.pritelio.home.util.AccountApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CommunityListFragment extends BaseContentFragment {
	private String fid;
	private View contentView;
	PullToRefreshListView listView;
	ThreadAdapter adapter;
	ArrayList items;
	int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		contentView = inflater.inflate(R.layout.fragment_community_list, contentLayout);
		initView();
		return v;
	}

	private void initView() {
		page = 1;
		fid = getArguments().getString("fid");
		items = new ArrayList();
		adapter = new ThreadAdapter(this, getActivity());
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pullRefreshListView);
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ActivityCommunityDetails.class);
				// Row position 1 maps to items.get(0); the ThreadItem's thread value goes to the
				// details screen as a string.
				intent.putExtra("data", ((ThreadItem) items.get(position - 1)).thread.toString());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		listView.setOnRefreshListener(new CommunityPullListener(this));
		loadThreads(true);
	}

	/**
	 * Sends fid and the current page unchanged; true also shows the loading mask, false leaves the
	 * mask as it is.
	 */
	void loadThreads(boolean showLoadingMask) {
		if (showLoadingMask)
			loadingLayout.setVisibility(View.VISIBLE);
		AccountApi.fetchForumThreads(fid, "" + page, getActivity(), new CommunityListCallback(this));
	}
}
