/*
 * Handles the camera choice in the change-avatar dialog. It closes the dialog, creates an empty
 * image entry in the external media store, and starts a camera capture that writes into that
 * entry. The entry's URI is kept in the activity's picUri field rather than here, and the capture
 * is started for result on that activity with request code 1.
 */
package com.pritelio.home;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从摄像头选择图片
 * 
 */
class CameraOptionListener implements View.OnClickListener {

    /** The parent. */
    final ChangeImageClickListener parent;

    /** The dialog. */
    private final AlertDialog dialog;

    /**
     * Instantiates a new camera option listener.
     *
     * @param parent the parent
     * @param dialog the dialog
     */
    CameraOptionListener(ChangeImageClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the chooser is gone before the camera screen opens.
        dialog.dismiss();

        // Inserting empty ContentValues yields a fresh content URI for the photo. It is stored on
        // the activity, which outlives both this listener and the dialog.
        parent.adapter.activity.picUri = parent.adapter.activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, parent.adapter.activity.picUri);
        parent.adapter.activity.startActivityForResult(intent, 1);

        // Uses the same slide-in-from-right transition as the other screens opened from this list.
        parent.adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
