/*
 * Builds the registration form from activity_activity_register and wires its submit area to
 * RegisterSubmitListener, which receives this activity and the five input fields.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;

public class ActivityActivityRegister extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.app_home_models_activity_register));

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_activity_register, contentLayout);

		// The fields are handed to the listener as view references rather than as their text, so
		// nothing is read from them at this point.
		EditText userName = (EditText) findViewById(R.id.user_name);
		EditText userPhone = (EditText) findViewById(R.id.user_phone);
		EditText userQQ = (EditText) findViewById(R.id.user_qq);
		EditText userNum = (EditText) findViewById(R.id.user_num);
		EditText message = (EditText) findViewById(R.id.user_message);

		// A RelativeLayout acts as the submit button, so user_register must be a RelativeLayout in
		// the layout for this cast to succeed.
		RelativeLayout registerSubmit = (RelativeLayout) findViewById(R.id.user_register);
		registerSubmit.setOnClickListener(new RegisterSubmitListener(this, userName, userPhone, userQQ, userNum, message));
	}

}
