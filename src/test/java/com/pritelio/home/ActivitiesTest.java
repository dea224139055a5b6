/*
 * Drives the activity screens under Robolectric against the backend that AppTest starts: the list
 * opened from the side menu and its detail screens, a pull-to-refresh that fails with the server
 * down, and enlisting, which needs a login and every form field. Replies land on the main looper,
 * so each step waits with waitFor before asserting; rows, text and pull come from CommunityTest.
 */
package com.pritelio.home;

import static com.pritelio.home.CommunityTest.pull;
import static com.pritelio.home.CommunityTest.rows;
import static com.pritelio.home.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritelio.home.activity.ActivityActivityDetails;
import com.pritelio.home.activity.ActivityActivityRegister;
import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivitiesTest extends AppTest {

	@Test
	public void activityListOpensDetailsWithStateAndEnlistButton() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_activity).performClick();
		// ActivityFragment adds the list to the activity's fragment manager, so it is found there
		// by its container id.
		final ListView list = ((PullToRefreshListView) main.getSupportFragmentManager().findFragmentById(R.id.fragment_acivity_list)
				.getView().findViewById(R.id.pullRefreshListView)).getRefreshableView();
		waitFor(() -> rows(list) == 3);
		assertEquals("年终结账训练营（报名中）", text(list, 0, R.id.title));
		assertEquals("进行中", text(list, 1, R.id.state_txt));

		// Item positions include the header views, so getHeaderViewsCount() is the first data row;
		// the detail intent it starts is then opened and checked.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		ActivityActivityDetails open = open(shadowOf(main).getNextStartedActivity());
		assertEquals("未开始", ((TextView) open.findViewById(R.id.state_txt)).getText().toString());
		assertEquals("我要报名", ((TextView) open.findViewById(R.id.registration_txt)).getText().toString());
		assertTrue(open.findViewById(R.id.registration_btn).isClickable());

		// Two past the first data row is the third activity, whose detail shows it ended, with the
		// button text changed and the button not clickable.
		list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
		ActivityActivityDetails ended = open(shadowOf(main).getNextStartedActivity());
		assertEquals("已结束", ((TextView) ended.findViewById(R.id.state_txt)).getText().toString());
		assertEquals("报名截止", ((TextView) ended.findViewById(R.id.registration_txt)).getText().toString());
		assertFalse(ended.findViewById(R.id.registration_btn).isClickable());
	}

	@Test
	public void pullDownEmptiesTheListAndEndsOnFailure() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_activity).performClick();
		final PullToRefreshListView refresh = main.getSupportFragmentManager().findFragmentById(R.id.fragment_acivity_list)
				.getView().findViewById(R.id.pullRefreshListView);
		final ListView list = refresh.getRefreshableView();
		waitFor(() -> rows(list) == 3);

		// With the server stopped the refresh request fails, as on a lost network.
		stopServer();
		pull(list, false);
		// The rows are gone right after the pull, before any reply; the wait below then checks
		// that the failure still ends the refresh.
		assertEquals(0, rows(list));
		waitFor(() -> !refresh.isRefreshing());
		// The server field is static and shared by every test, so it is started again for the
		// tests that follow.
		startServer();
	}

	@Test
	public void enlistingNeedsLoginAndEveryFieldThenShowsEnlisted() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityActivityDetails.class)
				.putExtra("data", "{\"eid\":3,\"subject\":\"年终结账训练营（报名中）\"}");
		ActivityActivityDetails detail = open(intent);
		// With no login saved, the button opens the login screen instead of the form.
		detail.findViewById(R.id.registration_btn).performClick();
		assertEquals(ActivityUserLogin.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// an expired login reaches the form, but the server's 2001 clears it and opens login
		AccountApi.saveLogin("1", "expired", detail);
		detail.findViewById(R.id.registration_btn).performClick();
		final Activity form = Robolectric.buildActivity(ActivityActivityRegister.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		int[] fields = { R.id.user_name, R.id.user_phone, R.id.user_qq, R.id.user_num, R.id.user_message };
		int[] hints = { R.string.app_home_models_activity_register_name, R.string.app_home_models_activity_register_phone,
				R.string.app_home_models_activity_register_qq, R.string.app_home_models_activity_register_num,
				R.string.app_home_models_activity_register_message };
		// Each submit with field i still empty shows that field's hint as a toast; filling it
		// moves the check on to the next field, from name to message.
		for (int i = 0; i < fields.length; i++) {
			form.findViewById(R.id.user_register).performClick();
			assertEquals(form.getString(hints[i]), ShadowToast.getTextOfLatestToast());
			((EditText) form.findViewById(fields[i])).setText("1234" + i);
		}
		form.findViewById(R.id.user_register).performClick();
		// The wait ends once the app has dropped the saved login.
		waitFor(() -> !AccountApi.isLoggedIn(form));
		assertEquals(ActivityUserLogin.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		// A fresh, valid login lets the same form submit succeed and close itself.
		signInNewUser();
		form.findViewById(R.id.user_register).performClick();
		waitFor(form::isFinishing);
		assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());

		// Reopening the detail fetches it again, and the enlisted text shows the server stored the
		// enrolment.
		final TextView button = open(intent).findViewById(R.id.registration_txt);
		waitFor(() -> "已报名".equals(button.getText().toString()));
	}

	/** Starts the detail screen with the intent and waits for its details. */
	private static ActivityActivityDetails open(Intent intent) throws Exception {
		assertEquals(ActivityActivityDetails.class.getName(), intent.getComponent().getClassName());
		final ActivityActivityDetails detail = Robolectric.buildActivity(ActivityActivityDetails.class, intent).setup().get();
		waitFor(() -> detail.findViewById(R.id.registration_txt) != null);
		return detail;
	}
}
