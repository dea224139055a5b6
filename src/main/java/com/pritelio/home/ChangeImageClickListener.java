/*
 * Handles the change-avatar button in the user list. A user who is not logged in is sent to the
 * login screen. A logged-in user gets a dialog offering the album or the camera as the photo
 * source. This listener and the dialog are handed to the two option listeners; the camera one
 * dismisses the dialog itself and reaches the activity through this listener's adapter field.
 */
package com.pritelio.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

/**
 * 修改头像 按钮侦听器
 * 
 */
class ChangeImageClickListener implements View.OnClickListener {

    /** The adapter. */
    final UserListAdapter adapter;

    /**
     * Instantiates a new change image click listener.
     *
     * @param adapter the adapter
     */
    ChangeImageClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View clickedView) {
        // showContent runs on every click, before the login check, so it applies in both branches.
        adapter.activity.showContent();

        if (!AccountApi.isLoggedIn(adapter.activity)) {
            Intent userIntent = new Intent(adapter.activity, ActivityUserLogin.class);
            adapter.activity.startActivity(userIntent);
            adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else {
            LayoutInflater inflater = LayoutInflater.from(adapter.activity);
            // Inflated with no parent because the layout becomes the dialog's own view through
            // setView.
            View view = inflater.inflate(R.layout.layout_select_image, null);

            // show() returns a dialog that is already on screen. The button listeners are bound
            // after it and receive this same dialog, so either choice can close it.
            AlertDialog dialog = new AlertDialog.Builder(adapter.activity).setTitle("修改图像：请选择照片来源...")
                    .setView(view).show();

            LinearLayout choiceAlbumButton = (LinearLayout) view
                    .findViewById(R.id.activity_main_select_image_album);
            choiceAlbumButton.setOnClickListener(new AlbumOptionListener(this, dialog));

            LinearLayout choiceCameraButton = (LinearLayout) view
                    .findViewById(R.id.activity_main_select_image_camera);
            choiceCameraButton.setOnClickListener(new CameraOptionListener(this, dialog));
        }

    }
}
