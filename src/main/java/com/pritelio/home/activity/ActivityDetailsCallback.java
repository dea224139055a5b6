/*
 * Builds the event detail screen of ActivityActivityDetails from the body of a detail request. On
 * a "0000" reply it inflates the detail layout into the activity's contentLayout and fills it from
 * the "detail" object: picture, subject, start time, address, state badge and message list. It
 * also sets up the registration button. As its last step it calls AccountApi.fetchEnlist for the
 * activity's eid and hands an EnlistCallback that same button and its text view. onFinish hides
 * the loading layout; onStart, onProgress, onError and onCancel do nothing.
 */
package com.pritelio.home.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.a.a.RequestCallback;
import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.util.HtmlUtil;
import com.pritelio.home.util.MessageAdapter;
import com.pritelio.home.view.list.MyListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
class ActivityDetailsCallback implements RequestCallback {
	/**
	 * Owning screen; supplies the views, contentLayout, loadingLayout and eid used below.
	 */
	final ActivityActivityDetails activity;

	ActivityDetailsCallback(ActivityActivityDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(String result) {
		// An empty body is ignored. Only RETURN_CODE "0000" builds the page. A JSONException, such
		// as a missing key, stops filling part way and is only printed, so views already filled
		// stay as they are.
		if(!result.equals("")) {
			try {
				JSONObject resultJson = new JSONObject(result);
				if(resultJson.getString("RETURN_CODE").equals("0000")) {
					final JSONObject detail = resultJson.getJSONObject("detail");

					LayoutInflater inflater = LayoutInflater.from(activity);
					inflater.inflate(R.layout.activity_activity_details, activity.contentLayout);

					final RelativeLayout registrationButton = activity.findViewById(R.id.registration_btn);
					registrationButton.setVisibility(View.VISIBLE);
					// Setting a click listener makes the view clickable, so the
					// setClickable(false) calls below must come after this line to take effect.
					registrationButton.setOnClickListener(new LoginOrRegisterClickListener(this));

					final TextView registrationButtonText = activity.findViewById(R.id.registration_txt);
					// With no or an empty "enable" value, eventState 1 gives an active, clickable
					// button and any other state gives a disabled one. Any non-empty "enable"
					// disables the button with a third label, whatever the state.
					if(!detail.has("enable") || detail.getString("enable").equals("")) {
						if(detail.getInt("eventState") == 1) {
							registrationButtonText.setText("我要报名");

							registrationButton.setClickable(true);
							registrationButton.setBackgroundResource(R.drawable.shape_button);
						} else {
							registrationButtonText.setText("报名截止");

							registrationButton.setClickable(false);
							registrationButton.setBackgroundResource(R.drawable.shape_round_enable);
						}

					} else {
						registrationButtonText.setText("已报名");

						registrationButton.setClickable(false);
						registrationButton.setBackgroundResource(R.drawable.shape_round_enable);
					}

					ImageOptions imageOptions = new ImageOptions();
					imageOptions.loadingResId = R.drawable.icons_no_image;
					imageOptions.errorResId = R.drawable.icons_no_image;

					ImageLoader loader = new ImageLoader(activity);
					loader.displayImage((ImageView) activity.findViewById(R.id.image), detail.getString("picUrl"), imageOptions);

					TextView titleView = activity.findViewById(R.id.title);
					titleView.setText(detail.getString("subject"));

					Calendar ac = Calendar.getInstance();
					// starttime is in seconds; times 1000 gives the milliseconds Calendar expects,
					// so 1500000000 becomes 1500000000000. The pattern prints month and day
					// without leading zeros and a 24-hour time in the device's default time zone.
					ac.setTimeInMillis(detail.getLong("starttime") * 1000);
					SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm");
					String activityTime = sdf.format(ac.getTime());

					TextView dateView = activity.findViewById(R.id.date);
					// The leading img tag is resolved by ClockImageGetter, which gets this
					// callback, and whatever drawable it returns is drawn before the time.
					dateView.setText(Html.fromHtml(" <img src=\"icon/image_clock.png\"/> " + activityTime, new ClockImageGetter(this), null));

					String location = detail.getString("eventAddress");

					TextView locationView = activity.findViewById(R.id.location);
					locationView.setText(Html.fromHtml(" <img src=\"icon/image_location.png\"/> " + location, new LocationImageGetter(this), null));

					// eventState picks the badge background and label for 1, 2 or 3; any other
					// value leaves the badge as inflated.
					if(detail.getInt("eventState") == 1) {
						RelativeLayout bg = activity.findViewById(R.id.state_bg);
						bg.setBackgroundResource(R.drawable.shape_round_activity_state_1);
						TextView text = activity.findViewById(R.id.state_txt);
						text.setText("未开始");
					} else if(detail.getInt("eventState") == 2) {
						RelativeLayout bg = activity.findViewById(R.id.state_bg);
						bg.setBackgroundResource(R.drawable.shape_round_activity_state_2);
						TextView text = activity.findViewById(R.id.state_txt);
						text.setText("进行中");
					} else if(detail.getInt("eventState") == 3) {
						RelativeLayout bg = activity.findViewById(R.id.state_bg);
						bg.setBackgroundResource(R.drawable.shape_round_activity_state_3);
						TextView text = activity.findViewById(R.id.state_txt);
						text.setText("已结束");
					}

					MyListView messageList = activity.findViewById(R.id.message);
					// Every occurrence of "xj_event" is removed from the message before
					// HtmlUtil.parseImageSegments splits it for MessageAdapter.
					MessageAdapter messagesAdapter = new MessageAdapter(activity, HtmlUtil.parseImageSegments(detail.getString("message").replace("xj_event", "")));
					messageList.setAdapter(messagesAdapter);

					// Issued last, after every view exists, so the EnlistCallback gets the
					// already-configured registration button and its text view.
					AccountApi.fetchEnlist(activity.eid, activity, new EnlistCallback(this, registrationButtonText, registrationButton));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onProgress(long current, long max) {

	}

	@Override
	public void onFinish() {
		// Hiding the loading layout here rather than in onSuccess keeps it from staying up when
		// the body is empty, not "0000" or malformed.
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onError(Exception error) {

	}

	@Override
	public void onCancel() {

	}
}
