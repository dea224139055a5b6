/*
 * One block of post content, built from an inflated layout. A non-empty imagePath shows the image
 * and hides the text box, while an empty path shows an editable text box. Delete taps and text-box
 * focus go to the ContentListener set with setOnContentListener. The block measures itself to its
 * full content height.
 */
package com.pritelio.home.view.write;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritelio.home.R;
import com.pritelio.home.util.BitmapUtil;

/**
 * 发帖中内容项的组件
 * 能够显示内容项的图片和文本内容
 *
 */
public class PostContentItem extends RelativeLayout
{
	/**
	 * 图片的路径
	 */
	private String imagePath;
	/**
	 * 输入框
	 */
	private EditText editText;
	/**
	 * 内容监听器
	 */
	ContentListener contentListener;
	
	/**
	 * 构造方法
	 * 
	 * @param context Android 上下文
	 * @param imagePath 内容图片的路径
	 * @param deleteAble 内容图片的删除控制
	 */
	@SuppressLint("InflateParams")
	public PostContentItem(Context context, String imagePath, boolean deleteAble)
	{
		super(context);
		
		this.imagePath = imagePath;
		
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		RelativeLayout view = (RelativeLayout) layoutInflater.inflate(R.layout.layout_forum_post_content, null);
		
		addView(view);
		RelativeLayout del = (RelativeLayout) view.findViewById(R.id.del);
		
		// INVISIBLE, unlike GONE, keeps the delete button's space in the layout when deletion is
		// not allowed, but it still gets the click listener.
		del.setVisibility(deleteAble ? View.VISIBLE : View.INVISIBLE);
		del.setOnClickListener(new DeleteClickListener(this));
		
		ImageView cover = (ImageView) view.findViewById(R.id.img);
		editText = (EditText) view.findViewById(R.id.text);
		
		// imagePath must not be null, because equals is called on it. The empty string is what
		// selects a text block.
		if(!imagePath.equals(""))
		{
			cover.setVisibility(View.VISIBLE);
			// The size passed to loadBitmap is 600 dp in pixels, e.g. 1200 at density 2.0.
			cover.setImageBitmap(BitmapUtil.loadBitmap(imagePath, (int) (600 * metrics.density)));
			editText.setVisibility(View.GONE);
		}
		else
		{
			cover.setVisibility(View.GONE);
			editText.setVisibility(View.VISIBLE);
		}
		
		// The focus listener is attached even when the box is hidden for an image block.
		editText.setOnFocusChangeListener(new EditTextFocusListener(this));
	}
	
	public String getText()
	{
		// Returns the text box's content. For an image block this is whatever the hidden box
		// holds.
		return editText.getText().toString();
	}
	
	public String getImage()
	{
		return imagePath;
	}
	
	public EditText getEditText()
	{
		return editText;
	}
	
	public void setOnContentListener(ContentListener contentListener)
	{
		this.contentListener = contentListener;
	}
	
	/**
	 * 按内容测量高度，不受父布局高度限制
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Measures with a huge AT_MOST height so the block takes its content's height, not the
		// parent's limit. The shift keeps the size within the MeasureSpec size bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
