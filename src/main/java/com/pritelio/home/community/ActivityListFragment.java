package com.pritelio.home.community;

import android.os.Bundle;
import android.support.v4.app.y;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritelio.home.R;
import com.pritelio.home.base.BaseContentFragment;

public class ActivityListFragment extends BaseContentFragment {
	
	@Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        // Inflates into the base fragment's containerView, while the view returned is the base
        // fragment's own content view.
        inflater.inflate(R.layout.fragment_activity, this.containerView);

        addListFragment();

        return contentView;
    }

	private void addListFragment() {
		// The child list fragment goes into R.id.fragment_acivity_list, which must exist in
		// fragment_activity, so the layout has to be inflated first.
		y transaction = this.c().e()
				.a();
		ActivityListFragment2 fragment = new ActivityListFragment2();
		transaction.a(R.id.fragment_acivity_list, fragment);
		transaction.a();
	}

}
