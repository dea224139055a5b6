/*
 * Posts threads and replies through ActivityForumPost against the test server, with a JPEG picked
 * from a gallery ContentProvider. After each post it reads the result back through the server's
 * list calls, using the uid and appkey that me() reads from preferences. writeAndSend types the
 * text, picks the picture and sends. openThread and postsOf open a thread and reach its post list.
 * The storage test puts a plain file where the temp folder should be, and checks that sending ends
 * with the editor still open.
 */
package com.pritelio.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritelio.home.activity.ActivityCommunityDetails;
import com.pritelio.home.activity.ActivityForumPost;
import com.pritelio.home.util.AppInfo;
import com.pritelio.home.util.StorageConfig;
import com.pritelio.home.view.write.PostContentItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PostTest extends AppTest {

	/** Stands in for the phone's gallery: every picked row's DATA column is the file in path. */
	public static class Gallery extends ContentProvider {
		/**
		 * This is static because Robolectric creates the provider instance itself. Tests set path
		 * before the screen queries it.
		 */
		static String path;

		public boolean onCreate() { return true; }
		/**
		 * The uri, columns and selection are ignored, so every query returns one row holding the
		 * current path.
		 */
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { path });
			return c;
		}
		public String getType(Uri uri) { return "image/jpeg"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void newThreadWithPictureShowsInItsForumAndMyTopics() throws Exception {
		String name = signInNewUser();
		// These are the extras the community screen sends: type 1 for a new thread and board
		// "140".
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityForumPost.class).putExtra("type", 1).putExtra("post_type", "140");
		ActivityForumPost post = Robolectric.buildActivity(ActivityForumPost.class, in).setup().get();
		final Spinner boards = post.findViewById(R.id.forumPostTop_post_type);
		waitFor(() -> boards.getAdapter() != null);
		// the board handed on (140) comes chosen; the user picks 95 instead
		assertEquals(1, boards.getSelectedItemPosition());
		boards.setSelection(0);

		// The first child of rightLayout is the send button. An empty title is rejected before
		// anything is sent.
		post.rightLayout.getChildAt(0).performClick();
		assertEquals("帖子标题不能为空！", ShadowToast.getTextOfLatestToast());
		// nanoTime makes the subject unique, so the search below finds this thread and no earlier
		// one.
		String subject = "新帖" + System.nanoTime();
		((EditText) post.findViewById(R.id.forumPostTop_post_title)).setText(subject);
		File picture = writeAndSend(post, "正文内容", "发表成功！");

		// the forum's newest threads hold it (a missing one runs off the page and throws)
		JSONArray rows = call("listAct", "templateId=1&forumId=95").getJSONArray("threadFidList");
		JSONObject row = rows.getJSONObject(0);
		// If the subject is missing, getJSONObject throws once i passes the end of the page.
		for (int i = 1; !row.getString("subject").equals(subject); i++)
			row = rows.getJSONObject(i);
		assertEquals(name, row.getString("author"));
		assertEquals("正文内容", row.getString("introduction"));
		URL stored = new URL(row.getJSONArray("imgs").getJSONObject(0).getString("attachment"));
		// The attachment URL is fetched and must return exactly the bytes of the picked file.
		assertArrayEquals(Files.readAllBytes(picture.toPath()), stored.openStream().readAllBytes());
		JSONArray mine = call("userInfoAct!queryBbsList", me()).getJSONArray("threadList");
		// The user is new, so exactly one thread belongs to them.
		assertEquals(1, mine.length());
		assertEquals(subject, mine.getJSONObject(0).getString("subject"));
	}

	@Test
	public void replyWithPictureShowsInTheThreadAndMyReplies() throws Exception {
		String name = signInNewUser();
		// The thread is created straight through postAct with a one-text-item message list, so the
		// test only drives the reply.
		String tid = call("postAct", me() + "&fid=2&subject=" + URLEncoder.encode("回帖测试", "UTF-8") + "&message=" + URLEncoder.encode("{\"list\":[{\"text\":\"楼主\"}]}", "UTF-8")).getString("tid");
		ActivityCommunityDetails details = openThread(tid, 1);
		details.findViewById(R.id.reply).performClick();

		ActivityForumPost reply = Robolectric.buildActivity(ActivityForumPost.class, shadowOf(details).getNextStartedActivity()).setup().get();
		// The reply header quotes the opening post's author and text.
		assertEquals("@" + name + " 楼主", ((TextView) reply.findViewById(R.id.forumPostTop_reply)).getText().toString());
		writeAndSend(reply, "回复内容", "回复成功！");

		// After the reply the thread has two posts, and index 1 is the reply.
		ListAdapter posts = postsOf(openThread(tid, 2));
		View row = posts.getView(1, null, null);
		assertEquals(name, ((TextView) row.findViewById(R.id.user_left_username)).getText().toString());
		ListView body = row.findViewById(R.id.content_message);
		assertEquals("回复内容", ((TextView) body.getAdapter().getView(0, null, body).findViewById(R.id.text)).getText().toString());
		// The reply body holds two items: the text and the picture.
		assertEquals(2, body.getAdapter().getCount());
		JSONObject mine = call("userInfoAct!queryReplyList", me()).getJSONArray("threadList").getJSONObject(0);
		assertEquals(tid, mine.getString("tid"));
		assertEquals("回复内容", mine.getJSONArray("replyList").getJSONObject(0).getString("introduction"));
	}

	@Test
	public void postWithoutWritableStorageEndsAndKeepsTheDraft() throws Exception {
		signInNewUser();
		// the temp folder can't be made: a file stands in its place
		File temp = new File(StorageConfig.tempDirectory);
		// File.delete fails on a folder that is not empty, so its files go first.
		File[] old = temp.listFiles();
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		temp.delete();
		temp.getParentFile().mkdirs();
		// With a plain file at that path, the folder cannot be made there.
		temp.createNewFile();
		try {
			Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityForumPost.class).putExtra("type", 1).putExtra("post_type", "95");
			final ActivityForumPost post = Robolectric.buildActivity(ActivityForumPost.class, in).setup().get();
			// Loading the board list shows the overlay, so the test waits for it to hide before
			// typing.
			waitFor(() -> post.loadingLayout.getVisibility() == View.GONE);
			((EditText) post.findViewById(R.id.forumPostTop_post_title)).setText("标题");
			((PostContentItem) ((LinearLayout) post.findViewById(R.id.forumPostContainer)).getChildAt(0)).getEditText().setText("正文");
			post.rightLayout.getChildAt(0).performClick();
			waitFor(() -> post.loadingLayout.getVisibility() == View.GONE);
			// The failed send must leave the editor open, so the draft stays.
			assertFalse(post.isFinishing());
		} finally {
			// Deleting the file lets later tests make the folder again.
			temp.delete();
		}
	}

	/** Types the text, adds a JPEG from the album, sends and waits for the editor to close. */
	private static File writeAndSend(ActivityForumPost post, String text, String done) throws Exception {
		LinearLayout items = post.findViewById(R.id.forumPostContainer);
		((PostContentItem) items.getChildAt(0)).getEditText().setText(text);
		// The file goes in the cache folder under a unique name, so runs don't collide.
		File picture = new File(post.getCacheDir(), "pick" + System.nanoTime() + ".jpg");
		// A blank 40×30 RGB image written as JPEG gives a real picture to upload.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		Gallery.path = picture.getPath();
		Robolectric.setupContentProvider(Gallery.class, "media");

		post.findViewById(R.id.btn_album).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// 2 is the request code the screen uses for the album.
		assertEquals(2, pick.requestCode);
		// This delivers the pick as the gallery would. The screen queries the URI and gets
		// Gallery.path back.
		shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// The picture is added as a new item after the text item, at index 1.
		assertEquals(picture.getPath(), ((PostContentItem) items.getChildAt(1)).getImage());

		post.rightLayout.getChildAt(0).performClick();
		// The editor finishes once the server accepts the post, and only then is the toast read.
		waitFor(post::isFinishing);
		assertEquals(done, ShadowToast.getTextOfLatestToast());
		return picture;
	}

	private static ActivityCommunityDetails openThread(String tid, final int count) throws Exception {
		// The details screen reads tid and title from a JSON data extra.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityDetails.class).putExtra("data", "{\"tid\":\"" + tid + "\",\"title\":\"回帖测试\"}");
		ActivityCommunityDetails details = Robolectric.buildActivity(ActivityCommunityDetails.class, in).setup().get();
		final ListAdapter posts = postsOf(details);
		// The count is the number of posts: 1 for a new thread, 2 after a reply.
		waitFor(() -> posts.getCount() == count);
		return details;
	}

	private static ListAdapter postsOf(ActivityCommunityDetails details) {
		ListView list = ((PullToRefreshListView) details.findViewById(R.id.pullRefreshListView)).getRefreshableView();
		// The header wrapper is removed so positions index posts directly.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The signed-in user's uid and appkey, as the app keeps them. */
	static String me() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences(AppInfo.getPreferencesName(app), Context.MODE_PRIVATE);
		// Missing values default to empty strings.
		return "uid=" + prefs.getString("userid", "") + "&appkey=" + prefs.getString("usertoken", "");
	}
}
