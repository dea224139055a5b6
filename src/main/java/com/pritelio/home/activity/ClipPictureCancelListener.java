/*
 * Ends the picture clipping screen with RESULT_CANCELED and an empty intent, so the screen that
 * started it receives a cancelled result.
 */
package com.pritelio.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ClipPictureCancelListener implements View.OnClickListener {

    final ActivityClipPicture picture;

    ClipPictureCancelListener(ActivityClipPicture picture) {
        this.picture = picture;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        picture.setResult(Activity.RESULT_CANCELED, intent);
        picture.finish();
    }
}
