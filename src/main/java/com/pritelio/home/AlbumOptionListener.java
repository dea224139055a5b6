package com.pritelio.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择图片
 * 
 */
class AlbumOptionListener implements View.OnClickListener {

    /** The parent. */
    final ChangeImageClickListener parent;

    /** The dialog. */
    private final AlertDialog dialog;

    /**
     * Instantiates a new album option listener.
     *
     * @param parent the parent
     * @param dialog the dialog
     */
    AlbumOptionListener(ChangeImageClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the dialog does not stay behind the gallery screen.
        dialog.dismiss();

        // EXTERNAL_CONTENT_URI offers only images in shared storage to the picker.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 0 is the code the activity's result handling must match for the picked
        // picture.
        parent.adapter.activity.startActivityForResult(intent, 0);

        // Must come straight after startActivityForResult to apply to that transition: the gallery
        // slides in from the right.
        parent.adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
