/*
 * Supplies one grid cell per face icon for a single page. Each cell is built when asked for, and
 * the icon image is decoded from the app's assets at that time.
 */
package com.pritelio.home.view.write;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 表情网格的适配组件
 * 主要是从 assets 中读取表情文件
 *
 */
class FaceGridAdapter extends BaseAdapter
{
	final FacePager owner;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 表情列表
	 */
	private List faces;
	
	/**
	 * 构造方法
	 * 
	 * @param context Android 上下文
	 * @param faces 表情列表
	 */
	public FaceGridAdapter(FacePager owner, Context context, List faces)
	{
		this.owner = owner;
		this.context = context;
		this.faces = faces;
	}
	
	@Override
	public int getCount()
	{
		return faces.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return faces.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// Every position reports id 0, so item ids cannot tell faces apart.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Bitmap bitmap = null;
		try
		{
			// The list holds FaceIcon objects, and assetPath is opened relative to the assets
			// root.
			InputStream in = context.getAssets().open(((FaceIcon) faces.get(position)).assetPath);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		}
		catch(IOException e)
		{
			// If the asset cannot be opened or read, bitmap stays null and an empty cell is still
			// returned, so the grid keeps that slot.
			e.printStackTrace();
		}
		
		RelativeLayout cell = new RelativeLayout(context);
		cell.setGravity(Gravity.CENTER);
		if(bitmap != null)
		{
			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap(bitmap);
			
			// Sizes are dp times the screen density. At density 2.0 the icon box is 72 px square,
			// with 4 px padding left and right and 10 px at the top and bottom.
			imageView.setPadding((int) (2 * owner.metrics.density), (int) (5 * owner.metrics.density), (int) (2 * owner.metrics.density), (int) (5 * owner.metrics.density));
			cell.addView(imageView, new ViewGroup.LayoutParams((int) (36 * owner.metrics.density), (int) (36 * owner.metrics.density)));
		}
		
		return cell;
	}
}
