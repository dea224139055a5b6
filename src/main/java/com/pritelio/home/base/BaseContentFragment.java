/*
 * Provides a fragment base that inflates fragment_base and exposes its content frame and loading
 * overlay as public fields, so subclasses can fill the frame and toggle the overlay.
 */
package com.pritelio.home.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pritelio.home.R;

public class BaseContentFragment extends BaseFragment {

	public FrameLayout contentLayout;
	public RelativeLayout loadingLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_base, container, false);
		// These fields are set only when onCreateView runs, so they are null before the view
		// exists.
		contentLayout = (FrameLayout) view.findViewById(R.id.fragment_content);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.fragment_loading);
		return view;
	}

}
