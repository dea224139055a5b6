/*
 * Binds the article and its replies, held as JSONObjects in the activity's items list, to list
 * rows that show the author avatar, name, date line, an optional quoted block and a body. The
 * activity's callbacks fill items and call notifyDataSetChanged, and this adapter only reads the
 * list. Each body is split by HtmlUtil.parseImageSegments and shown in a nested MyListView through
 * its own MessageAdapter.
 */
package com.pritelio.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.pritelio.home.R;
import com.pritelio.home.util.HtmlUtil;
import com.pritelio.home.util.MessageAdapter;
import com.pritelio.home.util.TimeFormatter;
import com.pritelio.home.view.list.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleAdapter extends BaseAdapter {

    /**
     * Owner of the items list that getCount and getView read on every call; the adapter keeps no
     * copy of its own.
     */
    final ActivityArticleDetails activity;

    private LayoutInflater inflater = null;
    private Context context;

    public ArticleAdapter(ActivityArticleDetails activity, Context context){
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The size is read live, so new rows show only after a callback adds to items and calls
        // notifyDataSetChanged.
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its child views are cached in a holder stored as the view's tag; later binds reuse
        // them without findViewById.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.activity_community_details_body, null);
            holder = new ArticleViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.user_left_icon);
            holder.username = (TextView) convertView.findViewById(R.id.user_left_username);
            holder.flag = (TextView) convertView.findViewById(R.id.user_left_flag);
            holder.date = (TextView) convertView.findViewById(R.id.user_left_date);
            holder.reply = (TextView) convertView.findViewById(R.id.tools_reply);
            holder.contentList = (MyListView) convertView.findViewById(R.id.content_message);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.content_message_relpy);
            holder.replyTitle = (TextView) convertView.findViewById(R.id.content_message_relpy_title);
            holder.replyContent = (TextView) convertView.findViewById(R.id.content_message_relpy_content);
            convertView.setTag(holder);
        }else{
            holder = (ArticleViewHolder) convertView.getTag();
        }
        try {
            // The position must be below items.size(), which getCount keeps true for calls made by
            // the list.
            final JSONObject object = (JSONObject) activity.items.get(position);
            ImageOptions ops = new ImageOptions();
            // The same placeholder drawable shows while the avatar loads and when loading fails.
            ops.loadingResId = R.drawable.icons_no_image;
            ops.errorResId = R.drawable.icons_no_image;
            ImageLoader imageLoader = new ImageLoader(context);
            imageLoader.displayImage(holder.icon, object.getString("headPic"), ops);
            // Flag and reply button are hidden on every row here because the layout is shared with
            // the community detail screen, which uses them.
            holder.flag.setVisibility(View.GONE);
            holder.reply.setVisibility(View.GONE);
            holder.username.setText(object.getString("author"));
            // the first row is the article itself and shows its view and reply counts instead of a floor number
            holder.date.setText((position == 0 ? "查看：" + object.getString("viewnum") + " 回复：" + object.getString("replies") + "   "  :  "第"+ position + "楼 " )+ TimeFormatter.formatTime(object.getLong("dateline") * 1000));

            // A missing or empty replyTheme hides the quote block, and the hide must be explicit
            // because a recycled row would otherwise keep the previous row's quote.
            if(object.has("replyTheme") && !object.getString("replyTheme").equals("")){
                holder.replyLayout.setVisibility(View.VISIBLE);
                // For example "[quote][size=2]Ann said[/size][/quote]Hi" becomes "[size=2]Ann
                // said[/size]Hi", giving the title "Ann said" and the content "Hi". With no ']' at
                // all, lastIndexOf returns -1, so the title is empty and the whole text becomes
                // content.
                String title = object.getString("replyTheme").replace("[quote]","").replace("[/quote]","");
                // the part up to the last ']' is the quote header; bracket tags are stripped from it
                holder.replyTitle.setText(title.substring(0, title.lastIndexOf("]") + 1).replaceAll("\\[([\\s\\S]*?)]",""));
                holder.replyContent.setText(title.substring(title.lastIndexOf("]") + 1));
            }else {
                holder.replyLayout.setVisibility(View.GONE);
            }

            // Rows flagged first by the first-page callback show their content field, and all
            // others show message. getBoolean throws JSONException if the flag is absent.
            MessageAdapter adapter = new MessageAdapter(context, HtmlUtil.parseImageSegments(object.getBoolean("first") ? object.getString("content") : object.getString("message")));
            holder.contentList.setAdapter(adapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }



}
