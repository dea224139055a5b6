package com.pritelio.home.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.pritelio.home.view.write.ForumPostListener;

/**
 * The post tools' text, album and camera buttons: a new text item, or a picture from the album
 * (request 2) or the camera (request 1), which ActivityForumPost.onActivityResult adds.
 */
class ForumPostToolsCallback implements ForumPostListener {
    final ActivityForumPost activity;

    ForumPostToolsCallback(ActivityForumPost activity) {
        this.activity = activity;
    }

    @Override
    public void onTextClick() {
        // Adds a new empty text item to the post.
        activity.addContentItem("", false);
    }

    @Override
    public void onAlbumClick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 must match the album branch in ActivityForumPost.onActivityResult.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onCameraClick() {
        // The camera writes into an empty MediaStore row made here and kept in imageUri.
        activity.imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        // Request code 1. imageUri must still be set when the result comes, since with
        // EXTRA_OUTPUT the result intent may carry no data.
        activity.startActivityForResult(intent, 1);
    }
}
