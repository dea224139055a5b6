/*
 * Drives the article screens under Robolectric against the AppTest backend: the two category tabs,
 * the first tab's list, an article's detail with its replies, a reply sent after login, and a
 * pull-to-refresh that fails with the server stopped. Each step waits on the main looper with
 * waitFor.
 */
package com.pritelio.home;

import static com.pritelio.home.CommunityTest.list;
import static com.pritelio.home.CommunityTest.pull;
import static com.pritelio.home.CommunityTest.rows;
import static com.pritelio.home.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritelio.home.activity.ActivityArticleDetails;
import com.pritelio.home.activity.ActivityUserLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ArticlesTest extends AppTest {

	@Test
	public void articleTabsListDetailAndStoredReply() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_article).performClick();
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
		// position 3 of the main pager is the articles page.
		Fragment articles = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3");
		// The tab strip's first child is the row of tab views, one per category.
		final ViewGroup tabs = (ViewGroup) ((ViewGroup) articles.getView().findViewById(R.id.fragment_article_tabs)).getChildAt(0);
		waitFor(() -> tabs.getChildCount() == 2);
		assertEquals("行业资讯", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("政策解读", ((TextView) tabs.getChildAt(1)).getText().toString());

		// The list helper finds page 0 of the article pager, the first category.
		final ListView list = list(articles, R.id.fragment_article_pager, 0);
		waitFor(() -> rows(list) == 3);
		assertEquals("行业资讯文章5", text(list, 0, R.id.title));

		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Row 0 is the article itself, posted by the administrator; row 1 is the first-floor
		// reply.
		ListView replies = open(intent);
		assertEquals("管理员", text(replies, 0, R.id.user_left_username));
		assertTrue(text(replies, 1, R.id.user_left_date).startsWith("第1楼"));

		ActivityArticleDetails detail = Robolectric.buildActivity(ActivityArticleDetails.class, intent).setup().get();
		// Sending needs a login: without one the tap opens the login screen, and after
		// signInNewUser an empty input is refused with a toast.
		detail.findViewById(R.id.btn_send).performClick();
		assertEquals(ActivityUserLogin.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		String name = signInNewUser();
		detail.findViewById(R.id.btn_send).performClick();
		assertEquals("请输入回复内容！", ShadowToast.getTextOfLatestToast());
		final EditText input = detail.findViewById(R.id.edit_input);
		input.setText("写得好");
		detail.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A stored reply empties the input box.
		assertEquals("", input.getText().toString());

		ListView reopened = open(intent);
		// A fresh detail screen reloads the replies, so the new user's name on the last row proves
		// the reply was stored.
		assertEquals(name, text(reopened, rows(reopened) - 1, R.id.user_left_username));
	}

	@Test
	public void failedPullDownEndsTheRefresh() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Fragment articles = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3");
		// The articles page adds its category pages later, so the test waits until page 0 exists
		// in its child fragment manager before finding its list.
		waitFor(() -> articles.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_article_pager + ":0") != null);
		final ListView list = list(articles, R.id.fragment_article_pager, 0);
		waitFor(() -> rows(list) == 3);

		stopServer();
		pull(list, false);
		assertEquals(0, rows(list));
		// The ListView sits two levels inside its PullToRefreshListView.
		waitFor(() -> !((PullToRefreshListView) list.getParent().getParent()).isRefreshing());
		startServer();
	}

	/** Starts the article detail with the intent and waits for the article and its replies. */
	private static ListView open(Intent intent) throws Exception {
		ActivityArticleDetails detail = Robolectric.buildActivity(ActivityArticleDetails.class, intent).setup().get();
		final ListView list = ((PullToRefreshListView) detail.findViewById(R.id.pullRefreshListView)).getRefreshableView();
		// More than one row means the article and at least one reply have loaded.
		waitFor(() -> rows(list) > 1);
		return list;
	}
}
