/*
 * A fragment for the reply toolbar. It has its own input box, a face button that toggles a
 * FacePager in contentPanel, and a send button. Picked face tags are appended to inputText. Send
 * hides the panels and passes the box's text to the ReplyListener, which must be set with
 * setReplyListener before send is tapped.
 */
package com.pritelio.home.view.write;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pritelio.home.R;

public class ForumReplyTools extends Fragment
{
	/**
	 * 输入框
	 */
	EditText inputText;
	/**
	 * 观察者接口
	 */
	ReplyListener replyListener;
	/**
	 * 表情选择按钮
	 */
	private RelativeLayout faceButton;
	/**
	 * 发送按钮
	 */
	private RelativeLayout sendButton;
	/**
	 * 表情选择面板
	 */
	FacePager facePager;
	/**
	 * 内容选择面板
	 */
	FrameLayout contentPanel;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.layout_forum_reply_tools, container, false);
		
		faceButton = (RelativeLayout) view.findViewById(R.id.btn_face);
		sendButton = (RelativeLayout) view.findViewById(R.id.btn_send);
		// Unlike the post toolbar, the input box comes from this fragment's own layout, so
		// getInputText works only after onCreateView.
		inputText = (EditText) view.findViewById(R.id.edit_input);
		contentPanel = (FrameLayout) view.findViewById(R.id.edit_content);
		
		setupClickListeners();
		
		return view;
	}
	
	public EditText getInputText()
	{
		return inputText;
	}
	
	public void setReplyListener(ReplyListener replyListener)
	{
		this.replyListener = replyListener;
	}
	
	private void setupClickListeners()
	{
		faceButton.setOnClickListener(new ReplyFaceClickListener(this));
		sendButton.setOnClickListener(new ReplySendClickListener(this));
	}
}
