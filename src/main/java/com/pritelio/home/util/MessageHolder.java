/*
 * Caches the text and image views of one inflated list row.
 */
package com.pritelio.home.util;

import android.widget.ImageView;
import android.widget.TextView;

public class MessageHolder {
	TextView textView;
	ImageView imageView;
}
