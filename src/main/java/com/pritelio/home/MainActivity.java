/*
 * Hosts the main screen: a four-page ViewPager kept in step with a bottom tab bar and a title, and
 * a left sliding menu that shows the current user in a pull-to-refresh list. loadUserInfo clears
 * userList and starts a request, and UserInfoCallback then refills the list and refreshes
 * userAdapter. Helper classes in this package share its package-private fields: slidingMenu,
 * userList, userAdapter, refreshList, avatarView, picUri and postType. Changing the avatar is a
 * chain of results: picking or capturing a picture, clipping it in ActivityClipPicture, then
 * uploading it, where ModifyInfoCallback reloads the user on success.
 */
package com.pritelio.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.pritelio.home.activity.ActivityClipPicture;
import com.pritelio.home.service.UserLoginBroadcastReceiver;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.util.FileUtil;
import com.pritelio.home.view.image.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener {
	
	// 顶部栏
	private LinearLayout leftBarLayout;
	private TextView titleText;
	private LinearLayout rightBarLayout;	

    /**
     * Package-private so MenuClickListener can toggle it from the top-bar avatar.
     */
    SlidingMenu slidingMenu;
    private ViewPager pager;
    private DisplayMetrics displayMetrics;
    /**
     * Case 0 of onActivityResult sets it from the picked picture. Case 1 reads it without setting
     * it, so it must already name the capture target. Case 2 uploads the file at its path.
     */
    Uri picUri;
    // True while picUri is the entry made for a camera capture, which a cancelled clip may delete;
    // an album pick is the user's own picture.
    private boolean picCaptured;
    private UserLoginBroadcastReceiver loginReceiver;

	// 侧边栏用户信息
    ArrayList userList;
	UserListAdapter userAdapter;
    PullToRefreshListView refreshList;
    CircleImageView avatarView;

    // 界面
    private LinearLayout homeMenuLayout;
    private ImageView homeMenuIcon;
    private TextView homeMenuText;
    private LinearLayout communityMenuLayout;
    private ImageView communityMenuIcon;
    private TextView communityMenuText;
    private LinearLayout activityMenuLayout;
    private ImageView activityMenuIcon;
    private TextView activityMenuText;
    private LinearLayout articleMenuLayout;
    private ImageView articleMenuIcon;
    private TextView articleMenuText;

    /**
     * Starting at 0 puts the first back press after launch outside the 2000 ms window, so that
     * press only shows the toast.
     */
    private long lastBackPressTime = 0;
	
    @TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Metrics are read first because the menu and avatar sizes below are dp values multiplied
		// by density. For example, at density 2.0 the 15 dp shadow becomes 30 px and the 80 dp
		// offset becomes 160 px.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent status flag exists only from KitKat on; the tint manager then paints the
        // status bar area with color_main.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.color_main);
		setContentView(R.layout.activity_main);
        
        // 侧边栏菜单
        setBehindContentView(R.layout.activity_main_slidemenu);

		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setShadowWidth((int)(15 * displayMetrics.density));
		slidingMenu.setShadowDrawable(null);
		// 80 dp of the main content stays visible beside the open menu.
		slidingMenu.setBehindOffset((int)(80 * displayMetrics.density));
		slidingMenu.setFadeDegree(0.35f);
		// With margin touch mode, only a drag from the screen edge opens the menu, so horizontal
		// swipes on the pager still change pages.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// A scale of 0 keeps the menu still while the content slides over it.
		slidingMenu.setBehindScrollScale(0);
        
    	// 设置底部选项卡
		homeMenuLayout = (LinearLayout) findViewById(R.id.menu_home);
		homeMenuLayout.setOnClickListener(this);
		homeMenuIcon = (ImageView) findViewById(R.id.menu_home_img);
		homeMenuText = (TextView) findViewById(R.id.menu_home_text);
		communityMenuLayout = (LinearLayout) findViewById(R.id.menu_community);
		communityMenuLayout.setOnClickListener(this);
		communityMenuIcon = (ImageView) findViewById(R.id.menu_community_img);
		communityMenuText = (TextView) findViewById(R.id.menu_community_text);
		activityMenuLayout = (LinearLayout) findViewById(R.id.menu_activity);
		activityMenuLayout.setOnClickListener(this);
		activityMenuIcon = (ImageView) findViewById(R.id.menu_activity_img);
		activityMenuText = (TextView) findViewById(R.id.menu_activity_text);
		articleMenuLayout = (LinearLayout) findViewById(R.id.menu_article);
		articleMenuLayout.setOnClickListener(this);
		articleMenuIcon = (ImageView) findViewById(R.id.menu_article_img);
		articleMenuText = (TextView) findViewById(R.id.menu_article_text);
		// The post button opens the post screen with the current postType.
		findViewById(R.id.menu_post).setOnClickListener(new PostClickListener(this));
		
		// 顶部选项卡
		leftBarLayout = (LinearLayout) findViewById(R.id.layout_bar_left);
		titleText = (TextView) findViewById(R.id.layout_bar_title);
		titleText.setVisibility(View.VISIBLE);
		rightBarLayout = (LinearLayout) findViewById(R.id.layout_bar_right);
		rightBarLayout.setVisibility(View.GONE);
		
		// 设置顶部选项卡
		RelativeLayout menu = new RelativeLayout(this);
		// The avatar is wrapped in a clickable layout, so a tap anywhere in the 40 x 40 dp box
		// toggles the menu. At density 2.0 that is an 80 x 80 px box with a 20 px left margin.
		menu.setClickable(true);
		menu.setOnClickListener(new MenuClickListener(this));
		avatarView = new CircleImageView(this);
		menu.addView(avatarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int)(40 * displayMetrics.density), (int)(40 * displayMetrics.density));
		params.setMargins((int)(10 * displayMetrics.density), 0, 0, 0);
		leftBarLayout.addView(menu, params);

		// 装载主要内容页
		pager = (ViewPager) findViewById(R.id.pager);
		// With four pages, a limit of 3 keeps every fragment alive, so switching tabs does not
		// rebuild them.
		pager.setOffscreenPageLimit(3);
		pager.setHorizontalScrollBarEnabled(false);
		pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
		pager.setOnPageChangeListener(new PageChangeListener(this));
		pager.setCurrentItem(0, false);
		// The tab highlight and the title are set only by selectTab, so the first page needs this
		// explicit call.
		selectTab(0);
		
		// 侧边栏用户信息
		userList = new ArrayList();
		userAdapter = new UserListAdapter(this, this);
        refreshList = (PullToRefreshListView) findViewById(R.id.pullRefreshListView);
        ListView actualRefreshList = refreshList.getRefreshableView();
        actualRefreshList.setAdapter(userAdapter);
        refreshList.setOnRefreshListener(new RefreshListener(this));
		loadUserInfo();
		
		// 登录广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("login");
		filter.addAction("logout");
		// Login and logout broadcasts reload the side-menu user info until onDestroy unregisters
		// the receiver.
		loginReceiver = new UserLoginBroadcastReceiver(new LoginStateListener(this));
		// onDestroy unregisters this same instance.
		registerReceiver(loginReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

	/**
	 * Clears the list before the request, so the one entry UserInfoCallback appends is the only
	 * row. Pull-to-refresh, the login/logout broadcasts, a successful avatar upload and
	 * refreshSignInState all come back here.
	 */
	final void loadUserInfo() {
		userList.clear();
		AccountApi.fetchUserInfo(this, new UserInfoCallback(this));
	}

	/**
	 * After a check-in: reloads the side-menu user, whose checkinState then shows 已签到.
	 */
	final void refreshSignInState() {
		loadUserInfo();
	}

	@Override
	public void onClick(View v) {
		// A tap on a tab moves the pager without animation and updates the bar itself; any other
		// view is ignored.
		if (v == homeMenuLayout) {
			pager.setCurrentItem(0, false);
			selectTab(0);
		} else if (v == communityMenuLayout) {
			pager.setCurrentItem(1, false);
			selectTab(1);
		} else if (v == activityMenuLayout) {
			pager.setCurrentItem(2, false);
			selectTab(2);
		} else if (v == articleMenuLayout) {
			pager.setCurrentItem(3, false);
			selectTab(3);
		}
	}
	
	/**
	 * Resets all four tabs to their _over icon and theme color, then highlights the chosen one and
	 * sets its title. A position outside 0 to 3 leaves every tab unhighlighted and the title
	 * unchanged.
	 */
	final void selectTab(int position) {
		homeMenuIcon.setImageResource(R.drawable.menu_home_over);
		homeMenuText.setTextColor(getResources().getColor(R.color.color_theme_2));
		communityMenuIcon.setImageResource(R.drawable.menu_community_over);
		communityMenuText.setTextColor(getResources().getColor(R.color.color_theme_2));
		activityMenuIcon.setImageResource(R.drawable.menu_activity_over);
		activityMenuText.setTextColor(getResources().getColor(R.color.color_theme_2));
		articleMenuIcon.setImageResource(R.drawable.menu_article_over);
		articleMenuText.setTextColor(getResources().getColor(R.color.color_theme_2));
		if (position == 0) {
			homeMenuIcon.setImageResource(R.drawable.menu_home_select);
			homeMenuText.setTextColor(getResources().getColor(R.color.color_main));
			titleText.setText(R.string.app_name);
		} else if (position == 1) {
			communityMenuIcon.setImageResource(R.drawable.menu_community_select);
			communityMenuText.setTextColor(getResources().getColor(R.color.color_main));
			titleText.setText(R.string.app_menu_community);
		} else if (position == 2) {
			activityMenuIcon.setImageResource(R.drawable.menu_activity_select);
			activityMenuText.setTextColor(getResources().getColor(R.color.color_main));
			titleText.setText(R.string.app_menu_activity);
		} else if (position == 3) {
			articleMenuIcon.setImageResource(R.drawable.menu_article_select);
			articleMenuText.setTextColor(getResources().getColor(R.color.color_main));
			titleText.setText(R.string.app_menu_article);
		}
	}
	
	/**
	 * Stays "" until FragmentValueCallback stores the community fragment's value;
	 * PostClickListener sends it as post_type.
	 */
	String postType = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Request codes: 0 returns a picked picture in the intent, 1 returns a capture whose
		// target is already in picUri, and 2 returns from the clip screen.
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				picUri = intent.getData();
				// The URI that FileUtil.getImageUri derives from the result intent replaces
				// intent.getData().
				picUri = FileUtil.getImageUri(this, intent);
				picCaptured = false;
				String path = FileUtil.getPathFromUri(this, picUri, null);
				// The clip screen starts only for a non-empty path to a file that exists;
				// otherwise the pick is dropped without a message.
				if (!TextUtils.isEmpty(path) && new File(path).exists()) {
					Intent request = new Intent(this, ActivityClipPicture.class);
					request.putExtra("path", path);
					// Request code 2 sends the clip result to case 2 below.
					startActivityForResult(request, 2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				picCaptured = true;
				String path = FileUtil.getPathFromUri(this, picUri, null);
				if (!TextUtils.isEmpty(path) && new File(path).exists()) {
					Intent request = new Intent(this, ActivityClipPicture.class);
					request.putExtra("path", path);
					startActivityForResult(request, 2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled capture deletes the entry that picUri holds.
				getContentResolver().delete(picUri, null, null);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				// This loading view stays shown until ModifyInfoCallback.onFinish hides it.
				findViewById(R.id.activity_loading).setVisibility(View.VISIBLE);
				AccountApi.uploadHeadPic(new File(FileUtil.getPathFromUri(
						this, picUri, null)), this, new ModifyInfoCallback(this));
			} else if (resultCode == RESULT_CANCELED && picCaptured) {
				getContentResolver().delete(picUri, null, null);
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Exiting needs two presses within 2000 ms. For example, a press at 10,000 ms shows the
		// toast and records that time, and a press at 11,500 ms (1,500 ms later) exits; a press at
		// 12,500 ms instead would show the toast again.
		if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			this.lastBackPressTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
			// finish runs after super.onBackPressed and closes the activity.
			finish();
		}
	}
}
