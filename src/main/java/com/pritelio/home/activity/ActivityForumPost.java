/*
 * Composes a new forum post or a reply, chosen by the "type" extra, where 1 means a new post. The
 * body is a vertical list of text or image PostContentItem views added through addContentItem, and
 * camera or album results in onActivityResult append image items. submit validates the input,
 * collects each item's text and image as string pairs, shows the overlay, and passes the pairs to
 * ZipPostRunnable on a new thread after creating PostHandler. A send label wired to
 * ForumPostClickListener is added to the title bar.
 */
package com.pritelio.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.util.FileUtil;
import com.pritelio.home.util.HtmlUtil;
import com.pritelio.home.view.write.ForumPostTools;
import com.pritelio.home.view.write.PostContentItem;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityForumPost extends TitleActivity {

	/**
	 * 1 means a new post and any other value means a reply; it is read from the extras in
	 * onCreate.
	 */
	int type;
	/**
	 * category holds the post_type or reply_type extra; replyFun is set only in reply mode.
	 */
	String category, replyFun;
	ForumPostTools postTools;
	/**
	 * Uri of the captured or picked image; the request code 1 branch reads it as already set.
	 */
	Uri imageUri;
	LinearLayout contentContainer;
	Spinner typeSpinner;
	EditText titleEdit;
	JSONObject postData;
	Handler handler;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 means there has
	 * been none yet.
	 */
	private long lastBackTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras; if "type" is absent it reads as 0, which selects
		// reply mode.
		type = getIntent().getExtras().getInt("type");
		if (type == 1) {
			setTitleText(getResources().getString(R.string.app_write));
		} else {
			setTitleText(getResources().getString(R.string.app_reply));
		}

		TextView send = new TextView(this);
		send.setClickable(true);
		send.setText(R.string.app_forum_send);
		send.setTextColor(Color.WHITE);
		send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// The padding is 10dp on every side, converted to pixels through density; for example, a
		// density of 2.0 gives 20px.
		send.setPadding((int) (metrics.density * 10), (int) (metrics.density * 10), (int) (metrics.density * 10), (int) (metrics.density * 10));
		send.setOnClickListener(new ForumPostClickListener(this));
		rightLayout.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_forum_post, contentLayout);

		initViews();
	}

	private void initViews() {
		View post = findViewById(R.id.forumPostTop_post);
		View reply = findViewById(R.id.forumPostTop_reply);
		if (type == 1) {
			post.setVisibility(View.VISIBLE);
			reply.setVisibility(View.GONE);
			// In post mode, the section comes from the post_type extra, and the forum list is
			// fetched while the overlay is shown.
			category = getIntent().getExtras().getString("post_type");
			typeSpinner = (Spinner) findViewById(R.id.forumPostTop_post_type);
			titleEdit = (EditText) findViewById(R.id.forumPostTop_post_title);
			titleEdit.setOnEditorActionListener(new EnterKeyListener(this));
			loadingLayout.setVisibility(View.VISIBLE);
			AccountApi.fetchForumList(this, new ForumListCallback(this));
		} else {
			post.setVisibility(View.GONE);
			reply.setVisibility(View.VISIBLE);
			category = getIntent().getExtras().getString("reply_type");
			replyFun = getIntent().getExtras().getString("reply_fun");
			// The summary is converted by HtmlUtil and cut to its first 150 characters plus "..."
			// when longer; for example, 200 characters become 153. The reply view is then
			// displayed as a TextView.
			String summary = HtmlUtil.toHtmlTags(getIntent().getExtras().getString("reply_summary"));
			if (summary.length() > 150) {
				summary = summary.substring(0, 150) + "...";
			}
			HtmlUtil.setHtmlText(this, (TextView) reply, summary, metrics.density);
		}

		// The tools fragment must be looked up before the first addContentItem, because
		// addContentItem passes text items to postTools.setInputText.
		postTools = (ForumPostTools) getSupportFragmentManager().findFragmentById(R.id.forumPostTools);
		postTools.setListener(new ForumPostToolsCallback(this));

		contentContainer = (LinearLayout) findViewById(R.id.forumPostContainer);
		// Each compose starts with one empty text item, which submit treats as the required first
		// content.
		addContentItem("", false);
	}

	/**
	 * Must run after initViews, because it reads contentContainer and, for new posts, titleEdit.
	 */
	@SuppressLint("HandlerLeak")
	final void submit() {
		// If the user is not logged in, the login screen opens instead and nothing is submitted.
		if (AccountApi.isLoggedIn(this)) {

			if (type == 1) {
				// For new posts only, a null or empty category or an empty title stops submission
				// with a long toast.
				if (category == null || category.equals("")) {
					Toast.makeText(this, "帖子版块无选择！", Toast.LENGTH_LONG).show();
					return;
				}
				if (titleEdit.getText().toString().equals("")) {
					Toast.makeText(this, "帖子标题不能为空！", Toast.LENGTH_LONG).show();
					return;
				}
			}

			ArrayList<String[]> posts = new ArrayList<String[]>();
			for (int i = 0; i < contentContainer.getChildCount(); i++) {
				PostContentItem item = ((PostContentItem) contentContainer.getChildAt(i));
				// Only the first item must be non-empty; later empty items still go into posts.
				// For example, an empty first text item blocks submission even when images follow
				// it.
				if (i == 0 && item.getText().toString().equals("")) {
					Toast.makeText(this, "帖子内容不能为空！", Toast.LENGTH_LONG).show();
					return;
				}
				// Each entry is {text, image} in that order, and ZipPostRunnable receives the list
				// in container order.
				String[] postItem = new String[2];
				postItem[0] = item.getText();
				postItem[1] = item.getImage();
				posts.add(postItem);
			}

			loadingLayout.setVisibility(View.VISIBLE);
			// The handler is created before the thread starts, so ZipPostRunnable always has it to
			// post to.
			handler = new PostHandler(this);
			// The collected pairs are processed by ZipPostRunnable on a separate thread rather
			// than on the UI thread.
			Thread zipPicturesThread = new Thread(new ZipPostRunnable(this, posts));
			zipPicturesThread.start();
		} else {
			startActivity(new Intent(this, ActivityUserLogin.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// picture taken with the camera into imageUri
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					// A successful capture is added only if imageUri resolves to a non-empty path
					// of an existing file.
					String path = FileUtil.getPathFromUri(this, imageUri, null);
					if (!TextUtils.isEmpty(path)) {
						File file = new File(path);
						if (file.exists()) {
							addContentItem(path, true);
						}
					}
				} else if (resultCode == Activity.RESULT_CANCELED) {
					// A cancelled capture deletes the entry at imageUri through the content
					// resolver.
					getContentResolver().delete(imageUri, null, null);
				}
				break;

			// picture picked from the album
			case 2:
				if (resultCode == Activity.RESULT_OK) {
					// The raw Uri is replaced right away by the result of FileUtil.getImageUri,
					// and the path is read from that result.
					imageUri = data.getData();
					imageUri = FileUtil.getImageUri(this, data);
					String path = FileUtil.getPathFromUri(this, imageUri, null);
					if (!TextUtils.isEmpty(path)) {
						File file = new File(path);
						if (file.exists()) {
							addContentItem(path, true);
						}
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back exits only within 2000 ms of the previous toast; for example, presses at t=0 and
		// t=1500 leave, while presses at t=0 and t=2500 just show the toast again.
		if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
			Toast.makeText(this, "再按一次退出发帖", Toast.LENGTH_SHORT).show();
			lastBackTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Appends a PostContentItem with WriteViewListenerImpl attached; each new text item also
	 * becomes postTools' input target, so the newest text item receives the tool input.
	 */
	void addContentItem(String content, boolean image) {
		PostContentItem item = new PostContentItem(this, content, image);
		item.setOnContentListener(new WriteViewListenerImpl(this));
		contentContainer.addView(item);
		if (!image) {
			postTools.setInputText(item.getEditText());
		}
	}

}
