/*
 * Measures text width in column units; null gives 0, and "ab" followed by one Chinese character
 * gives 4.
 */
package com.pritelio.home.util;

public class StringUtil
{
	// non-ASCII characters count as two
	public static int getDisplayLength(String str)
	{
		int length = 0;
		if (str != null)
		{
			char[] ch = str.toCharArray();
			for (int i = 0; i < ch.length; i++)
			{
				length++;
				if (!isAsciiChar(ch[i]))
				{
					length++;
				}
			}
		}

		return length;
	}

	public static boolean isAsciiChar(char ch)
	{
		// Integer division yields zero for exactly the code units 0 to 127.
		if ((ch / 128) == 0)
		{
			return true;
		}
		return false;
	}
}
