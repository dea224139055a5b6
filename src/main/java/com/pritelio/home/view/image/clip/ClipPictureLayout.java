package com.pritelio.home.view.image.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 图片裁剪布局
 * Shows a picture scaled to fit, under a centred square frame (side: the smaller of width and
 * height less a margin) with the outside dimmed; clip() returns the square of the picture under
 * the frame.
 */
public class ClipPictureLayout extends FrameLayout
{
	private ImageView imageView;
	private Bitmap bitmap;
	private Paint paint = new Paint();
	private int margin;
	
	public ClipPictureLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// 20dp; at density 2 this is 40px on each side of the frame.
		margin = (int) (20 * getResources().getDisplayMetrics().density);
		
		imageView = new ImageView(context);
		// FIT_CENTER keeps the whole picture visible, so the frame may reach past the picture and
		// clip() then trims it.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Shows the bitmap; the frame is placed from this view's own size, so the window is not read.
	 */
	public void setImage(Bitmap bitmap, Window window)
	{
		this.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);
	}
	
	/**
	 * Frees the bitmap; safe when none was set.
	 */
	public void release()
	{
		imageView.setImageBitmap(null);
		if(bitmap != null)
			bitmap.recycle();
		bitmap = null;
	}
	
	/**
	 * The square of the picture under the frame, as a new bitmap; where the picture does not fill
	 * the frame, the largest square of it in the middle of the frame. Null when no picture is
	 * shown.
	 */
	public Bitmap clip()
	{
		if(bitmap == null || imageView.getDrawable() == null)
			return null;
		
		// View coordinates to drawable coordinates through the inverse image matrix, then to the
		// bitmap's pixels (the drawable may be density-scaled).
		Matrix matrix = new Matrix();
		imageView.getImageMatrix().invert(matrix);
		RectF rect = new RectF(getFrame());
		matrix.mapRect(rect);
		// Example: a 1000px-wide bitmap shown through a 500px intrinsic-width drawable scales x by
		// 2.
		matrix.setScale((float) bitmap.getWidth() / imageView.getDrawable().getIntrinsicWidth(), (float) bitmap.getHeight() / imageView.getDrawable().getIntrinsicHeight());
		matrix.mapRect(rect);
		// Trims rect to the bitmap; false means the frame misses the picture entirely.
		if(!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()))
			return null;
		
		// Example: a trimmed rect 300x400 centred at (500,500) gives side 300, x 350, y 300.
		int side = (int) Math.min(rect.width(), rect.height());
		int x = (int) (rect.centerX() - side / 2f);
		int y = (int) (rect.centerY() - side / 2f);
		// The clamps keep the square inside the bitmap when rounding pushes it over an edge.
		return Bitmap.createBitmap(bitmap, Math.max(0, Math.min(x, bitmap.getWidth() - side)), Math.max(0, Math.min(y, bitmap.getHeight() - side)), side, side);
	}
	
	private Rect getFrame()
	{
		// Example: a 1080x1920 view with a 40px margin gives side 1000, left 40, top 460.
		int side = Math.min(getWidth(), getHeight()) - 2 * margin;
		int left = (getWidth() - side) / 2;
		int top = (getHeight() - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}
	
	/**
	 * Draws the dimmed outside and the frame's border over the picture.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		Rect frame = getFrame();
		
		paint.setStyle(Paint.Style.FILL);
		// Alpha 0x99 of 0xFF, about 60% black.
		paint.setColor(0x99000000);
		// Four bands around the frame, top, bottom, left and right, so the dim never covers the
		// frame itself.
		canvas.drawRect(0, 0, getWidth(), frame.top, paint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawRect(frame, paint);
	}
}
