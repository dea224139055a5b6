/*
 * Sets up a titled screen that inflates activity_article and adds a fresh ArticleFragment into its
 * fragment container.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.community.ArticleFragment;

public class ActivityArticle extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.app_home_models_article));

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_article, contentLayout);

		// The inflate above must run first, because R.id.fragment belongs to activity_article and
		// the add needs it already inside contentLayout.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		ArticleFragment fragment = new ArticleFragment();
		fragmentTransaction.add(R.id.fragment, fragment);
		fragmentTransaction.commit();
	}

}
