/*
 * Builds the activity screen inside the base content fragment's frame: its own layout goes into
 * the base content area, and an ActivityListFragment is then placed in that layout's list
 * container.
 */
package com.pritelio.home.community;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritelio.home.R;
import com.pritelio.home.base.BaseContentFragment;

public class ActivityFragment extends BaseContentFragment {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        // Inflates into the base fragment's contentLayout, while the view returned is the base
        // fragment's own content view.
        inflater.inflate(R.layout.fragment_activity, this.contentLayout);

        addListFragment();

        return contentView;
    }

	private void addListFragment() {
		// Uses the activity's fragment manager, not the child one, so the list can be found by its
		// container id from the activity, as the tests do.
		FragmentTransaction transaction = this.getActivity().getSupportFragmentManager()
				.beginTransaction();
		ActivityListFragment fragment = new ActivityListFragment();
		transaction.add(R.id.fragment_acivity_list, fragment);
		transaction.commit();
	}

}
