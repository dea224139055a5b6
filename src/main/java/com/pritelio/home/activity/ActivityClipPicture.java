/*
 * Lets the user clip the image file whose path arrives in the "path" extra. The image is loaded
 * into ClipPictureLayout. The OK button's listener gets this activity and the source file, and the
 * cancel button's listener gets the activity. onDestroy releases the layout.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.util.BitmapUtil;
import com.pritelio.home.view.image.clip.ClipPictureLayout;

import java.io.File;

public class ActivityClipPicture extends TitleActivity {

	ClipPictureLayout clipLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText("图片处理");

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_clip_picture, contentLayout);

		clipLayout = (ClipPictureLayout) findViewById(R.id.activity_clip_picture_layout);

		String path = getIntent().getStringExtra("path");

		File file = new File(path);
		// A missing file ends the activity, but finish() does not return from onCreate, so the
		// buttons below are still wired.
		if (file.exists()) {
			clipLayout.setImage(BitmapUtil.loadBitmap(path, 800), getWindow());
		} else {
			finish();
		}

		Button ok = (Button) findViewById(R.id.activity_clip_picture_ok);
		ok.setOnClickListener(new ClipOkListener(this, file));

		Button cancel = (Button) findViewById(R.id.activity_clip_picture_cancel);
		cancel.setOnClickListener(new ClipPictureCancelListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clipLayout is assigned before the file check, so it is set here even when the file was
		// missing and finish() was called.
		clipLayout.release();
	}

}
