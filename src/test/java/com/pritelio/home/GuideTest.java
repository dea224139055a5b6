/*
 * Both tests go through startButton, which moves the main looper's clock past the launcher delay
 * and then polls until the version check shows its button. The second test raises the test
 * server's androidVersion by one, so the reply reads as newer and the button opens a download. It
 * sets the value back in finally, because the server object outlives the test.
 */
package com.pritelio.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The launcher shows the guide after 3 s, and the version check's button skips to
 * MainActivity or, for a newer server version, opens the download address.
 */
public class GuideTest extends AppTest {

	/** Starts the guide, waits out the delay and the version check; returns the shown button. */
	private static TextView startButton(GuideActivity guide) throws Exception {
		assertEquals(View.GONE, guide.findViewById(R.id.guide).getVisibility());
		// idleFor moves Robolectric's main looper clock ahead 3 s, which runs the delayed switch
		// with no real wait.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, guide.findViewById(R.id.launcher).getVisibility());
		assertEquals(View.VISIBLE, guide.findViewById(R.id.guide).getVisibility());
		final TextView start = guide.findViewById(R.id.start);
		// The button shows only after the version check reply comes back, and that does not follow
		// the looper clock, so the test polls for it.
		waitFor(() -> start.getVisibility() == View.VISIBLE);
		return start;
	}

	@Test
	public void guideThenSkipOpensMain() throws Exception {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		TextView start = startButton(guide);
		assertEquals("跳过", start.getText().toString());
		start.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Either button must finish the guide after it starts the next screen.
		assertTrue(guide.isFinishing());
	}

	@Test
	public void newerServerVersionOpensDownload() throws Exception {
		int old = server.androidVersion;
		// The value is raised one above the server's usual version, and the finally block restores
		// it.
		server.androidVersion = old + 1;
		try {
			GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
			TextView start = startButton(guide);
			assertEquals("下载最新版本", start.getText().toString());
			start.performClick();
			Intent view = shadowOf(guide).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.parse(server.androidAddress), view.getData());
			assertTrue(guide.isFinishing());
		} finally {
			server.androidVersion = old;
		}
	}
}
