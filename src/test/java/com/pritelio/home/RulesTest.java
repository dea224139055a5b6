/*
 * Checks small utility rules on their own: display length, forum markup turned into HTML and into
 * text and picture segments, relative times, the face pager's pages, the callback order of a
 * failed HttpLoader request, how picked-picture Uris resolve, and when bitmaps are scaled up.
 */
package com.pritelio.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import com.android.a.a.RequestCallback;
import com.android.a.a.loader.HttpLoader;
import com.pritelio.home.util.BitmapUtil;
import com.pritelio.home.util.FileUtil;
import com.pritelio.home.util.HtmlUtil;
import com.pritelio.home.util.StringUtil;
import com.pritelio.home.util.TimeFormatter;
import com.pritelio.home.view.write.FacePager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTest {

	@Test
	public void displayLengthCountsWideCharactersTwice() {
		assertEquals(0, StringUtil.getDisplayLength(null));
		// Each ASCII letter counts 1 and each CJK character 2, so 1 + 1 + 2 + 2 = 6; null counts
		// as 0.
		assertEquals(6, StringUtil.getDisplayLength("ab中文"));
	}

	@Test
	public void messagesSplitIntoTextAndImageSegments() {
		// [b] becomes <b>, and a \r\n line break becomes <br/>.
		assertEquals("<b>x</b><br/>y", HtmlUtil.toHtmlTags("[b]x[/b]\r\ny"));
		// Each segment is a String[] of kind and value: kind 1 is text, kind 0 is a picture URL,
		// kept in message order.
		List segments = HtmlUtil.parseImageSegments("a[img]http://h/1.png[/img]b[img]http://h/2.png[/img]");
		assertEquals(4, segments.size());
		assertArrayEquals(new String[]{"1", "a"}, (String[]) segments.get(0));
		assertArrayEquals(new String[]{"0", "http://h/1.png"}, (String[]) segments.get(1));
		assertArrayEquals(new String[]{"1", "b"}, (String[]) segments.get(2));
		assertArrayEquals(new String[]{"0", "http://h/2.png"}, (String[]) segments.get(3));
		// pictures after the last text are all kept
		segments = HtmlUtil.parseImageSegments("a[img]1.png[/img][img]2.png[/img]");
		// Two adjacent pictures give two picture segments, so the list is a, 1.png, 2.png.
		assertEquals(3, segments.size());
		assertArrayEquals(new String[]{"0", "2.png"}, (String[]) segments.get(2));
	}

	@Test
	public void timesReadRelativeThenAsDates() {
		long now = System.currentTimeMillis();
		// A negative time is not formatted and comes back as its digits.
		assertEquals("-5", TimeFormatter.formatTime(-5));
		assertEquals("刚刚", TimeFormatter.formatTime(now - 20000));
		// Minutes and hours are counted in whole units, so 5 minutes and 1 second still reads
		// 5分钟前; under a minute reads 刚刚.
		assertEquals("5分钟前", TimeFormatter.formatTime(now - 5 * 60000 - 1000));
		assertEquals("3小时前", TimeFormatter.formatTime(now - 3 * 3600000 - 1000));
		// A time long past falls back to the full date.
		assertEquals("2001年1月2日", TimeFormatter.formatTime(978436800000L));
	}

	@Test
	public void facesFillThreePagesOfForty() {
		FacePager pager = new FacePager(RuntimeEnvironment.getApplication(), null);
		// The pager reports three pages, and the grid of the last page has 25 items.
		assertEquals(3, pager.getAdapter().getCount());
		GridView last = (GridView) pager.getAdapter().instantiateItem(pager, 2);
		assertEquals(25, last.getAdapter().getCount());
	}

	@Test
	public void failedRequestReportsErrorThenFinish() throws Exception {
		// Callbacks arrive asynchronously, so each one is recorded in order and the test waits for
		// finish, the last one.
		final List heard = new ArrayList();
		RequestCallback callback = new RequestCallback() {
			public void onStart() { heard.add("start"); }
			public void onProgress(long current, long total) { }
			public void onSuccess(String result) { heard.add("success"); }
			public void onCancel() { heard.add("cancel"); }
			public void onError(Exception e) { heard.add("error"); }
			public void onFinish() { heard.add("finish"); }
		};
		new HttpLoader(RuntimeEnvironment.getApplication()).request(
				"http://127.0.0.1:" + server.port() + "/pip/app/noSuchAct.action", new HashMap(), callback);
		waitFor(() -> heard.contains("finish"));
		// A request to an unknown action must fail: neither success nor cancel between start and
		// finish, while progress is not recorded.
		assertEquals("[start, error, finish]", heard.toString());
	}

	@Test
	public void pickedPicturesWithoutTypeOrCursorKeepTheirUri() {
		Uri file = Uri.fromFile(new File("/sdcard/a.jpg"));
		// A file Uri on an intent with no type comes back unchanged.
		assertEquals(file, FileUtil.getImageUri(RuntimeEnvironment.getApplication(), new Intent().setData(file)));
		Uri none = Uri.parse("content://nothing/images/9");
		assertEquals("/images/9", FileUtil.getPathFromUri(RuntimeEnvironment.getApplication(), null, new Intent().setData(none)));
	}

	@Test
	public void smallPicturesAreScaledUpOnlyWhenAsked() throws Exception {
		File small = new File(RuntimeEnvironment.getApplication().getFilesDir(), "small.png");
		// ImageIO writes a real 100x60 PNG into the app's files directory for the Android decoder
		// to read.
		ImageIO.write(new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB), "png", small);
		// With scaling up turned off, a picture narrower than 800 keeps its size; loadBitmap
		// instead stretches it to a width of 800.
		Bitmap kept = BitmapUtil.loadBitmapScaled(small.getPath(), 800, false);
		assertEquals(100, kept.getWidth());
		assertEquals(60, kept.getHeight());
		assertEquals(800, BitmapUtil.loadBitmap(small.getPath(), 800).getWidth());
	}
}
