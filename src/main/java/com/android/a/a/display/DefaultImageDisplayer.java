/*
 * Puts loaded, failed or pending images onto any View: an ImageView gets the drawable as its
 * image, and any other View gets it as its background. displayBitmap wraps the bitmap in a rounded
 * or plain drawable. It sets that drawable at once when the bitmap came from cache, and otherwise
 * animates it in according to displayMode. showError and showPlaceholder use a resource id when it
 * is nonzero, and otherwise fall back to a bitmap or clear the view. All three public methods do
 * nothing for a null view.
 */
package com.android.a.a.display;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.a.a.loader.ImageOptions;

public class DefaultImageDisplayer implements ImageDisplayer {

	@Override
	public void displayBitmap(View view, Bitmap bitmap, ImageOptions options) {
		if (view != null) {
			Drawable d;
			// A non-null rounding wins over the plain drawable; its radius and margin are passed
			// straight to RoundedBitmapDrawable.
			if (options.rounding != null) {
				d = new RoundedBitmapDrawable(bitmap, options.rounding.radius,
						options.rounding.margin);
			} else {
				d = new BitmapDrawable(view.getResources(), bitmap);
			}
			// fromCache is set by LoadListener from Volley's isImmediate flag, so a bitmap that is
			// already cached appears with no animation.
			if (options.fromCache) {
				if (view instanceof ImageView) {
					((ImageView) view).setImageDrawable(d);
				} else {
					view.setBackgroundDrawable(d);
				}
			} else {
				// 0: set the drawable with the given animation, 1: fade in
				switch (options.displayMode) {
				case 0:
					setDrawableAnimated(view, d, options.fadeAnimation);
					break;
				case 1:
					fadeInDrawable(view, d);
					break;
				}
			}
		}
	}

	@Override
	public void showError(View view, ImageOptions options) {
		if (view != null) {
			// 显示错误图片
			if (view instanceof ImageView) {
				ImageView iv = (ImageView) view;
				// A zero errorResId means none is configured, so the image is cleared instead.
				if (options.errorResId != 0) {
					iv.setImageResource(options.errorResId);
				} else {
					iv.setImageBitmap(null);
				}
			} else {
				if (options.errorResId != 0) {
					view.setBackgroundResource(options.errorResId);
				} else {
					view.setBackgroundDrawable(null);
				}
			}
		}

	}

	@Override
	public void showPlaceholder(View view, ImageOptions options) {
		if (view != null) {
			// 显示加载图片
			if (view instanceof ImageView) {
				ImageView iv = (ImageView) view;
				if (options.loadingResId != 0) {
					iv.setImageResource(options.loadingResId);
				} else {
					// With no resource id, loadingBitmap is used even when it is null, which
					// clears the image.
					iv.setImageBitmap(options.loadingBitmap);
				}
			} else {
				if (options.loadingResId != 0) {
					view.setBackgroundResource(options.loadingResId);
				} else if (options.loadingBitmap != null) {
					view.setBackgroundDrawable(new BitmapDrawable(view.getResources(),
							options.loadingBitmap));
				} else {
					view.setBackgroundDrawable(null);
				}
			}
		}
	}

	/**
	 * A new alpha animation from fully transparent to opaque over 200 ms is built on each call.
	 */
	private void fadeInDrawable(View view, Drawable d) {
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(200);
		setDrawableAnimated(view, d, fadeIn);
	}
	
	/**
	 * A null drawable is ignored. The start time is set to the current animation clock, so the
	 * animation starts from the moment the drawable is swapped in. A null animation just sets the
	 * drawable.
	 */
	private void setDrawableAnimated(View view, Drawable d, Animation animation) {
		if(d == null){
			return;
		}
		if (animation != null) {
			animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		}
		if (view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			iv.setImageDrawable(d);
		} else {
			view.setBackgroundDrawable(d);
		}
		if (animation != null) {
			view.startAnimation(animation);
		}
	}
}
