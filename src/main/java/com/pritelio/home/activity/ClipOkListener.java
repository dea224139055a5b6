package com.pritelio.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the clipped square over the picked file as JPEG and reports RESULT_OK to the caller,
 * which then uploads that file.
 */
class ClipOkListener implements View.OnClickListener {

    final ActivityClipPicture picture;

    private final File file;

    ClipOkListener(ActivityClipPicture picture, File file) {
        this.picture = picture;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = picture.clipLayout.clip();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 keeps the most detail; the file keeps its name but now holds JPEG data,
            // whatever it held before.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // The empty Intent carries nothing; the caller reads the file it handed in.
            picture.setResult(Activity.RESULT_OK, new Intent());
            picture.finish();
        } catch (IOException e) {
            // The screen stays open when the file cannot be written.
            e.printStackTrace();
        }
    }
}
