/*
 * Receives message 1 from ZipPostRunnable once write.zip is packaged, and uploads it. When
 * activity.type is 1 it posts a new thread under the title; otherwise it posts a reply using
 * replyFun. Each path has its own submit callback. The handler runs on the looper of the thread
 * that built it, so the upload starts there rather than on the packaging thread.
 */
package com.pritelio.home.activity;

import android.os.Handler;
import android.os.Message;

import com.pritelio.home.util.AccountApi;
import com.pritelio.home.util.StorageConfig;

import java.io.File;

class PostHandler extends Handler
{
    final ActivityForumPost activity;
    PostHandler(ActivityForumPost activity)
    {
        this.activity = activity;
    }
    
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 打包完成后提交
            case 1:
                // This path must match the one ZipPostRunnable writes.
                File postFile = new File(StorageConfig.tempDirectory + File.separator + "write.zip");
                if (activity.type == 1)
                {
                    // postData is set by ZipPostRunnable; when packaging failed before that, it is
                    // null and the missing zip makes the upload fail.
                    AccountApi.postThread(activity.category, activity.titleEdit.getText().toString(), String.valueOf(activity.postData), postFile, activity, new PostSubmitCallback(this));
                }
                else
                {
                    // String.valueOf gives postData's JSON text, or the string "null" when it was
                    // never set.
                    AccountApi.replyThreadWithImage(activity.category, activity.replyFun, String.valueOf(activity.postData), postFile, activity, new ReplySubmitCallback(this));
                }
                break;
                
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
