/*
 * Drives MainActivity's community tab under Robolectric against the test server that AppTest
 * starts. It reaches fragments by the tags that FragmentPagerAdapter gives its pages, then waits
 * for replies with waitFor, because they arrive off the test thread. The tests cover board tabs,
 * paging, the post type handed to the post screen, a recycled row's pictures, a pull that fails
 * while the server is stopped, and the same wiring after the activity is recreated. The static
 * helpers list, rows, text and pull are package-visible, and HomeTest calls pull as well.
 */
package com.pritelio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritelio.home.activity.ActivityForumPost;
import com.pritelio.home.community.CommunityListFragment;
import com.pritelio.home.community.ThreadItem;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommunityTest extends AppTest {

	@Test
	public void forumTabsPageThreadsAndSetThePostType() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_community).performClick();
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
		// position 1 of the main pager is the community tab.
		Fragment community = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		final ViewGroup tabs = (ViewGroup) ((ViewGroup) community.getView().findViewById(R.id.fragment_commnuity_tabs)).getChildAt(0);
		// The tab strip fills from a server reply, so the test polls until three tabs exist before
		// it reads the first two.
		waitFor(() -> tabs.getChildCount() == 3);
		assertEquals("经验交流", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("大师讲堂", ((TextView) tabs.getChildAt(1)).getText().toString());

		final ListView threads = list(community, R.id.fragment_commnuity_pager, 0);
		waitFor(() -> rows(threads) > 0);
		// page 1: the forum's top thread, then ten threads
		assertEquals(11, rows(threads));
		assertTrue(text(threads, 0, R.id.title).endsWith("【置顶】经验交流版规"));
		// Pulling up asks for the next page, so the row count grows past 11. Pulling down
		// refreshes and brings the list back to the first page of 11.
		pull(threads, true);
		waitFor(() -> rows(threads) > 11);
		pull(threads, false);
		waitFor(() -> rows(threads) == 11);

		main.findViewById(R.id.menu_post).performClick();
		// Before any tab is chosen, the post screen gets an empty post_type.
		assertEquals("", shadowOf(main).getNextStartedActivity().getStringExtra("post_type"));
		// Choosing the second board tab must send type 1 and board "140" to ActivityForumPost.
		tabs.getChildAt(1).performClick();
		main.findViewById(R.id.menu_post).performClick();
		Intent post = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityForumPost.class.getName(), post.getComponent().getClassName());
		assertEquals(1, post.getIntExtra("type", 0));
		assertEquals("140", post.getStringExtra("post_type"));
	}

	@Test
	public void reusedRowShowsOnlyItsPicturesAndAFailedPullEnds() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_community).performClick();
		final Fragment community = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		// The nested pager creates its first page after the tab shows, so the test waits for that
		// page's fragment before reading its list.
		waitFor(() -> community.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_commnuity_pager + ":0") != null);
		final ListView threads = list(community, R.id.fragment_commnuity_pager, 0);
		waitFor(() -> rows(threads) > 0);

		// a row bound to a thread with two pictures, then bound again once the thread has one
		Field f = CommunityListFragment.class.getDeclaredField("items");
		// The page fragment's private items list is the data behind the adapter, so the test reads
		// it through reflection.
		f.setAccessible(true);
		List items = (List) f.get(community.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_commnuity_pager + ":0"));
		int i = 0;
		// This skips top threads and stops at the first thread whose imgs array holds exactly two
		// entries. If there is no such thread, get(i) throws and the test fails.
		while (((ThreadItem) items.get(i)).isTop || ((ThreadItem) items.get(i)).thread.getJSONArray("imgs").length() != 2)
			i++;
		// The pull-to-refresh header wraps the adapter. The wrapped adapter counts data rows only,
		// so index i matches items.get(i).
		ListAdapter adapter = ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter();
		View row = adapter.getView(i, null, threads);
		assertEquals(View.VISIBLE, row.findViewById(R.id.images2).getVisibility());
		((ThreadItem) items.get(i)).thread.getJSONArray("imgs").remove(1);
		// Passing the old row back in as convertView copies the way a list recycles rows. The
		// second picture view must stop being visible once the thread has one picture.
		adapter.getView(i, row, threads);
		assertNotEquals(View.VISIBLE, row.findViewById(R.id.images2).getVisibility());

		// With the server down, a pull down empties the list at once, and the refreshing state
		// must still end. startServer brings the server back for later tests.
		stopServer();
		pull(threads, false);
		assertEquals(0, rows(threads));
		waitFor(() -> !((PullToRefreshListView) threads.getParent().getParent()).isRefreshing());
		startServer();
	}

	@Test
	public void recreatedScreenStillSetsThePostType() throws Exception {
		// recreate() destroys the activity and builds it again, so the tab-to-post-type wiring is
		// checked on the rebuilt fragments.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		main.findViewById(R.id.menu_community).performClick();
		Fragment community = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		final ViewGroup tabs = (ViewGroup) ((ViewGroup) community.getView().findViewById(R.id.fragment_commnuity_tabs)).getChildAt(0);
		waitFor(() -> tabs.getChildCount() == 3);
		tabs.getChildAt(1).performClick();
		main.findViewById(R.id.menu_post).performClick();
		assertEquals("140", shadowOf(main).getNextStartedActivity().getStringExtra("post_type"));
	}

	/** The list of the page at position in a tab fragment's pager. */
	static ListView list(Fragment tabs, int pagerId, int position) {
		Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
		// getRefreshableView returns the inner ListView. Its parent's parent is the
		// PullToRefreshListView, which pull and the isRefreshing waits rely on.
		return ((PullToRefreshListView) page.getView().findViewById(R.id.pullRefreshListView)).getRefreshableView();
	}

	static int rows(ListView list) {
		// Header and footer views are taken out of the count. For example, 13 entries with one
		// header and one footer give 11 data rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The text of a view in the row'th data row. */
	static String text(ListView list, int row, int id) {
		// The list's own adapter includes headers, so data row 0 sits after them.
		int position = row + list.getHeaderViewsCount();
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Does what the library does when the user pulls up (next page) or down (refresh) and lets go. */
	static void pull(ListView list, boolean up) throws Exception {
		PullToRefreshBase view = (PullToRefreshBase) list.getParent().getParent();
		// This puts the view into its refreshing state the way a real pull would, so waiting for
		// isRefreshing to turn false checks that the screen ends the refresh.
		view.setRefreshing(false);
		// The library offers no getter for its listeners, so they are read through reflection. A
		// screen registers either the one-way listener or the two-way one.
		Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		one.setAccessible(true);
		two.setAccessible(true);
		// When the one-way listener is set, it gets the same onRefresh call whichever way the pull
		// goes.
		if (one.get(view) != null)
			((PullToRefreshBase.OnRefreshListener) one.get(view)).onRefresh(view);
		else if (up)
			((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullUpToRefresh(view);
		else
			((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullDownToRefresh(view);
	}
}
