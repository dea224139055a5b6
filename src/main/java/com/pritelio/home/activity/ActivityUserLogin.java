/*
 * Login screen that inflates its form into TitleActivity's contentLayout and hands this activity
 * to LoginClickListener on the login button and to OpenRegisterListener on the underlined register
 * link.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;

public class ActivityUserLogin extends TitleActivity {
    /**
     * Left package-visible, unlike the buttons, so code in this package can read the entered user
     * name and password.
     */
    EditText userNameInput;
    EditText passwordInput;
    private RelativeLayout loginButton;
    private TextView registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getResources().getString(R.string.app_user_login));
        LayoutInflater.from(this).inflate(R.layout.activity_user_login, contentLayout);

        userNameInput = findViewById(R.id.user_name);
        passwordInput = findViewById(R.id.user_password);

        loginButton = findViewById(R.id.user_loginbtn);
        loginButton.setOnClickListener(new LoginClickListener(this));

        registerButton = findViewById(R.id.user_registerbtn);
        // Wrapping the register string in <u> through Html.fromHtml underlines it so it reads as a
        // link.
        registerButton.setText(Html.fromHtml("<u>" + getResources().getString(R.string.app_user_register) + "</u>"));
        registerButton.setOnClickListener(new OpenRegisterListener(this));
    }
}
