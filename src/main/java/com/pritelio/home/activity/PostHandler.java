package com.pritelio.home.activity;

import android.os.Handler;
import android.os.Message;

import com.pritelio.home.util.AccountApi;
import com.pritelio.home.util.StorageConfig;

import java.io.File;

/**
 * Runs on the thread that created it, so the upload and callbacks start there after zipping
 * finishes.
 */
class PostHandler extends Handler
{
    final ActivityForumPost activity;
    PostHandler(ActivityForumPost activity)
    {
        super();
        this.activity = activity;
    }
    
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 打包完成后提交
            case 1:
                File postFile = new File(StorageConfig.tempDirectory + File.separator + "write.zip");
                // Type 1 creates a new thread with a title; any other type posts a reply, where
                // replyFun takes the title's place.
                if (activity.type == 1)
                {
                    // postData must already be set by ZipPostRunnable; if it is null, toString
                    // throws here.
                    AccountApi.postThread(activity.category, activity.titleEdit.getText().toString(), activity.postData.toString(), postFile, activity, new PostSubmitCallback(this));
                }
                else
                {
                    AccountApi.replyThreadWithImage(activity.category, activity.replyFun, activity.postData.toString(), postFile, activity, new ReplySubmitCallback(this));
                }
                break;
                
            default:
                break;
        }
    }
}
