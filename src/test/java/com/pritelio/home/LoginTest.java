/*
 * Walks ActivityUserLogin through an empty name, an empty password, a wrong password that the
 * server rejects, and then the accepted one. Local checks show their toast at once, but the
 * server's answer has to be polled for. Success is seen as the screen finishing and AccountApi
 * reporting a login.
 */
package com.pritelio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	@Test
	public void loginChecksFieldsAndPasswordThenCloses() throws Exception {
		final ActivityUserLogin login = Robolectric.setupActivity(ActivityUserLogin.class);
		EditText name = login.findViewById(R.id.user_name);
		EditText password = login.findViewById(R.id.user_password);
		View button = login.findViewById(R.id.user_loginbtn);

		button.performClick();
		// The name is checked before the password, so an empty form reports the user name.
		assertEquals(login.getString(R.string.app_user_login_username), ShadowToast.getTextOfLatestToast());
		name.setText("tester");
		button.performClick();
		assertEquals(login.getString(R.string.app_user_login_password), ShadowToast.getTextOfLatestToast());

		password.setText("wrong");
		button.performClick();
		// The rejection comes from the server reply, so the test polls for its toast.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the failed reply the loading overlay must be hidden again.
		assertEquals(View.GONE, login.loadingLayout.getVisibility());

		password.setText("123456");
		button.performClick();
		// Finishing is what signals a successful login, and only then is the stored login checked.
		waitFor(login::isFinishing);
		assertTrue(AccountApi.isLoggedIn(login));
	}
}
