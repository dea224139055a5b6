/*
 * Callbacks for the post toolbar's text, album and camera buttons.
 */
package com.pritelio.home.view.write;

public interface ForumPostListener
{
	public void onTextClick();
	public void onAlbumClick();
	public void onCameraClick();
}
