package com.pritelio.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.pritelio.home.util.AccountApi;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static BackendServer server;
	private static int port;

	@Before
	public void startServer() throws Exception {
		// The server is static, so it is started once and kept across tests. The port is 0 on the
		// first start, which the class comment calls a free port. Restarts reuse the port found
		// then, so the URL in the system property stays valid.
		if (server == null) {
			server = BackendServer.start(port);
			port = server.port();
			// The app reads its server address from this property, so it has to be set before any
			// screen sends a request.
			System.setProperty("com.pritelio.home.server", "http://127.0.0.1:" + port);
		}
	}

	/**
	 * Stops the stand-in, so that requests fail as on a lost network, until startServer() starts
	 * it again on the same port.
	 */
	static void stopServer() {
		// Setting the field to null is what makes the next startServer(), or the @Before of the
		// next test, start the server again.
		server.stop();
		server = null;
	}

	/**
	 * Runs the main looper, where the replies land, until the condition holds.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 200 rounds with a 25 ms sleep each is about 5 s of waiting before the test fails.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}

	/**
	 * Registers a new user with the stand-in (SMS code, then registration) and signs the app in
	 * as that user; returns the user name.
	 */
	static String signInNewUser() throws Exception {
		// Example: a nanoTime ending in 567890123 gives the name "u567890123" and the phone
		// "139567890123".
		String name = "u" + System.nanoTime() % 1000000000L;
		String phone = "139" + name.substring(1);
		call("smsSendAction!sendMsg", "phone=" + phone);
		// The SMS code is read back from the server, so the sendMsg call has to come first.
		call("regAct", "username=" + name + "&password=secret1&phone=" + phone + "&radom=" + server.smsCode(phone));
		JSONObject login = call("logAct", "username=" + name + "&password=secret1");
		AccountApi.saveLogin(login.getString("uid"), login.getString("token"), RuntimeEnvironment.getApplication());
		// Runs what is queued on the main looper, so the saved login is in place before the test
		// goes on.
		shadowOf(Looper.getMainLooper()).idle();
		return name;
	}

	/**
	 * Posts a form to the stand-in directly, for setting up state outside the screen under test.
	 */
	static JSONObject call(String action, String form) throws Exception {
		// Uses server.port(), so this only works while the server is running.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/pip/app/" + action + ".action").openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		// The form is sent as given, without encoding, so its values must not contain '&' or '='.
		out.write(form.getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		String reply = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return new JSONObject(reply);
	}
}
