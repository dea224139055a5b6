/*
 * Checks that MainActivity's home tab shows what the server's homeAct reply holds. This covers
 * slider slides, two activity images, hot threads and the entry buttons with the screens they
 * open. The tests fetch the same reply with call, so expected values come from the server rather
 * than being written into the test. Each slider type must open its details screen with the id
 * taken from the slide's desc. The stand-alone list and board screens must load rows and post with
 * the right board fid. next pops Robolectric's queue of started activities, so each click is
 * followed by exactly one next call.
 */
package com.pritelio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritelio.home.activity.ActivityActivity;
import com.pritelio.home.activity.ActivityActivityDetails;
import com.pritelio.home.activity.ActivityArticle;
import com.pritelio.home.activity.ActivityArticleDetails;
import com.pritelio.home.activity.ActivityCommunity;
import com.pritelio.home.activity.ActivityCommunityDetails;
import com.pritelio.home.activity.ActivityCommunityDstl;
import com.pritelio.home.activity.ActivityCommunityLhjy;
import com.pritelio.home.activity.ActivityForumPost;
import com.pritelio.home.activity.ActivityWeb;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The home tab, the stand-alone screens it opens, and the slider's clicks.
 */
public class HomeTest extends AppTest {

	/** Rows of the first pull-to-refresh list on the screen, without its header and footer. */
	private static int rows(Activity a) {
		// findViewById returns the first matching view in the tree, so a screen with several pull
		// lists is measured by its first one.
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.pullRefreshListView)).getRefreshableView();
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Whether the image shows a loaded picture rather than the placeholder. */
	private static boolean loaded(ImageView image) {
		// A null drawable, or one created from the no-image resource, counts as not loaded.
		return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.icons_no_image;
	}

	/** The next screen the activity started. */
	private static Intent next(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// Failing here gives a clear message where a null intent would otherwise throw an NPE in
		// the caller.
		assertNotNull(intent);
		return intent;
	}

	/** Starts MainActivity and waits for the home reply to fill its slider; returns the slides. */
	private static SliderAdapter home(final MainActivity main) throws Exception {
		// The home fragment's view may not exist yet, so the null check comes before reading
		// visibility.
		waitFor(() -> main.findViewById(R.id.fragment_home_slider) != null
				&& main.findViewById(R.id.fragment_home_slider).getVisibility() == View.VISIBLE);
		ViewPagerEx pager = main.findViewById(R.id.fragment_home_slider).findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
		// InfinitePagerAdapter wraps the real adapter so the slides loop. The real adapter gives
		// the true slide count.
		return ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
	}

	@Test
	public void homeTabFillsFromReplyAndEntriesOpenScreens() throws Exception {
		final MainActivity main = Robolectric.setupActivity(MainActivity.class);
		JSONObject reply = call("homeAct", "");
		SliderAdapter slides = home(main);
		JSONArray imgs = reply.getJSONObject("homeImgs").getJSONArray("items");
		assertEquals(imgs.length(), slides.getCount());
		for (int i = 0; i < imgs.length(); i++) {
			assertEquals(imgs.getJSONObject(i).getString("desc"), slides.getSliderView(i).getBundle().getString("desc"));
			assertEquals(imgs.getJSONObject(i).getString("img"), slides.getSliderView(i).getUrl());
		}

		JSONArray acts = reply.getJSONObject("activities").getJSONArray("items");
		assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_home_activity_container).getVisibility());
		final ImageView image1 = main.findViewById(R.id.fragment_home_activity_1);
		final ImageView image2 = main.findViewById(R.id.fragment_home_activity_2);
		// Each activity image carries its JSON item as its tag, so eid shows which item went to
		// which image.
		assertEquals(acts.getJSONObject(0).getInt("eid"), ((JSONObject) image1.getTag()).getInt("eid"));
		assertEquals(acts.getJSONObject(1).getInt("eid"), ((JSONObject) image2.getTag()).getInt("eid"));
		// The placeholder shows until the stand-in's picture is in; Volley hands pictures over
		// 100 ms after they arrive, so time has to pass.
		waitFor(() -> {
			// Each poll moves the clock 100 ms, which lets Volley's delayed delivery run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return loaded(image1) && loaded(image2);
		});

		JSONArray hots = reply.getJSONObject("hots").getJSONArray("items");
		ListView hotList = main.findViewById(R.id.fragment_home_community_hot_list);
		assertEquals(hots.length(), hotList.getAdapter().getCount());
		View hot = hotList.getAdapter().getView(0, null, hotList);
		assertEquals(hots.getJSONObject(0).getString("title"), ((TextView) hot.findViewById(R.id.title)).getText().toString());

		// entries and screens are parallel arrays: clicking entries[i] must start screens[i].
		int[] entries = { R.id.fragment_home_activity, R.id.fragment_home_community, R.id.fragment_home_community_dstl, R.id.fragment_home_community_lhjy };
		Class[] screens = { ActivityActivity.class, ActivityCommunity.class, ActivityCommunityDstl.class, ActivityCommunityLhjy.class };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
		}
	}

	@Test
	public void rowBoundAgainKeepsOneSetOfSlidesAndAFailedPullEnds() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int count = home(main).getCount();
		// Page 0 of the main pager is the home tab.
		final PullToRefreshListView list = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")
				.getView().findViewById(R.id.pullRefreshListView);
		// the list binds its row again, as on a relayout or scroll
		View row = (View) main.findViewById(R.id.fragment_home_slider).getParent();
		ListAdapter rows = list.getRefreshableView().getAdapter();
		// A position equal to the header count is the first data row.
		rows.getView(list.getRefreshableView().getHeaderViewsCount(), row, list.getRefreshableView());
		assertEquals(count, home(main).getCount());

		stopServer();
		// The pull fails while the server is down, and the list must still leave its refreshing
		// state.
		CommunityTest.pull(list.getRefreshableView(), false);
		waitFor(() -> !list.isRefreshing());
		startServer();
	}

	@Test
	public void sliderClickOpensEachKeyTypeWithItsId() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		SliderAdapter slides = home(main);
		// screens and keys are indexed by the type digit that starts each desc. For example, desc
		// "4:12" is type 4, which opens ActivityActivityDetails with data whose eid is "12". Type
		// 6 goes by the url extra, so keys has no slot for it.
		Class[] screens = { null, null, ActivityCommunityDetails.class, null, ActivityActivityDetails.class, ActivityArticleDetails.class, ActivityWeb.class };
		String[] keys = { null, null, "tid", null, "eid", "aid" };
		String types = "";
		for (int i = 0; i < slides.getCount(); i++) {
			String desc = slides.getSliderView(i).getBundle().getString("desc");
			String title = slides.getSliderView(i).getBundle().getString("title");
			// Subtracting '0' turns the leading digit character into its number, and
			// desc.substring(2) skips the digit and the character after it.
			int type = desc.charAt(0) - '0';
			types += type;
			// The library wires each slide's view to its OnSliderClickListener.
			slides.getSliderView(i).getView().performClick();
			Intent intent = next(main);
			assertEquals(screens[type].getName(), intent.getComponent().getClassName());
			if (type == 6) {
				assertEquals(desc.substring(2), intent.getStringExtra("url"));
			} else {
				assertEquals(desc.substring(2), new JSONObject(intent.getStringExtra("data")).getString(keys[type]));
			}
			// Each target screen is built from the intent it received and must show the slide's
			// title in its bar.
			Activity screen = (Activity) Robolectric.buildActivity(screens[type], intent).setup().get();
			assertEquals(title, ((TextView) screen.findViewById(R.id.layout_bar_title)).getText().toString());
		}
		// The digits join in slide order, so the server must send slides of types 2, 4, 5 and 6 in
		// that order.
		assertEquals("2456", types);
	}

	@Test
	public void standAloneScreensLoadTheirLists() throws Exception {
		final ActivityActivity activities = Robolectric.setupActivity(ActivityActivity.class);
		waitFor(() -> rows(activities) > 0);
		final ActivityArticle articles = Robolectric.setupActivity(ActivityArticle.class);
		waitFor(() -> rows(articles) > 0);

		final ActivityCommunity community = Robolectric.setupActivity(ActivityCommunity.class);
		waitFor(() -> community.findViewById(R.id.pullRefreshListView) != null && rows(community) > 0);
		((ViewPager) community.findViewById(R.id.fragment_commnuity_pager)).setCurrentItem(1);
		community.findViewById(R.id.post).performClick();
		Intent post = next(community);
		assertEquals(ActivityForumPost.class.getName(), post.getComponent().getClassName());
		assertEquals(1, post.getIntExtra("type", 0));
		assertEquals(call("forumListAct", "").getJSONArray("DATA").getJSONObject(1).getString("fid"), post.getStringExtra("post_type"));

		// ActivityCommunityDstl is checked against board "140" and ActivityCommunityLhjy against
		// board "95".
		board(Robolectric.setupActivity(ActivityCommunityDstl.class), "140");
		board(Robolectric.setupActivity(ActivityCommunityLhjy.class), "95");
	}

	/** A board screen lists that board's threads and posts to it. */
	private static void board(final Activity screen, String fid) throws Exception {
		waitFor(() -> rows(screen) > 0);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pullRefreshListView)).getRefreshableView();
		// performItemClick positions count header views. Starting at 1 skips one header, so i runs
		// over every data row.
		for (int i = 1; i <= rows(screen); i++) {
			list.performItemClick(null, i, 0);
			// Every thread row opens with data carrying this board's fid.
			assertEquals(fid, new JSONObject(next(screen).getStringExtra("data")).getString("fid"));
		}
		screen.findViewById(R.id.post).performClick();
		assertEquals(fid, next(screen).getStringExtra("post_type"));
	}
}
