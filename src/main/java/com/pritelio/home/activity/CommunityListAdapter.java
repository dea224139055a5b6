/*
 * Binds each CommunityListItem in the activity's items list to a reusable row view. getView
 * inflates a row once and caches its child views in a CommunityViewHolder kept as the view's tag.
 * It then builds the title as HTML with inline icons through TopIconGetter. Hot items get a
 * compact header bar. Other items get the introduction, up to three images, an avatar and the
 * date. The adapter reads activity.items and activity.metrics on every call, so the activity must
 * set both before the list is shown. The icon getters reach context and density back through this
 * adapter.
 */
package com.pritelio.home.activity;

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

public class CommunityListAdapter extends BaseAdapter
{
    /**
     * Created once in the constructor from context and used for every new row.
     */
    private LayoutInflater inflater = null;
    
    Context context;
    
    /**
     * Owner of the data; items and metrics are read from it on each call, and the icon getters
     * read metrics through this field.
     */
    final ActivityCommunityWodetizi activity;
    
    public CommunityListAdapter(ActivityCommunityWodetizi activity, Context context)
    {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
    
    @Override
    public int getCount()
    {
        // Follows the live size of activity.items, so code that appends to that list must call
        // notifyDataSetChanged before the list draws again.
        return activity.items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns null for every position; getView reads activity.items directly instead.
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    /** position表示当前item，可以根据它来获取JSONObject对应的数据 */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        CommunityViewHolder holder;
        // A null view means nothing can be recycled, so the row is inflated and its lookups are
        // cached once.
        if (view == null)
        {
            // Inflated with a null root, which the SuppressLint covers; layout params on the XML
            // root element are therefore not applied.
            view = inflater.inflate(R.layout.fragment_community_list_body, null);
            holder = new CommunityViewHolder();
            
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.introView = (TextView) view.findViewById(R.id.introduction);
            holder.imagesLayout = (LinearLayout) view.findViewById(R.id.images);
            holder.image1 = (ImageView) view.findViewById(R.id.images1);
            holder.image2 = (ImageView) view.findViewById(R.id.images2);
            holder.image3 = (ImageView) view.findViewById(R.id.images3);
            
            holder.hotLayout = (RelativeLayout) view.findViewById(R.id.user_hot);
            holder.hotLeftView = (TextView) view.findViewById(R.id.user_hot_left);
            holder.hotRightView = (TextView) view.findViewById(R.id.user_hot_right);
            holder.otherLayout = (RelativeLayout) view.findViewById(R.id.user_other);
            holder.otherLeftIcon = (ImageView) view.findViewById(R.id.user_other_left_icon);
            holder.otherUsernameView = (TextView) view.findViewById(R.id.user_other_left_username);
            holder.otherDateView = (TextView) view.findViewById(R.id.user_other_left_date);
            holder.otherRightView = (TextView) view.findViewById(R.id.user_other_right);
            holder.hotLine = (View) view.findViewById(R.id.line_hot);
            holder.otherLine = (View) view.findViewById(R.id.line_other);
            
            // The holder rides on the tag so recycled rows skip every findViewById call.
            view.setTag(holder);
        }
        else
        {
            holder = (CommunityViewHolder) view.getTag();
        }
        try
        {
            // Each entry must be a CommunityListItem; any other type throws ClassCastException,
            // which the JSONException catch does not handle.
            CommunityListItem item = (CommunityListItem) activity.items.get(position);
            // The title is HTML: one img tag plus a space for each flag that is set, then the
            // subject. For example, a hot item with attachment 2 gets two icons before its
            // subject.
            StringBuilder sb = new StringBuilder();
            if (item.isHot)
            {
                sb.append("<img src=\"icon/image_community_top.png\"/> ");
            }
            // Each flag is checked with has first, because getInt on a missing key throws and
            // would skip the rest of this row's binding.
            if (item.threadJson.has("attachment") && item.threadJson.getInt("attachment") == 2)
            {
                sb.append("<img src=\"icon/image_community_image.png\"/> ");
            }
            if (item.threadJson.has("digest") && item.threadJson.getInt("digest") != 0)
            {
                sb.append("<img src=\"icon/image_community_image.png\"/> ");
            }
            // The icon starts at 50 heats: 50 shows it, 49 does not.
            if (item.threadJson.has("heats") && item.threadJson.getInt("heats") >= 50)
            {
                sb.append("<img src=\"icon/image_community_image.png\"/> ");
            }
            // subject is required; if it is missing the row keeps whatever the recycled view
            // showed.
            sb.append(item.threadJson.getString("subject"));
            // TopIconGetter resolves each img src from the app's assets; no tag handler is given.
            holder.titleView.setText(Html.fromHtml(sb.toString(), new TopIconGetter(this), null));
            if (item.threadJson.getString("subject").indexOf("武汉老板大讲堂分享") != -1)
            {
                Log.i("eagle", item.isHot ? "t" : "f");
            }
            // Both branches set every visibility, because a recycled view may come from a row of
            // the other kind.
            if (item.isHot)
            {
                holder.introView.setVisibility(View.GONE);
                holder.imagesLayout.setVisibility(View.GONE);
            }
            else
            {
                holder.introView.setVisibility(View.VISIBLE);
                // The introduction is turned into HTML tags and rendered at the activity's screen
                // density.
                HtmlUtil.setHtmlText(context, holder.introView, HtmlUtil.toHtmlTags(item.threadJson.getString("introduction")), activity.metrics.density);
                
                // Without an imgs key the whole image strip is hidden.
                if (!item.threadJson.has("imgs"))
                {
                    holder.imagesLayout.setVisibility(View.GONE);
                }
                else
                {
                    JSONArray imgs = item.threadJson.getJSONArray("imgs");
                    // With one image, the strip is visible and image2 and image3 are INVISIBLE
                    // rather than GONE, so the empty slots still take their space.
                    holder.imagesLayout.setVisibility(imgs.length() > 0 ? View.VISIBLE : View.GONE);
                    holder.image2.setVisibility(imgs.length() > 1 ? View.VISIBLE : View.INVISIBLE);
                    holder.image3.setVisibility(imgs.length() > 2 ? View.VISIBLE : View.INVISIBLE);
                    // Each slot loads only if the array has that many entries; with 2 images image3
                    // is hidden above, so a recycled row's bitmap in it does not show.
                    if (imgs.length() > 0)
                    {
                        // Each slot gets fresh options that use the same placeholder resource for
                        // both loading and error, and a new ImageLoader per call.
                        ImageOptions options = new ImageOptions();
                        options.loadingResId = R.drawable.icons_no_image;
                        options.errorResId = R.drawable.icons_no_image;
                        // The image URL is the attachment field of each imgs entry.
                        new ImageLoader(this.context).displayImage(holder.image1, imgs.getJSONObject(0).getString("attachment"), options);
                    }
                    if (imgs.length() > 1)
                    {
                        ImageOptions options = new ImageOptions();
                        options.loadingResId = R.drawable.icons_no_image;
                        options.errorResId = R.drawable.icons_no_image;
                        new ImageLoader(this.context).displayImage(holder.image2, imgs.getJSONObject(1).getString("attachment"), options);
                    }
                    if (imgs.length() > 2)
                    {
                        ImageOptions options = new ImageOptions();
                        options.loadingResId = R.drawable.icons_no_image;
                        options.errorResId = R.drawable.icons_no_image;
                        new ImageLoader(this.context).displayImage(holder.image3, imgs.getJSONObject(2).getString("attachment"), options);
                    }
                }
            }
            
            // The hot and normal header bars and their divider lines are swapped as pairs, so
            // exactly one of each shows.
            if (item.isHot)
            {
                holder.hotLayout.setVisibility(View.VISIBLE);
                holder.otherLayout.setVisibility(View.GONE);
                holder.hotLine.setVisibility(View.VISIBLE);
                holder.otherLine.setVisibility(View.GONE);
                
                String author = item.threadJson.getString("author");
                String replies = item.threadJson.getString("replies");
                // Author, reply icon and reply count form one HTML string; ReplyIconGetter sizes
                // that icon at 14 dp.
                holder.hotLeftView.setText(Html.fromHtml(author + " <img src=\"icon/image_reply.png\"/> " + replies, new ReplyIconGetter(this), null));
                // dateline is read as a long and multiplied by 1000 before formatting. For
                // example, 1700000000 becomes 1700000000000, which is past the int range, hence
                // getLong.
                String dateStr = TimeFormatter.formatTime(item.threadJson.getLong("dateline") * 1000);
                // NullImageGetter returns no drawable, so this date string renders as text only.
                holder.hotRightView.setText(Html.fromHtml("" + dateStr, new NullImageGetter(this), null));
                
            }
            else
            {
                holder.hotLayout.setVisibility(View.GONE);
                holder.otherLayout.setVisibility(View.VISIBLE);
                holder.hotLine.setVisibility(View.GONE);
                holder.otherLine.setVisibility(View.VISIBLE);
                
                ImageOptions options = new ImageOptions();
                options.loadingResId = R.drawable.icons_no_image;
                options.errorResId = R.drawable.icons_no_image;
                // The avatar URL comes from headPic, with the same placeholder as the post images.
                new ImageLoader(this.context).displayImage(holder.otherLeftIcon, item.threadJson.getString("headPic"), options);
                
                holder.otherUsernameView.setText(item.threadJson.getString("author"));
                String dateStr = TimeFormatter.formatTime(item.threadJson.getLong("dateline") * 1000);
                holder.otherDateView.setText(dateStr);
                
                String replies = item.threadJson.getString("replies");
                // SmallReplyIconGetter draws the reply icon at 12 dp, smaller than the 14 dp in
                // the hot bar.
                holder.otherRightView.setText(Html.fromHtml(" <img src=\"icon/image_reply.png\"/> " + replies, new SmallReplyIconGetter(this), null));
            }
        }
        catch (JSONException e)
        {
            // JSON errors are only logged, and the partly bound row is still returned.
            e.printStackTrace();
        }
        return view;
    }
    
}
