/*
 * Walks the registration screen through each refusal in the order it checks them: phone,
 * agreement, name length, password length, then password match. It then registers for real and
 * checks that the account signs in, moves to MainActivity and can show the agreement page. The SMS
 * code is read back from the test server, since no message can be received.
 */
package com.pritelio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.Random;

import com.pritelio.home.activity.ActivityUserAgree;
import com.pritelio.home.activity.ActivityUserRegister;
import com.pritelio.home.util.AccountApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class RegisterTest extends AppTest {

	@Test
	public void registerChecksFieldsThenLogsInAndShowsAgreement() throws Exception {
		final ActivityUserRegister reg = Robolectric.setupActivity(ActivityUserRegister.class);
		View codeButton = reg.findViewById(R.id.user_verifybtn);
		View button = reg.findViewById(R.id.user_registerbtn);
		EditText name = reg.findViewById(R.id.user_name);
		EditText password = reg.findViewById(R.id.user_password);

		// With the phone field still empty, asking for a code only shows the phone prompt.
		codeButton.performClick();
		assertEquals(reg.getString(R.string.app_user_register_phone), ShadowToast.getTextOfLatestToast());
		// The nanosecond remainder has at most eight digits and is not zero-padded, so the number
		// has at most 11 digits and changes between runs.
		String phone = "136" + System.nanoTime() % 100000000L;
		((EditText) reg.findViewById(R.id.user_phone)).setText(phone);
		codeButton.performClick();
		// The code request runs in the background, so the code is read only after its success
		// toast.
		waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) reg.findViewById(R.id.user_verify)).setText(server.smsCode(phone));

		// two CJK characters count as four (StringUtil), so such a name is long enough
		int n = new Random().nextInt(20000 * 20000);
		// n splits into two offsets below 20000 from 0x4E00; for example, n = 40001 gives 0x4E01
		// then 0x4E02.
		String user = "" + (char) (0x4e00 + n % 20000) + (char) (0x4e00 + n / 20000);
		// 中a counts 2 + 1 = 3, one short of the required 4.
		name.setText("中a");
		password.setText("12345");
		((EditText) reg.findViewById(R.id.user_password2)).setText("12345");
		button.performClick();
		// The agreement is checked before the fields, so it is reported first even though the name
		// and password are also too short.
		assertEquals("请同意《星辰网用户注册协议》", ShadowToast.getTextOfLatestToast());
		reg.findViewById(R.id.user_agreeselectbtn).performClick();
		button.performClick();
		assertEquals("用户名至少4个字符（一个中文占2个字符）", ShadowToast.getTextOfLatestToast());
		name.setText(user);
		button.performClick();
		assertEquals("密码至少6个字符（数字或字母）", ShadowToast.getTextOfLatestToast());

		password.setText("123456");
		button.performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		((EditText) reg.findViewById(R.id.user_password2)).setText("123456");
		button.performClick();
		// Registration and the login after it finish in the background, so the test waits until an
		// activity has been started.
		waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AccountApi.isLoggedIn(reg));

		reg.findViewById(R.id.user_agreereadbtn).performClick();
		// getNextStartedActivity popped the MainActivity intent above, so the next one is the
		// agreement screen.
		Intent agree = shadowOf(reg).getNextStartedActivity();
		assertEquals(ActivityUserAgree.class.getName(), agree.getComponent().getClassName());
		ActivityUserAgree page = Robolectric.buildActivity(ActivityUserAgree.class, agree).setup().get();
		// The agreement comes from HTML passed to loadData, and the shadow keeps the last call's
		// data and MIME type.
		ShadowWebView.LoadData html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadData();
		assertEquals("text/html", html.mimeType);
		assertTrue(html.data.contains("<h3 style=\"text-align: center;\">示例平台用户注册协议</h3>"));
	}
}
