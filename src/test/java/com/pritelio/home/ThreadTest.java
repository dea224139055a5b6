/*
 * Opens the thread detail screen for the seeded picture topic and checks its paging, its rows, the
 * picture pager a picture opens, and how that pager is re-created. A second test shows that the
 * screen still ends its loading and refreshing when the server is down. The screen receives the
 * thread as JSON in its data extra.
 */
package com.pritelio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritelio.home.activity.ActivityCommunityDetails;
import com.pritelio.home.activity.ActivityPictureList;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ThreadTest extends AppTest {

	@Test
	public void threadShowsTopicAndRepliesByPageAndItsPictures() throws Exception {
		// tid 24 is the seeded picture topic: forum 95 has 13 topics and forums 140 and 2 have 5
		// each, so it comes next.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityDetails.class).putExtra("data", "{\"tid\":\"24\",\"title\":\"图文并茂的经验分享\"}");
		ActivityCommunityDetails details = Robolectric.buildActivity(ActivityCommunityDetails.class, in).setup().get();
		assertEquals("图文并茂的经验分享", details.titleView.getText().toString());
		PullToRefreshListView pull = details.findViewById(R.id.pullRefreshListView);
		ListView list = pull.getRefreshableView();
		final ListAdapter posts = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The first page holds 10 posts, the topic and 9 replies, and the loading layout is hidden
		// once that page arrives.
		waitFor(() -> posts.getCount() == 10);
		assertEquals(View.GONE, details.loadingLayout.getVisibility());

		// a pull up from the list's end loads the second page (the last 5 replies)
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		// The listener field is private, so reflection reads it and calls onPullUpToRefresh as a
		// finished pull-up would.
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullUpToRefresh(pull);
		// 15 is the topic plus all 14 replies.
		waitFor(() -> posts.getCount() == 15);

		View topic = posts.getView(0, null, list);
		assertEquals("tester", ((TextView) topic.findViewById(R.id.user_left_username)).getText().toString());
		assertEquals(View.VISIBLE, topic.findViewById(R.id.user_left_flag).getVisibility());
		View last = posts.getView(14, null, list);
		assertEquals(View.VISIBLE, last.findViewById(R.id.tools_reply).getVisibility());
		// Row 14 is the fourteenth reply, and only the first five characters, its floor label, are
		// compared.
		assertEquals("第14楼 ", ((TextView) last.findViewById(R.id.user_left_date)).getText().toString().substring(0, 5));
		ListView lastBody = last.findViewById(R.id.content_message);
		TextView lastText = lastBody.getAdapter().getView(0, null, lastBody).findViewById(R.id.text);
		// The trailing face code is drawn as an image span, which appears in the text as U+FFFC.
		assertEquals("第14条回复\uFFFC", lastText.getText().toString());

		// the topic is text, picture, text, picture; a picture opens the pager with both
		ListView body = topic.findViewById(R.id.content_message);
		// The topic splits into text, share1.png, text and share2.png, so index 1 is the first
		// picture.
		assertEquals(4, body.getAdapter().getCount());
		body.getAdapter().getView(1, null, body).findViewById(R.id.image).performClick();
		Intent pictures = shadowOf(details).getNextStartedActivity();
		String base = "http://127.0.0.1:" + server.port() + "/img/";
		// The pager receives every picture URL of the post, not only the one that was clicked.
		assertEquals(Arrays.asList(base + "share1.png", base + "share2.png"), pictures.getStringArrayListExtra("list"));
		ActivityPictureList pager = Robolectric.buildActivity(ActivityPictureList.class, pictures).setup().get();
		assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
		// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, which is how
		// page 0 is found.
		Fragment shown = pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		assertEquals(base + "share1.png", shown.getArguments().getString("url"));
		assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.img).getVisibility());

		// the system re-creates the pages, as on rotation, from their arguments
		pager = Robolectric.buildActivity(ActivityPictureList.class, pictures).setup().recreate().get();
		shown = pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		assertEquals(base + "share1.png", shown.getArguments().getString("url"));
	}

	@Test
	public void withTheServerDownReplyWaitsAndRefreshEnds() throws Exception {
		stopServer();
		// The finally block restarts the server even when an assertion fails.
		try {
			Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityDetails.class).putExtra("data", "{\"tid\":\"24\"}");
			final ActivityCommunityDetails details = Robolectric.buildActivity(ActivityCommunityDetails.class, in).setup().get();
			// The failed first load must still hide the loading layout.
			waitFor(() -> details.loadingLayout.getVisibility() == View.GONE);
			// no page has arrived, so there is no topic to reply to yet
			details.findViewById(R.id.reply).performClick();
			assertNull(shadowOf(details).getNextStartedActivity());

			// a pull down whose request fails too ends its refreshing
			final PullToRefreshListView pull = details.findViewById(R.id.pullRefreshListView);
			CommunityTest.pull(pull.getRefreshableView(), false);
			waitFor(() -> !pull.isRefreshing());
		} finally {
			startServer();
		}
	}
}
