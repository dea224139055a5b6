/*
 * Appends the selected face's tag to the reply toolbar's input box. This needs onCreateView to
 * have set inputText.
 */
package com.pritelio.home.view.write;

class ReplyFaceSelectListener implements FaceSelectListener
{
	final ReplyFaceClickListener clickListener;
	
	ReplyFaceSelectListener(ReplyFaceClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void onFaceSelected(FaceIcon faceIcon)
	{
		clickListener.tools.inputText.setText(clickListener.tools.inputText.getText().toString() + faceIcon.tag);
	}
}
