/*
 * Provides a fragment base that records the display's metrics in onCreate for subclasses to use
 * when sizing views.
 */
package com.pritelio.home.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {

	public DisplayMetrics metrics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is available here, because a fragment is attached to its activity before
		// onCreate is called.
		metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns whatever Fragment's default gives, so subclasses are expected to supply their
		// own view.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

}
