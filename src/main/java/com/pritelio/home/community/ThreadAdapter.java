/*
 * Builds the rows of the community thread list from CommunityListFragment.items; each entry is a
 * ThreadItem holding a thread's JSON and whether it is pinned. getView reuses rows through a
 * ThreadViewHolder stored as the view's tag and fills the title with inline asset icons. It then
 * shows either the pinned layout, with author, reply count and date and no intro or images, or the
 * ordinary layout, with intro, up to three images, avatar, author, date and replies. The Html
 * image getters all receive this adapter, and they size their icons from the fragment's metrics
 * density through it.
 */
package com.pritelio.home.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.pritelio.home.R;
import com.pritelio.home.util.HtmlUtil;
import com.pritelio.home.util.TimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A simple BaseAdapter of Adapter Class. 
 */
public class ThreadAdapter extends BaseAdapter {

    /** The fragment. */
    final CommunityListFragment fragment;

    /** The context. */
    Context                     context     = null;

    /** The inflater. */
    private LayoutInflater      inflater    = null;

    /**
     * Instantiates a new thread adapter.
     *
     * @param fragment the fragment
     * @param context the context
     */
    public ThreadAdapter(CommunityListFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The row count comes straight from the fragment's shared list, so the adapter must be
        // notified after that list changes.
        return this.fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        // getView does not call getItem; it reads the fragment's list by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        ThreadViewHolder holder = null;

        if (convertView == null) {
            // Inflated without a parent; the list attaches the returned row itself.
            convertView = inflater.inflate(R.layout.fragment_community_list_body, null);
            // The holder caches every child lookup once per inflated row, so recycled rows skip
            // findViewById.
            holder = new ThreadViewHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.introView = (TextView) convertView.findViewById(R.id.introduction);
            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.images);
            holder.image1 = (ImageView) convertView.findViewById(R.id.images1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.images2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.images3);

            // 热点
            holder.hotLayout = (RelativeLayout) convertView.findViewById(R.id.user_hot);
            holder.hotLeftView = (TextView) convertView.findViewById(R.id.user_hot_left);
            holder.hotRightView = (TextView) convertView.findViewById(R.id.user_hot_right);

            // 按用户名
            holder.otherLayout = (RelativeLayout) convertView.findViewById(R.id.user_other);
            holder.otherIcon = (ImageView) convertView.findViewById(R.id.user_other_left_icon);
            holder.otherUsername = (TextView) convertView
                    .findViewById(R.id.user_other_left_username);
            holder.otherDate = (TextView) convertView.findViewById(R.id.user_other_left_date);
            holder.otherRightView = (TextView) convertView.findViewById(R.id.user_other_right);

            holder.hotLine = convertView.findViewById(R.id.line_hot);
            holder.otherLine = convertView.findViewById(R.id.line_other);

            // 为view设置标签
            convertView.setTag(holder);
        }
        else {
            // 取出holder
            holder = (ThreadViewHolder) convertView.getTag();
        }

