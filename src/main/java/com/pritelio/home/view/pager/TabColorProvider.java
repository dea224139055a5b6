package com.pritelio.home.view.pager;

/**
 * 控制页签颜色的接口
 *
 */
public interface TabColorProvider
{
	/**
	 * 通过位置读取页签的颜色。
	 * 
	 * @param position 页签位置
	 * @return 页签的颜色
	 */
	public int getIndicatorColor(int position);
}
