/*
 * Registration screen that inflates its form into contentLayout and hands this activity to
 * SendCodeClickListener, RegisterClickListener, AgreementCheckListener and OpenAgreementListener,
 * exposing the inputs as package-visible fields and agreed as a public flag.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;

public class ActivityUserRegister extends TitleActivity {
    EditText phoneInput;
    EditText verifyInput;
    private TextView verifyButton;

    EditText userNameInput;
    EditText passwordInput;
    EditText password2Input;
    private RelativeLayout registerButton;

    ImageView agreeSelectBox;
    private LinearLayout agreeSelectButton;
    private TextView agreeReadButton;
    /**
     * Starts false, which matches the unchecked icon set on agreeSelectBox in onCreate.
     */
    public boolean agreed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getResources().getString(R.string.app_user_register));
        LayoutInflater.from(this).inflate(R.layout.activity_user_register, contentLayout);

        phoneInput = findViewById(R.id.user_phone);
        verifyInput = findViewById(R.id.user_verify);
        verifyButton = findViewById(R.id.user_verifybtn);
        verifyButton.setOnClickListener(new SendCodeClickListener(this));

        userNameInput = findViewById(R.id.user_name);
        passwordInput = findViewById(R.id.user_password);
        password2Input = findViewById(R.id.user_password2);

        registerButton = findViewById(R.id.user_registerbtn);
        registerButton.setOnClickListener(new RegisterClickListener(this));

        agreeSelectBox = findViewById(R.id.user_agreeselectbox);
        // The box always starts unchecked, even when the activity is re-created, because agreed is
        // a plain field that starts false on each new instance.
        agreeSelectBox.setImageResource(R.drawable.icons_check_no);

        agreeSelectButton = findViewById(R.id.user_agreeselectbtn);
        agreeSelectButton.setOnClickListener(new AgreementCheckListener(this));

        agreeReadButton = findViewById(R.id.user_agreereadbtn);
        // The <u> tag underlines the agreement title so it reads as a link.
        agreeReadButton.setText(Html.fromHtml("<u>《示例平台用户注册协议》</u>"));
        agreeReadButton.setOnClickListener(new OpenAgreementListener(this));
    }
}