        // A thread missing a required key throws JSONException. Required keys are subject, author,
        // replies and dateline, plus introduction and headPic for ordinary rows. The rest of that
        // row then keeps whatever the recycled view last showed.
        try {
            final ThreadItem item = (ThreadItem) fragment.items.get(position);

            // title
            StringBuilder builder = new StringBuilder();
            // Icons are prepended as img tags and resolved by TopIconGetter. For example, a pinned
            // thread with attachment 2 gets two icons before its subject.
            if (item.isTop) {
                builder.append("<img src=\"icon/image_community_top.png\"/> ");
            }
            // has() guards the optional flags, so a thread without them gets no icon; getInt still
            // throws if a value is present but not numeric.
            if (item.thread.has("attachment") && item.thread.getInt("attachment") == 2) {
                builder.append("<img src=\"icon/image_community_image.png\"/> ");
            }
            if (item.thread.has("digest") && item.thread.getInt("digest") != 0) {
                builder.append("<img src=\"icon/image_community_image.png\"/> ");
            }
            // A heats value of 50 or more adds an icon; 49 adds none.
            if (item.thread.has("heats") && item.thread.getInt("heats") >= 50) {
                builder.append("<img src=\"icon/image_community_image.png\"/> ");
            }
            builder.append(item.thread.getString("subject"));
            // The null third argument means no custom tag handling.
            holder.titleView.setText(Html.fromHtml(builder.toString(), new TopIconGetter(this), null));

            if (item.thread.getString("subject").indexOf("武汉老板大讲堂分享") != -1) {
                Log.i("eagle", item.isTop ? "t" : "f");
            }

            // Pinned rows hide the intro and the image strip. The other branch must make both
            // visible again, because rows are recycled between the two kinds.
            if (item.isTop) {
                holder.introView.setVisibility(View.GONE);
                holder.imagesLayout.setVisibility(View.GONE);
            }
            else {
                holder.introView.setVisibility(View.VISIBLE);

                // The intro text is first converted to HTML tags and is then rendered with the
                // fragment's density passed to HtmlUtil.
                HtmlUtil.setHtmlText(
                        this.context,
                        holder.introView,
                        HtmlUtil.toHtmlTags(item.thread.getString("introduction")),
                        this.fragment.metrics.density);

                // Without an imgs key the strip is hidden. With one to three images, only that
                // many slots are loaded and shown; a further slot is hidden, so a reused row shows
                // no old picture there.
                if (item.thread.has("imgs") == false) {
                    holder.imagesLayout.setVisibility(View.GONE);
                }
                else {
                    JSONArray imagesArray = item.thread.getJSONArray("imgs");
                    // Example: with two images the strip is visible, image2 is visible and image3
                    // is INVISIBLE, so the empty third slot keeps its space.
                    holder.imagesLayout
                            .setVisibility(imagesArray.length() > 0 ? View.VISIBLE : View.GONE);
                    holder.image2
                            .setVisibility(imagesArray.length() > 1 ? View.VISIBLE : View.INVISIBLE);
                    holder.image3
                            .setVisibility(imagesArray.length() > 2 ? View.VISIBLE : View.INVISIBLE);
                    if (imagesArray.length() > 0) {
                        // The loading and error images are both the no-image drawable.
                        ImageOptions options = new ImageOptions();
                        options.loadingResId = R.drawable.icons_no_image;
                        options.errorResId = R.drawable.icons_no_image;
                        // Each shown slot gets its URL from the attachment field of the matching
                        // array element, so elements beyond index 2 are never shown.
                        ImageLoader loader = new ImageLoader(context);
                        loader.displayImage(holder.image1, imagesArray.getJSONObject(0).getString(
                                "attachment"), options);
                    }
                    if (imagesArray.length() > 1) {
                        ImageOptions options = new ImageOptions();
                        options.loadingResId = R.drawable.icons_no_image;
                        options.errorResId = R.drawable.icons_no_image;
                        ImageLoader loader = new ImageLoader(context);
                        loader.displayImage(holder.image2, imagesArray.getJSONObject(1).getString(
                                "attachment"), options);
                    }
                    if (imagesArray.length() > 2) {
                        ImageOptions options = new ImageOptions();
                        options.loadingResId = R.drawable.icons_no_image;
                        options.errorResId = R.drawable.icons_no_image;
                        ImageLoader loader = new ImageLoader(context);
                        loader.displayImage(holder.image3, imagesArray.getJSONObject(2).getString(
                                "attachment"), options);
                    }
                }
            }

            // user hot
            if (item.isTop) {
                // Visibility is set for both layouts and both divider lines in each branch, so a
                // recycled row never shows both.
                holder.hotLayout.setVisibility(View.VISIBLE);
                holder.otherLayout.setVisibility(View.GONE);

                holder.hotLine.setVisibility(View.VISIBLE);
                holder.otherLine.setVisibility(View.GONE);

                String name = item.thread.getString("author");
                String replies = item.thread.getString("replies");
                // Example: author "abc" with replies "5" renders as abc, then the 14 dp reply
                // icon, then 5.
                holder.hotLeftView.setText(Html.fromHtml(name
                        + " <img src=\"icon/image_reply.png\"/> " + replies, new ReplyIconGetter(
                        this), null));

                // dateline is multiplied by 1000 before formatting, so for example 1,000,000
                // becomes 1,000,000,000.
                String date = TimeFormatter.formatTime(item.thread.getLong("dateline") * 1000L);
                // The date text contains no img tag, so the empty getter is not asked for an image
                // here.
                holder.hotRightView.setText(Html.fromHtml(date + "", new EmptyImageGetter(this),
                        null));
            }
            else {
                holder.hotLayout.setVisibility(View.GONE);
                holder.otherLayout.setVisibility(View.VISIBLE);

                holder.hotLine.setVisibility(View.GONE);
                holder.otherLine.setVisibility(View.VISIBLE);

                // The avatar loads from headPic and shows the no-image drawable both while loading
                // and on error.
                ImageOptions options = new ImageOptions();
                options.loadingResId = R.drawable.icons_no_image;
                options.errorResId = R.drawable.icons_no_image;
                ImageLoader loader = new ImageLoader(context);
                loader.displayImage(holder.otherIcon, item.thread.getString("headPic"), options);
                holder.otherUsername.setText(item.thread.getString("author"));
                holder.otherDate.setText(TimeFormatter.formatTime(item.thread.getLong("dateline") * 1000L));
                String replies = item.thread.getString("replies");

                // Ordinary rows use the 12 dp icon from SmallReplyIconGetter rather than the 14 dp
                // icon used in pinned rows.
                holder.otherRightView.setText(Html.fromHtml(
                        " <img src=\"icon/image_reply.png\"/> " + replies, new SmallReplyIconGetter(
                                this), null));
            }
        } catch (JSONException e) {
            // A parse error is only logged, and the row is still returned.
            e.printStackTrace();
        }

        return convertView;
    }
}
