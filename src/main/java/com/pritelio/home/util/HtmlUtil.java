/*
 * Turns the app's bracket markup into HTML. toHtmlTags swaps square brackets for angle brackets
 * and CRLF for line breaks, parseImageSegments splits a message into alternating text and
 * image-source parts, and setHtmlText renders emoticon codes as images in a TextView.
 */
package com.pritelio.home.util;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtil
{
	/**
	 * Example: "[b]hi[/b]\r\n" becomes "<b>hi</b><br/>".
	 */
	public static String toHtmlTags(String source)
	{
		source = source.replaceAll("\\[", "<");
		source = source.replaceAll("\\]", ">");
		source = source.replaceAll("\\r\\n", "<br/>");

		return source;
	}

	// text parts are tagged "1", image sources "0"
	public static List parseImageSegments(String message)
	{
		// Example: "x[img]a.png[/img]y" gives text x, image a.png and text y; a message that
		// starts with an image begins with an empty text part.
		message = toHtmlTags(message);
		List imageSegments = new ArrayList();
		List imageTags = new ArrayList();
		Pattern p = Pattern.compile("(\\<img\\>\\s*(.*?)\\</img\\>)", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(message);
		while (m.find())
		{
			imageTags.add(m.group());
		}
		// The (?i) flag makes the split case-insensitive like the pattern above, so both find the
		// same tags.
		String[] splitedStr = message.split("(?i)(\\<img\\>\\s*(.*?)\\</img\\>)");
		// split drops the empty texts after trailing pictures, so every picture is still walked
		for (int i = 0; i < Math.max(splitedStr.length, imageTags.size()); i ++) 
		{
			if (i < splitedStr.length)
				imageSegments.add(new String[]{"1", splitedStr[i]});
			if(i < imageTags.size())
			{
				imageSegments.add(new String[]{"0", ((String) imageTags.get(i)).replaceAll("(?i)\\<img\\>", "").replaceAll("(?i)\\</img\\>", "")});
			}
		}

		return imageSegments;
	}
	
	public static void setHtmlText(Context context, TextView tv, String text, float density)
	{
		// Example: "{:smile:}" becomes an img tag with the source soso/smile.png, which is passed
		// to AssetImageGetter along with density.
		text = text.replaceAll("\\{\\:", "<img src=\"soso/");
		text = text.replaceAll("\\:\\}", ".png\"/>");
		
		tv.setText(Html.fromHtml(text, new AssetImageGetter(context, density), null));
	}
}
