/*
 * Builds a swipeable face picker. A fixed range of face icons is split into pages of pageRows
 * times pageColumns, and each page is shown as a FaceGridView through FacePagerAdapter. Screen
 * metrics are read in the constructor and used by the grid adapters to size icons in dp. The
 * pager's height is set to the tallest page.
 */
package com.pritelio.home.view.write;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情多页选择组件
 * 根据行列数组装多个页，每页显示一组表情
 * 该面板可以滑动切换页面
 *
 */
public class FacePager extends ViewPager
{
	/**
	 * 每一页的行数
	 */
	private static int pageRows = 5;
	/**
	 * 每一页的列数
	 */
	static int pageColumns = 8;
	/**
	 * 当前设备相关信息
	 */
	DisplayMetrics metrics;
	
	/**
	 * 表情分页面板
	 * 按照每页的行列数，将表情划分为多页保存
	 * 
	 * @return 分页列表
	 */
	private static List getFacePageList()
	{
		List faces = getFaceIconList();
		List pageList = new ArrayList();
		int facesNumberPerPage = pageRows * pageColumns;
		// With 105 icons and 5 × 8 = 40 per page, 105 / 40 = 2 and 2 + 1 = 3 pages. The pages hold
		// icons 0–39, 40–79 and 80–104. The Math.min clamps the last page to the list size.
		int pageNumber = faces.size() / facesNumberPerPage + 1;
		
		for(int i = 0; i < pageNumber; i++)
		{
			// subList gives views of the same backing list, not copies.
			List pageFaces = faces.subList(i * pageRows * pageColumns, Math.min((i + 1) * pageRows * pageColumns, faces.size()));
			pageList.add(pageFaces);
		}
		
		return pageList;
	}
	
	/**
	 * 读取所有表情图标
	 * 按照既定的名称规则初始化表情
	 * 
	 * @return 表情列表
	 */
	private static List getFaceIconList()
	{
		List faces = new ArrayList();
		
		// Creates 105 icons numbered 100 to 204. Number i gets tag "{:soso_e" + i + ":}", which is
		// the text put into the input box, and an asset path under soso/.
		for(int i = 100; i < 205; i++)
		{
			FaceIcon faceIcon = new FaceIcon();
			faceIcon.tag = "{:soso_e" + i + ":}";
			faceIcon.fileName = "soso_e" + i + ".png";
			faceIcon.assetPath = "soso/" + faceIcon.fileName;
			faces.add(faceIcon);
		}
		
		return faces;
	}
	
	/**
	 * 构造方法
	 * 
	 * @param context Android 上下文
	 * @param faceSelectListener 表情选择监听器
	 */
	public FacePager(Context context, FaceSelectListener faceSelectListener)
	{
		super(context);
		
		List pages = getFacePageList();
		FacePagerAdapter adapter = new FacePagerAdapter(this, pages, faceSelectListener);
		// The offscreen limit equals the page count, 3 here, so all pages stay created and the
		// height measure below can see each of them.
		setOffscreenPageLimit(pages.size());
		setAdapter(adapter);
		setBackgroundColor(Color.WHITE);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
	}
	
	/**
	 * 重写 Android 测量方法
	 * 调整布局自适应
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = 0;
		for(int i = 0; i < this.getChildCount(); i++)
		{
			View child = this.getChildAt(i);
			// Each child is measured with no height limit to get its natural height, and the
			// largest one is kept.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int h = child.getMeasuredHeight();
			if(h > height) height = h;
		}
		
		// Forcing EXACTLY to the tallest child makes the pager wrap its content instead of taking
		// all the space its parent offers. With no children the height is 0.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
