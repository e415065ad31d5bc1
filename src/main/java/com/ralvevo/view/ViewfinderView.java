/*
 * Draws a dimmed overlay with a clear scan frame in the middle, square in two-dimension mode and a
 * wide, short bar otherwise; getFrame computes that frame.
 */
package com.ralvevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描取景框: 二维码为方框, 条形码为横条, 框外半透明遮罩
 */
public class ViewfinderView extends View {

	/**
	 * Static, so the mode is shared by every instance and lasts until it is set again.
	 */
	public static boolean twoDimension = true;

	private final Paint paint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setTwoDimension(boolean two) {
		twoDimension = two;
	}

	public void refresh() {
		invalidate();
	}

	/** 取景框在本视图中的位置 */
	public Rect getFrame() {
		int w = getWidth(), h = getHeight();
		int fw = w * 3 / 4;
		// For an 800x1200 view, fw is 600. Two-dimension mode gives fh = min(600, 900) = 600, a
		// square at (100, 300); otherwise fh is 200, a bar at (100, 500).
		int fh = twoDimension ? Math.min(fw, h * 3 / 4) : fw / 3;
		if (twoDimension) fw = fh;
		int left = (w - fw) / 2, top = (h - fh) / 2;
		return new Rect(left, top, left + fw, top + fh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect f = getFrame();
		int w = getWidth(), h = getHeight();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		// Four rectangles cover the area above, left of, right of and below the frame, leaving the
		// frame itself undimmed.
		canvas.drawRect(0, 0, w, f.top, paint);
		canvas.drawRect(0, f.top, f.left, f.bottom, paint);
		canvas.drawRect(f.right, f.top, w, f.bottom, paint);
		canvas.drawRect(0, f.bottom, w, h, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.GREEN);
		canvas.drawRect(f, paint);
	}
}
