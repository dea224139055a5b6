/*
 * Flips the agreement flag on the registration screen on each click and swaps the check box image
 * to match; RegisterClickListener refuses to submit while that flag is false.
 */
package com.pritelio.home.activity;

import android.view.View;

import com.pritelio.home.R;

/**
 * 同意协议
 */
class AgreementCheckListener implements View.OnClickListener {
    final ActivityUserRegister registerActivity;

    AgreementCheckListener(ActivityUserRegister activity) {
        registerActivity = activity;
    }//AgreementCheckListener

    /**
     * Override - onClick
     */
    public void onClick(View v) {
        // 修改同意状态
        registerActivity.agreed = !registerActivity.agreed;
        // The image follows the new value, so a click that turns false into true shows the checked
        // icon.
        if (registerActivity.agreed) {
            registerActivity.agreeSelectBox.setImageResource(R.drawable.icons_check_yes);
        } else {
            registerActivity.agreeSelectBox.setImageResource(R.drawable.icons_check_no);
        }
    }//onClick
}
