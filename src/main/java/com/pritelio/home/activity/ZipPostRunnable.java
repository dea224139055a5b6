/*
 * Packages a post's content for upload and always ends by sending message 1 to activity.handler,
 * whether or not packaging succeeded. Each zipItems entry is a String[] holding text at index 0
 * and an image path at index 1. Existing images go into write.zip in the temp directory. A JSON
 * list of text and image file name pairs is stored in activity.postData, which PostHandler sends
 * along with the zip.
 */
package com.pritelio.home.activity;

import android.annotation.SuppressLint;
import android.os.Message;

import com.pritelio.home.util.FileUtil;
import com.pritelio.home.util.StorageConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

class ZipPostRunnable implements Runnable
{
    final ActivityForumPost activity;
    private final ArrayList    zipItems;
    
    ZipPostRunnable(ActivityForumPost activity, ArrayList zipItems)
    {
        this.activity = activity;
        this.zipItems = zipItems;
    }
    
    @SuppressLint("WorldWriteableFiles")
    @Override
    public void run()
    {
        // The message is built up front and sent only after the stream is closed in finally.
        Message msg = new Message();
        
        ZipOutputStream zos = null;
        try
        {
            File zipFile = new File(StorageConfig.tempDirectory + File.separator + "write.zip");
            // Parent directories are created first; FileOutputStream then truncates any earlier
            // write.zip.
            zipFile.getParentFile().mkdirs();
            zipFile.createNewFile();
            
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            // 将图片打包
            JSONArray itemArray = new JSONArray();
            for (int i = 0; i < this.zipItems.size(); i++)
            {
                // An item whose image file is missing still gets a JSON entry, but no zip entry.
                File image = new File(((String[]) this.zipItems.get(i))[1]);
                // 本地临时文件可能不存在
                if (image.exists())
                {
                    FileUtil.addToZip(image.getParent() + File.separator, image.getName(), zos);
                }
                
                JSONObject item = new JSONObject();
                item.put("text", ((String[]) this.zipItems.get(i))[0]);
                // Only the file name is stored. For example, ["hi", "/x/a.jpg"] becomes
                // {"text":"hi","image":"a.jpg"}, matching the zip entry name.
                item.put("image", image.getName());
                itemArray.put(item);
            }
            // write.null is always added, so the zip holds at least one entry even when there are
            // no images.
            File nullFile = new File(StorageConfig.tempDirectory + File.separator + "write.null");
            nullFile.createNewFile();
            FileUtil.addToZip(nullFile.getParent() + File.separator, nullFile.getName(), zos);
            // postData is replaced only after every entry is written, so a failure earlier keeps
            // its previous value.
            this.activity.postData = new JSONObject();
            this.activity.postData.put("list", itemArray);
            zos.finish();
        }
        catch (Exception e)
        {
            // Failures are only logged, and the handler still receives the message below.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // zos stays null when the zip file or its stream could not be created.
                if (zos != null)
                {
                    zos.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Code 1 is what PostHandler waits for before uploading.
        msg.what = 1;
        this.activity.handler.sendMessage(msg);
    }
    
}
