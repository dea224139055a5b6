/*
 * Drives MainActivity's sliding menu, and the my-topics and my-replies screens it opens, against
 * the test server while signed out, signed in, after logout and with a stale login. MainActivity
 * keeps the user reply in userList, a single entry that is null when nobody is signed in. The
 * tests wait on that entry after each reload before opening the menu and reading its labels.
 * openMenu toggles the menu from the avatar, so it clicks only while the menu is closed. rows and
 * collect flatten a list's TextViews into text that the tests search.
 */
package com.pritelio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritelio.home.activity.ActivityCommunityWodehuifu;
import com.pritelio.home.activity.ActivityCommunityWodetizi;
import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's side menu. */
public class SideMenuTest extends AppTest {

	/** Starts MainActivity and waits for its user reply. */
	static MainActivity startMain() throws Exception {
		final MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The user loads in the background; a single entry in userList means the reply, or the
		// signed-out null, has arrived.
		waitFor(() -> main.userList.size() == 1);
		return main;
	}

	/** Opens the menu from the avatar in the top bar, if closed, and lays it out. */
	static void openMenu(MainActivity main) {
		if (!main.slidingMenu.isMenuShowing()) {
			((View) main.avatarView.getParent()).performClick();
		}
		assertTrue(main.slidingMenu.isMenuShowing());
		// Runs the work posted to the main looper so the menu's views are filled before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void signedOutMenuSendsToLogin() throws Exception {
		MainActivity main = startMain();
		openMenu(main);
		assertEquals(main.getString(R.string.app_user_login_info), text(main, R.id.user_icon_txt));
		assertEquals(View.GONE, main.findViewById(R.id.user_icon_close).getVisibility());
		// The prompt, check-in, my topics and my replies each close the menu and open login.
		for (int id : new int[] { R.id.user_icon, R.id.user_icon_qiandao, R.id.user_icon_wodetiezi, R.id.user_icon_wodehuifu }) {
			// The menu is reopened on every pass because each item closes it, and
			// getNextStartedActivity pops each login intent so the next pass checks its own.
			openMenu(main);
			main.findViewById(id).performClick();
			assertFalse(main.slidingMenu.isMenuShowing());
			assertEquals(ActivityUserLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void signedInMenuShowsUserThenLogsOut() throws Exception {
		String name = signInNewUser();
		final MainActivity main = startMain();
		openMenu(main);
		assertEquals(name, text(main, R.id.user_icon_txt));
		// The six counters are joined into one string so a mismatch shows them all; a new account
		// starts with 0 topics, 0 replies, 10, 5, 20 and not checked in.
		assertEquals("0/0/10/5/20/未签到", text(main, R.id.user_icon_wodetiezi_num) + "/" + text(main, R.id.user_icon_wodehuifu_num) + "/"
				+ text(main, R.id.user_icon_jifen_num) + "/" + text(main, R.id.user_icon_jinbi_num) + "/"
				+ text(main, R.id.user_icon_jingyanzhi_num) + "/" + text(main, R.id.user_icon_qiandao_txt));

		// user_icon_close signs out at once, and the user reload then ends with a single null
		// entry.
		main.findViewById(R.id.user_icon_close).performClick();
		assertFalse(main.slidingMenu.isMenuShowing());
		assertFalse(AccountApi.isLoggedIn(main));
		waitFor(() -> main.userList.size() == 1 && main.userList.get(0) == null);
		openMenu(main);
		assertEquals(main.getString(R.string.app_user_login_info), text(main, R.id.user_icon_txt));
		assertEquals(View.GONE, main.findViewById(R.id.user_icon_close).getVisibility());
	}

	@Test
	public void checkInOnceADay() throws Exception {
		signInNewUser();
		final MainActivity main = startMain();
		openMenu(main);
		View checkIn = main.findViewById(R.id.user_icon_qiandao);
		checkIn.performClick();
		assertFalse(main.slidingMenu.isMenuShowing());
		waitFor(() -> "签到成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Checking in reloads the user, so the test waits for that before reopening the menu.
		waitFor(() -> main.userList.size() == 1);
		openMenu(main);
		assertEquals("已签到", text(main, R.id.user_icon_qiandao_txt));
		// 15 is the starting 10 plus the 5 that a check-in adds.
		assertEquals("15", text(main, R.id.user_icon_jifen_num));
		checkIn = main.findViewById(R.id.user_icon_qiandao);
		assertFalse(checkIn.isClickable());

		// A second check-in the same day is refused with the server's text.
		checkIn.performClick();
		// performClick runs the listener even though the view is no longer clickable, so the
		// request still reaches the server and its refusal shows as a toast.
		waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myTopicsAndRepliesListTheUsersOwn() throws Exception {
		// Signs in as the seeded account tester through the API and saves the uid and token,
		// skipping the login screen; that account owns the topic 图文并茂的经验分享 and its fifth reply.
		JSONObject login = call("logAct", "username=tester&password=123456");
		AccountApi.saveLogin(login.getString("uid"), login.getString("token"), RuntimeEnvironment.getApplication());
		MainActivity main = startMain();
		// Each menu item is paired by index with the screen it must start and with a text that
		// screen's list must come to show.
		Class<? extends Activity>[] screens = new Class[] { ActivityCommunityWodetizi.class, ActivityCommunityWodehuifu.class };
		int[] items = { R.id.user_icon_wodetiezi, R.id.user_icon_wodehuifu };
		for (int i = 0; i < 2; i++) {
			openMenu(main);
			main.findViewById(items[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// The list screen is built from the intent the menu started, so it gets the same
			// extras.
			final Activity list = Robolectric.buildActivity(screens[i], intent).setup().get();
			final String expected = i == 0 ? "图文并茂的经验分享" : "第5条回复";
			waitFor(() -> rows(list).contains(expected));
		}
	}

	@Test
	public void myListsRebindRowsAndEmptyOnARefusedRefresh() throws Exception {
		signInNewUser();
		String img = "[img]http://127.0.0.1:" + server.port() + "/img/p.png[/img]";
		// Makes two topics in forum 2, one with one picture and one with three, and replies once
		// to each. Both my-topics and my-replies then list exactly two rows.
		for (String pictures : new String[] { img, img + img + img }) {
			String tid = call("postAct", PostTest.me() + "&fid=2&subject=pictures&message=" + URLEncoder.encode("{\"list\":[{\"text\":\"" + pictures + "\"}]}", "UTF-8")).getString("tid");
			// The first row of the thread detail is the topic's own post, which replytype 1
			// replies to.
			String pid = call("bbsDetailAct", "tid=" + tid).getJSONObject("DATA").getJSONArray("rowData").getJSONObject(0).getString("pid");
			call("replyAct!replyWithImage", PostTest.me() + "&replytype=1&pid=" + pid + "&message=" + URLEncoder.encode("{\"list\":[{\"text\":\"up\"}]}", "UTF-8"));
		}
		Activity[] screens = { Robolectric.setupActivity(ActivityCommunityWodetizi.class), Robolectric.setupActivity(ActivityCommunityWodehuifu.class) };
		for (Activity screen : screens) {
			final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pullRefreshListView)).getRefreshableView();
			final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			// Rows arrive in the background; the wrapped adapter leaves out the list's header and
			// footer rows.
			waitFor(() -> rows.getCount() == 2);
			// a row recycled from the other thread shows only its own pictures
			for (int i = 0; i < 2; i++) {
				// Each row is drawn once fresh and once into the other row's view, and both must
				// show the same slots: 100 for the one-picture topic even when it reuses a 111
				// view.
				assertEquals(pictures(rows.getView(i, null, list)), pictures(rows.getView(i, rows.getView(1 - i, null, list), list)));
			}
		}

		// a pull down (refused for a stale login) empties the list and tells it so at once
		AccountApi.saveLogin("1", "stale", screens[0]);
		for (Activity screen : screens) {
			final PullToRefreshListView pull = screen.findViewById(R.id.pullRefreshListView);
			CommunityTest.pull(pull.getRefreshableView(), false);
			// Right after the pull, the ListView's own count must already equal its adapter's, so
			// the adapter has reported the emptied data at once; ListView throws at layout when
			// the two disagree.
			assertEquals(pull.getRefreshableView().getAdapter().getCount(), pull.getRefreshableView().getCount());
			waitFor(() -> !pull.isRefreshing());
		}
	}

	/** Which of the row's three picture slots show a picture. */
	private static String pictures(View row) {
		String shown = "";
		for (int id : new int[] { R.id.images1, R.id.images2, R.id.images3 }) {
			ImageView slot = row.findViewById(id);
			// A slot counts only when it is both visible and has a drawable, giving one digit per
			// slot, such as 100.
			shown += slot.getVisibility() == View.VISIBLE && slot.getDrawable() != null ? 1 : 0;
		}
		return shown;
	}

	/** The texts of every row of the screen's pull-to-refresh list. */
	static String rows(Activity activity) {
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pullRefreshListView)).getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		StringBuilder texts = new StringBuilder();
		// list.getAdapter includes header and footer rows, and a list with no adapter yet yields
		// an empty string.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			collect(adapter.getView(i, null, list), texts);
		}
		return texts.toString();
	}

	/**
	 * Appends each TextView's text, one per line, going depth first through nested ViewGroups.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view instanceof TextView) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	@Test
	public void loginAndLogoutBroadcastsReloadMenu() throws Exception {
		final MainActivity main = startMain();
		String name = signInNewUser();
		// MainActivity was already running when the login was saved, so only the login broadcast
		// can make it reload a non-null user.
		waitFor(() -> main.userList.size() == 1 && main.userList.get(0) != null);
		openMenu(main);
		assertEquals(name, text(main, R.id.user_icon_txt));

		// A stale login: the reply 2001 clears it, and the "logout" broadcast reloads the menu.
		AccountApi.saveLogin("1", "stale", main);
		// Waits for both results: the login cleared and the user reloaded as null.
		waitFor(() -> !AccountApi.isLoggedIn(main) && main.userList.size() == 1 && main.userList.get(0) == null);
		openMenu(main);
		assertEquals(main.getString(R.string.app_user_login_info), text(main, R.id.user_icon_txt));
	}

	@Test
	public void failedPullEndsWithOneRow() throws Exception {
		signInNewUser();
		final MainActivity main = startMain();
		openMenu(main);
		stopServer();
		// With the server stopped the pull fails, yet the user list must still end with exactly
		// one entry.
		CommunityTest.pull(main.refreshList.getRefreshableView(), false);
		waitFor(() -> !main.refreshList.isRefreshing());
		assertEquals(1, main.userList.size());
		startServer();
	}
}
