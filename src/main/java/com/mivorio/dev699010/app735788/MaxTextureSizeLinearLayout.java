/*
 * LinearLayout whose first draw copies the canvas's maximum bitmap width and height into
 * BitmapDecoder's static fields when the canvas is hardware-accelerated, then turns its own
 * drawing off.
 */
package com.mivorio.dev699010.app735788;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw by default, so this flag is what lets the probe in onDraw run.
		setWillNotDraw(false);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if(canvas.isHardwareAccelerated()) {
				BitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
				BitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
			}
		}
	   
		// Turns drawing back off after the first pass, so a software canvas on that pass leaves
		// BitmapDecoder's limits unchanged.
		setWillNotDraw(true);
	}
	
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}
}
