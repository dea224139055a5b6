/*
 * Appends the selected face's tag to the end of the post toolbar's input box. It does nothing when
 * no box has been set.
 */
package com.pritelio.home.view.write;

class PostFaceSelectListener implements FaceSelectListener
{
	final FaceClickListener faceClickListener;
	
	PostFaceSelectListener(FaceClickListener faceClickListener)
	{
		this.faceClickListener = faceClickListener;
	}
	
	@Override
	public void onFaceSelected(FaceIcon faceIcon)
	{
		if(faceClickListener.tools.inputText != null)
			faceClickListener.tools.inputText.setText(faceClickListener.tools.inputText.getText().toString() + faceIcon.tag);
	}
}
