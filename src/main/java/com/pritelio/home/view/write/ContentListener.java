package com.pritelio.home.view.write;

import android.widget.EditText;

/**
 * 发帖的内容监听接口
 * 处理内容的变化逻辑
 *
 */
public interface ContentListener
{
	/**
	 * 当内容的某个输入框获得焦点时的回调
	 * 
	 * @param editText 获得焦点的输入框
	 */
	public void onEditTextFocused(EditText editText);
	
	/**
	 * 当内容项被删除时的回调
	 * 
	 * @param contentItem 被删除内容的某项
	 */
	public void onItemRemoveRequested(PostContentItem contentItem);
}
