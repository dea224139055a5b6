package com.pritelio.home;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host part: the backend stand-in on 127.0.0.1, the app's server setting
 * pointed at it, the launcher activity under Robolectric, and a PNG of its screen in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Port from the "port" system property, 8081 by default.
		BackendServer server = BackendServer.start(Integer.getInteger("port", 8081));
		// Set before the activity starts so the app picks up this server address.
		System.setProperty("com.pritelio.home.server", "http://127.0.0.1:" + server.port());
		GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
		// Runs three seconds of main-looper time before polling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The version check answers on the main thread once its request is back.
		for (int i = 0; i < 100 && activity.findViewById(R.id.start).getVisibility() != View.VISIBLE; i++) {
			// At most 100 rounds of 50ms, about five seconds; the screenshot is taken even if
			// start never shows.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = activity.getWindow().getDecorView();
		// The window must already be laid out, since createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// target/ must already exist; it is not created here.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		server.stop();
	}
}
