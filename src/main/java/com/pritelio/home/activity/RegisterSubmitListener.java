/*
 * Submits the sign-up form for an activity from ActivityActivityRegister. A user who is not logged
 * in is sent to the login screen instead; a logged-in user must fill five fields, checked in order
 * name, phone, QQ, number and message, with a long toast for the first empty one. When all are
 * filled it shows the loading layout and sends them through AccountApi.applyActivity, whose reply
 * ActivityRegisterCallback handles.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pritelio.home.R;
import com.pritelio.home.util.AccountApi;

/**
 * 报名请求
 */
class RegisterSubmitListener implements View.OnClickListener {
    /**
     * ActivityRegisterCallback reaches the screen and its loading layout through this field.
     */
    final ActivityActivityRegister registerActivity;

    private final EditText nameEdit;

    private final EditText phoneEdit;

    private final EditText qqEdit;

    private final EditText numEdit;

    private final EditText messageEdit;

    /**
     * The five EditTexts come from the caller, so this listener reads whichever views the screen
     * passes in rather than looking them up.
     */
    RegisterSubmitListener(ActivityActivityRegister activity, EditText nameEdit, EditText phoneEdit, EditText qqEdit, EditText numEdit, EditText messageEdit) {
        registerActivity = activity;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.qqEdit = qqEdit;
        this.numEdit = numEdit;
        this.messageEdit = messageEdit;
    }//RegisterSubmitListener

    /**
     * Override - onClick
     */
    public void onClick(View v) {
        // 如果用户没有登录
        if (!AccountApi.isLoggedIn(registerActivity)) {
            // 跳转到登录页
            Intent loginIntent = new Intent(registerActivity, ActivityUserLogin.class);
            // Nothing is validated or sent while logged out; after logging in the user has to
            // press submit again.
            registerActivity.startActivity(loginIntent);
            // 从右侧滑入
            registerActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            // Only the empty string is rejected, so whitespace passes. The eid sent below comes
            // from the intent that started the screen and is null if that extra is absent.
            if (nameEdit.getText().toString().equals("")) {
                Toast.makeText(registerActivity,registerActivity.getResources().getString(R.string.app_home_models_activity_register_name), Toast.LENGTH_LONG).show();
            } else if (phoneEdit.getText().toString().equals("")) {
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_home_models_activity_register_phone), Toast.LENGTH_LONG).show();
            } else if (qqEdit.getText().toString().equals("")) {
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_home_models_activity_register_qq), Toast.LENGTH_LONG).show();
            } else if (numEdit.getText().toString().equals("")) {
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_home_models_activity_register_num), Toast.LENGTH_LONG).show();
            } else if (messageEdit.getText().toString().equals("")) {
                Toast.makeText(registerActivity, registerActivity.getResources().getString(R.string.app_home_models_activity_register_message), Toast.LENGTH_LONG).show();
            } else {
                // 显示加载中图标
                registerActivity.loadingLayout.setVisibility(View.VISIBLE);
                // Sends the given eid, an empty tid and the five field values; the loading layout is
                // hidden in ActivityRegisterCallback.onFinish.
                AccountApi.applyActivity(registerActivity.getIntent().getStringExtra("eid"), "", nameEdit.getText().toString(), phoneEdit.getText().toString(), qqEdit.getText().toString(), numEdit.getText().toString(), messageEdit.getText().toString(), registerActivity, new ActivityRegisterCallback(this));
            }
        }
    }//onClick
}
