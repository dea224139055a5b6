/*
 * Turns a millisecond timestamp into a short Chinese label relative to now. Times within the past
 * day show minutes or hours ago. All other times, future ones included, are labelled by calendar
 * day, then by year.
 */
package com.pritelio.home.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeFormatter {
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long time) {
		// A negative input is returned as its plain number.
		if (time < 0) {
			return String.valueOf(time);
		}
		int seconds = (int) ((System.currentTimeMillis() - time) / 1000);
		
		// For example, 90 seconds gives min 1 and "1分钟前", 7200 seconds gives "2小时前", and under 60
		// seconds gives "刚刚".
		if (seconds < 86400 && seconds > 0) {
			if (seconds < 3600) {
				int min = seconds / 60;
				if(min == 0){
					return "刚刚";
				}
				return (min) + "分钟前";
			} else {
				return (seconds / 3600) + "小时前";
			}
		} else {
			// Zero or negative elapsed seconds, and anything a day or older, are compared by
			// calendar date here. So a time 30 hours ago that fell on yesterday's date reads "昨天
			// HH:mm".
			Calendar now = Calendar.getInstance();
			Calendar temp = Calendar.getInstance();
			temp.setTimeInMillis(time);
			Calendar yesterday = Calendar.getInstance();
			yesterday.add(Calendar.DATE, -1);
			Calendar dayBefore = Calendar.getInstance();
			dayBefore.add(Calendar.DATE, -2);
			SimpleDateFormat sdf;
			if (temp.get(Calendar.YEAR) == now.get(Calendar.YEAR)
					&& temp.get(Calendar.MONTH) == now.get(Calendar.MONTH)
					&& temp.get(Calendar.DATE) == now.get(Calendar.DATE)) {
				sdf = new SimpleDateFormat("HH:mm");
				return sdf.format(temp.getTime());
			} else if (temp.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
					&& temp.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
					&& temp.get(Calendar.DATE) == yesterday.get(Calendar.DATE)) {
				sdf = new SimpleDateFormat("昨天 HH:mm");
				return sdf.format(temp.getTime());
			} else if (temp.get(Calendar.YEAR) == dayBefore.get(Calendar.YEAR)
					&& temp.get(Calendar.MONTH) == dayBefore.get(Calendar.MONTH)
					&& temp.get(Calendar.DATE) == dayBefore.get(Calendar.DATE)) {
				sdf = new SimpleDateFormat("前天 HH:mm");
				return sdf.format(temp.getTime());
			} else if (temp.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
				sdf = new SimpleDateFormat("M月d日 HH:mm");
				return sdf.format(temp.getTime());
			} else {
				sdf = new SimpleDateFormat("yyyy年M月d日");
				return sdf.format(temp.getTime());
			}
		}
	}
}
