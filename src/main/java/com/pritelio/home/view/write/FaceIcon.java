package com.pritelio.home.view.write;

/**
 * 表情图标
 * 保存该图标相关的实体
 *
 */
public class FaceIcon
{
	/**
	 * 表情的标签
	 */
	public String tag;
	/**
	 * 表情的文件名
	 */
	public String fileName;
	/**
	 * 表情的相对路径
	 */
	public String assetPath;
}
