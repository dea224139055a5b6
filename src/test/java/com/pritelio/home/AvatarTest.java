package com.pritelio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.pritelio.home.activity.ActivityClipPicture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the avatar with a picture from the album. */
public class AvatarTest extends AppTest {

	/** Stands in for the phone's MediaStore: every image Uri names gallery.jpg in the files dir. */
	public static class Gallery extends ContentProvider {
		/**
		 * Counts delete calls across tests; it is static, so the cancel test resets it before
		 * acting.
		 */
		static int deleted;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the DATA column is offered, with one row giving the file's path whatever the
			// query asks.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { new File(getContext().getFilesDir(), "gallery.jpg").getPath() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			deleted++;
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void albumPictureIsClippedAndUploaded() throws Exception {
		signInNewUser();
		Robolectric.setupContentProvider(Gallery.class, "media");
		final MainActivity main = SideMenuTest.startMain();
		// The picture URL before the change, to tell when the menu has reloaded.
		final String oldPic = ((JSONObject) main.userList.get(0)).getString("bigHeadPic");

		IntentForResult clip = clipFromAlbum(main);
		ActivityClipPicture clipper = Robolectric.buildActivity(ActivityClipPicture.class, clip.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// OK writes the clipped square over the picked file and finishes with RESULT_OK.
		clipper.findViewById(R.id.activity_clip_picture_ok).performClick();
		assertTrue(clipper.isFinishing());
		// The clip screen's result is handed back to the main activity under the clip intent's
		// request code.
		shadowOf(main).receiveResult(clip.intent, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());

		// The loading overlay shows while the upload runs and is hidden again once the menu is
		// refreshed.
		assertEquals(View.VISIBLE, main.findViewById(R.id.activity_loading).getVisibility());
		waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> main.userList.size() == 1 && !oldPic.equals(((JSONObject) main.userList.get(0)).getString("bigHeadPic")));
		assertEquals(View.GONE, main.findViewById(R.id.activity_loading).getVisibility());
		// The menu now names the uploaded file, the clipped square of the picture.
		String pic = ((JSONObject) main.userList.get(0)).getString("bigHeadPic");
		assertTrue(pic, pic.endsWith("gallery.jpg"));
		BufferedImage uploaded = ImageIO.read(new URL(pic));
		// The picture is 300 by 200 and the frame is square, so the clip is a square of side at
		// most 200; equal sides show the clipped file is what was uploaded.
		assertEquals(uploaded.getWidth(), uploaded.getHeight());
	}

	@Test
	public void cancelledClipKeepsTheAlbumPicture() throws Exception {
		signInNewUser();
		Robolectric.setupContentProvider(Gallery.class, "media");
		MainActivity main = SideMenuTest.startMain();
		IntentForResult clip = clipFromAlbum(main);
		Gallery.deleted = 0;
		shadowOf(main).receiveResult(clip.intent, Activity.RESULT_CANCELED, null);
		// A cancelled clip leaves the album file untouched: no delete reaches the provider.
		assertEquals(0, Gallery.deleted);
	}

	/** Picks gallery.jpg from the album through the side menu; returns the clip screen's start. */
	private static IntentForResult clipFromAlbum(MainActivity main) throws Exception {
		// A 300 by 200 JPEG, wider than tall, so the clip has to cut it to a square.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", new File(main.getFilesDir(), "gallery.jpg"));
		SideMenuTest.openMenu(main);
		main.findViewById(R.id.user_icon).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.activity_main_select_image_album).performClick();
		// The album option dismisses the dialog before starting the pick.
		assertFalse(dialog.isShowing());
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(0, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The pick returns a content URI under authority "media", which Gallery resolves to
		// gallery.jpg.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));

		IntentForResult clip = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(2, clip.requestCode);
		return clip;
	}
}
