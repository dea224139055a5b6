/*
 * Runs the launch screen: shows the launcher view, and after a 3000 ms delay swaps it for a
 * three-page image guide. Meanwhile it asks the server for system info, so VersionCheckCallback
 * can show the start button that leads on to MainActivity or to a download. pages is filled here
 * and read by GuidePagerAdapter.
 */
package com.pritelio.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pritelio.home.util.AccountApi;

import java.util.ArrayList;

public class GuideActivity extends Activity {

	ArrayList pages;
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        
        pages = new ArrayList();
        
        // GuideDelayTask posts a message to this handler after 3000 ms, and GuideHandler then
        // hides the launcher and shows the guide; both run on the main thread.
        Handler handler = new GuideHandler(this);
        handler.postDelayed(new GuideDelayTask(this, handler), 3000);
        ImageView page1 = new ImageView(this);
        page1.setImageResource(R.drawable.guide1);
        // pages must hold all three views before the adapter is set, because
        // GuidePagerAdapter.getCount reads pages.size().
        pages.add(page1);
        
        ImageView page2 = new ImageView(this);
        page2.setImageResource(R.drawable.guide2);
        pages.add(page2);
        
        ImageView page3 = new ImageView(this);
        page3.setImageResource(R.drawable.guide3);
        pages.add(page3);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // A limit of 3 with three pages keeps every guide image attached to the pager, so swiping
        // never removes or re-adds a page.
        viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new GuidePagerAdapter(this));

		// The result arrives in VersionCheckCallback, which reads the R.id.start view of this
		// activity.
		AccountApi.fetchSystemInfo(this, new VersionCheckCallback(this));
	}

}
