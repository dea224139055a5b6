/*
 * Keeps the user row's widgets in one place: icon, check-in, topic and reply layouts with their
 * counts, credit, money and experience counts, and the close layout; no logic.
 */
package com.pritelio.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cached view references for the side-menu user row.
 */
class UserItemHolder {

	LinearLayout iconLayout;
	ImageView iconImage;
	TextView iconText;
	RelativeLayout checkinLayout;
	TextView checkinText;
	RelativeLayout topicsLayout;
	TextView topicsNum;
	RelativeLayout repliesLayout;
	TextView repliesNum;
	TextView creditNum;
	TextView moneyNum;
	TextView experienceNum;
	RelativeLayout closeLayout;
}
