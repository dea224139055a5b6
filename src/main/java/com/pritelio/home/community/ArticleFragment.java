/*
 * Fetches the article categories once the view exists and turns them into a tabbed pager with one
 * page per category. onCreateView inflates the layout into the base class's contentLayout before
 * starting the request, because the callback looks up the tab strip and pager inside contentView.
 * A reply whose RETURN_CODE is "0000" builds the pager; any other code shows a short toast, and
 * JSON that cannot be read is only logged.
 */
package com.pritelio.home.community;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.R;
import com.pritelio.home.base.BaseContentFragment;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.view.pager.PagerSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleFragment extends BaseContentFragment {
	View contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The root from the base class is what the fragment returns; the article layout is
		// attached inside its contentLayout.
		contentView = inflater.inflate(R.layout.fragment_article, contentLayout);
		loadCategories();
		return v;
	}

	private void loadCategories() {
		AccountApi.fetchArticleDetailDefault(getActivity(), new RequestCallback() {

			@Override
			public void onStart() {
				// Loading mask is shown when the request starts and hidden in onFinish(), which runs
				// whether or not parsing succeeds.
				loadingLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// Only the exact string "0000" counts as success; a missing RETURN_CODE or
					// DATA key throws JSONException and lands in the catch below.
					if (obj.getString("RETURN_CODE").equals("0000")) {
						final JSONArray jsonArray = obj.getJSONArray("DATA");

						PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.fragment_article_tabs);
						ViewPager pager = (ViewPager) contentView.findViewById(R.id.fragment_article_pager);
						// Keeps up to three pages on each side of the current one alive, so
						// swiping across a few categories does not rebuild their list fragments.
						pager.setOffscreenPageLimit(3);
						// The adapter gets one page per entry of DATA, using this fragment's child
						// fragment manager from getChildFragmentManager().
						pager.setAdapter(new ArticlePagerAdapter(ArticleFragment.this, getChildFragmentManager(), jsonArray));
						// The strip is bound after the adapter is set, so it can read the page
						// count and titles from ArticlePagerAdapter.
						tabs.setViewPager(pager);
						tabs.setOnPageChangeListener(new OnPageChangeListener() {
							@Override
							public void onPageSelected(int arg0) {

							}

							@Override
							public void onPageScrolled(int arg0, float arg1, int arg2) {

							}

							@Override
							public void onPageScrollStateChanged(int arg0) {

							}
						});

					} else
						Toast.makeText(ArticleFragment.this.getActivity(), "\u6570\u636e\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Exception error) {

			}

			@Override
			public void onFinish() {
				loadingLayout.setVisibility(View.GONE);
			}

			@Override
			public void onProgress(long current, long total) {

			}

			@Override
			public void onCancel() {

			}
		});
	}
}
