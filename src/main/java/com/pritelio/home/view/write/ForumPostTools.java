/*
 * A fragment for the post toolbar. onCreateView inflates the toolbar, finds its four buttons and
 * the content panel, and attaches the click handlers. Text, album and camera taps go to the
 * ForumPostListener set with setListener. The face button toggles a FacePager inside contentPanel,
 * and picked faces are appended to the EditText set with setInputText. The handlers read the
 * package-private fields directly, so the listener should be set before those buttons are tapped.
 */
package com.pritelio.home.view.write;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pritelio.home.R;

/**
 * 发帖时的工具栏组件
 * 包括方法入口和切换按钮
 *
 */
public class ForumPostTools extends Fragment
{
	/**
	 * 当前设备的信息
	 */
	private DisplayMetrics metrics;
	/**
	 * 输入框
	 */
	EditText inputText;
	/**
	 * 文本按钮
	 */
	private RelativeLayout textButton;
	/**
	 * 表情选择按钮
	 */
	private RelativeLayout faceButton;
	/**
	 * 选择本地图片按钮
	 */
	private RelativeLayout albumButton;
	/**
	 * 摄像头按钮
	 */
	private RelativeLayout cameraButton;
	/**
	 * 表情选择面板
	 */
	FacePager facePager;
	/**
	 * 内容选择面板
	 */
	FrameLayout contentPanel;
	/**
	 * 功能监听接口
	 */
	ForumPostListener listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Reads the default display's metrics into the metrics field.
		metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.layout_forum_post_tools, container, false);
		
		faceButton = (RelativeLayout) view.findViewById(R.id.btn_face);
		textButton = (RelativeLayout) view.findViewById(R.id.btn_text);
		albumButton = (RelativeLayout) view.findViewById(R.id.btn_album);
		cameraButton = (RelativeLayout) view.findViewById(R.id.btn_camera);
		contentPanel = (FrameLayout) view.findViewById(R.id.edit_content);
		
		// The handlers are attached only after every button and the panel have been found, because
		// they read these fields.
		setupClickListeners();
		
		return view;
	}
	
	public void setInputText(EditText inputText)
	{
		this.inputText = inputText;
	}
	
	public void setListener(ForumPostListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Hides every child of contentPanel, the face pager included. contentPanel exists only after
	 * onCreateView has run.
	 */
	public void hideAllPanels()
	{
		for(int i = 0; i < contentPanel.getChildCount(); i++)
			contentPanel.getChildAt(i).setVisibility(View.GONE);
	}
	
	private void setupClickListeners()
	{
		textButton.setOnClickListener(new TextClickListener(this));
		faceButton.setOnClickListener(new FaceClickListener(this));
		albumButton.setOnClickListener(new AlbumClickListener(this));
		cameraButton.setOnClickListener(new CameraClickListener(this));
	}
}
