package com.pritelio.home.view.write;

/**
 * 表情选择监听器接口
 *
 */
public interface FaceSelectListener
{
	/**
	 * 当点击表情图标时的回调
	 * 输入选择的表情
	 * 
	 * @param faceIcon 表情图标
	 */
	void onFaceSelected(FaceIcon faceIcon);
}
