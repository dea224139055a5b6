/*
 * Paints a bitmap clipped to a rounded rectangle and stretches it to fill its bounds. The same
 * margin is cut from every side of both the source bitmap and the target area.
 */
package com.android.a.a.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {

	protected final float cornerRadius;
	protected final int margin;

	protected final RectF bitmapRect;
	protected final RectF drawRect = new RectF();

	protected final BitmapShader shader;
	protected final Paint paint;

	public RoundedBitmapDrawable(Bitmap bitmap, int cornerRadius, int margin) {
		this.cornerRadius = cornerRadius;
		this.margin = margin;

		// CLAMP extends the edge pixels, so sampling outside the bitmap shows edge colour rather
		// than a repeated copy.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		// The source region leaves out margin pixels on each side. For example, a 100×100 bitmap
		// with margin 1 gives (1,1,99,99), which is 98 wide.
		bitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin,
				bitmap.getHeight() - margin);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Continuing the example, 50×50 bounds give drawRect (1,1,49,49), so FILL scales the
		// 98-pixel source to 48 pixels on each axis. FILL scales each axis on its own and does not
		// keep the aspect ratio.
		drawRect.set(margin, margin, bounds.width() - margin, bounds.height()
				- margin);
		Matrix matrix = new Matrix();
		matrix.setRectToRect(bitmapRect, drawRect, Matrix.ScaleToFit.FILL);
		shader.setLocalMatrix(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		// drawRect stays empty until onBoundsChange runs, so nothing is painted before bounds are
		// set.
		canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
