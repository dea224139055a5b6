/*
 * Receives the text of a reply when send is tapped.
 */
package com.pritelio.home.view.write;

public interface ReplyListener
{
	public void onReplySend(String content);
}
