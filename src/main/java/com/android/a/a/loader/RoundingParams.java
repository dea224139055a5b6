/*
 * Corner radius and inset margin, used as drawable coordinates by RoundedBitmapDrawable. The
 * one-argument constructor gives radius 12 and margin 1.
 */
package com.android.a.a.loader;

public class RoundingParams {
	public int radius;
	public int margin;
	final ImageOptions owner;
	
	public RoundingParams(ImageOptions owner, int radius, int margin) {
		this.owner = owner;
		this.radius = radius;
		this.margin = margin;
	}
	
	public RoundingParams(ImageOptions owner) {
		this(owner, 12, 1);
	}
}
