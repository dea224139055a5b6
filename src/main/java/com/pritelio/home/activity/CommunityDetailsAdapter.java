/*
 * Binds the topic post and its replies from the community detail screen's items list to rows. Row
 * 0 shows the flag, and every later row shows a floor number and a reply button. The button's tag
 * is the row's JSONObject, which CommunityDetailsReplyListener reads to start a reply to that
 * post. Every body comes from the message field and is shown as image segments in a nested list.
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

public class CommunityDetailsAdapter extends BaseAdapter {
    final ActivityCommunityDetails details;

    private LayoutInflater inflater = null;
    private Context context;

    public CommunityDetailsAdapter(ActivityCommunityDetails details, Context context){
        super();
        this.details = details;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return details.items.size();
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
        CommunityDetailsViewHolder holder;
        // With no recycled view the layout is inflated and its children are cached in a holder
        // kept as the view's tag. A recycled view brings its holder back through getTag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.activity_community_details_body, null);
            holder = new CommunityDetailsViewHolder();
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
            holder = (CommunityDetailsViewHolder) convertView.getTag();
        }
        try {
            // The position is below items.size() for calls made by the list, because getCount
            // returns that size.
            final JSONObject object = (JSONObject) details.items.get(position);
            ImageOptions ops = new ImageOptions();
            ops.loadingResId = R.drawable.icons_no_image;
            ops.errorResId = R.drawable.icons_no_image;
            ImageLoader imageLoader = new ImageLoader(context);
            imageLoader.displayImage(holder.icon, object.getString("headPic"), ops);

            // the topic post shows the flag, every reply shows a reply button
            if(position == 0){
                holder.flag.setVisibility(View.VISIBLE);
            }else{
                holder.flag.setVisibility(View.GONE);
            }
            if(position != 0){
                holder.reply.setVisibility(View.VISIBLE);
            }else{
                holder.reply.setVisibility(View.GONE);
            }
            // The tag is replaced on every bind, so a recycled button always refers to the row now
            // shown, even on row 0 where the button is hidden.
            holder.reply.setTag(object);
            // A new listener is made per bind, and it reaches the activity through this adapter's
            // details field.
            holder.reply.setOnClickListener(new CommunityDetailsReplyListener(this));
            holder.username.setText(object.getString("author"));
            // Row 0 gets no prefix, and row 3 reads "第3楼 " followed by the formatted time.
            // dateline is read as a long, so the multiplication by 1000 is done in long
            // arithmetic.
            holder.date.setText((position == 0 ? ""  :  "第"+ position + "楼 " )+ TimeFormatter.formatTime(object.getLong("dateline") * 1000));

            // A missing or empty replyTheme hides the quote block explicitly, so a recycled row
            // cannot keep an earlier row's quote.
            if(object.has("replyTheme") && !object.getString("replyTheme").equals("")){
                holder.replyLayout.setVisibility(View.VISIBLE);
                // For example "[quote][b]Bo[/b][/quote]Yes" becomes "[b]Bo[/b]Yes", which gives
                // the title "Bo" and the content "Yes". Without any ']' the title is empty and all
                // of the text is content.
                String title = object.getString("replyTheme").replace("[quote]","").replace("[/quote]","");
                // the part up to the last ']' is the quote header; bracket tags are stripped from it
                holder.replyTitle.setText(title.substring(0, title.lastIndexOf("]") + 1).replaceAll("\\[([\\s\\S]*?)]",""));
                holder.replyContent.setText(title.substring(title.lastIndexOf("]") + 1));
            }else {
                holder.replyLayout.setVisibility(View.GONE);
            }

            // Every row here uses message, row 0 included, unlike the article screen, which
            // switches on a first flag.
            MessageAdapter adapter = new MessageAdapter(context, HtmlUtil.parseImageSegments(object.getString("message")));
            holder.contentList.setAdapter(adapter);

        } catch (JSONException e) {
            // A JSON error ends binding at the failing key, and the row is returned with the
            // fields set so far.
            e.printStackTrace();
        }

        return convertView;
    }



}
