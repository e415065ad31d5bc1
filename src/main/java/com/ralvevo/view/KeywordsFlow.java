/*
 * Frame layout that shows the queued keywords as TextViews, one per row, each with a random size,
 * colour and horizontal place, scaling into view when show runs. addKeyword only queues text. show
 * rebuilds every child from the queue and records one random offset per child, which onLayout
 * reads by child index.
 */
package com.ralvevo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 热词飞入飞出的关键字面板
 */
public class KeywordsFlow extends FrameLayout {

	private final List<String> keywords = new ArrayList<String>();
	/**
	 * One offset in [0,1) per child, in child order; onLayout reads offsets.get(i) for child i.
	 */
	private final List<Float> offsets = new ArrayList<Float>();
	private final Random random = new Random();
	private View.OnClickListener itemClickListener;

	public KeywordsFlow(Context context) {
		super(context);
	}

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		keywords.clear();
		removeAllViews();
	}

	public void setOnItemClickListener(View.OnClickListener l) {
		itemClickListener = l;
	}

	public void addKeyword(String keyword) {
		keywords.add(keyword);
	}

	public void clearKeywords() {
		keywords.clear();
	}

	/** direction 1: 由小变大飞入, 2: 由大变小飞入 */
	public void show(int direction) {
		removeAllViews();
		offsets.clear();
		for (String word : keywords) {
			TextView tv = new TextView(getContext());
			tv.setText(word);
			// nextInt(10) gives 0..9, so sizes run from 14 to 23 sp.
			tv.setTextSize(14 + random.nextInt(10));
			// Each channel stays at 199 or less, which keeps the text darker than white.
			tv.setTextColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			tv.setOnClickListener(itemClickListener);
			offsets.add(random.nextFloat());
			addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// Any direction other than 1 starts at scale 2.
			float from = direction == 1 ? 0f : 2f;
			ScaleAnimation anim = new ScaleAnimation(from, 1f, from, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(500);
			tv.startAnimation(anim);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 每个关键字一行, 横向位置随机
		int n = getChildCount();
		for (int i = 0; i < n; i++) {
			View v = getChildAt(i);
			int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
			// Free width times the offset: a 400-wide panel with a 100-wide child and offset 0.5
			// puts x at 150.
			int x = (int) (Math.max(0, r - l - w) * offsets.get(i));
			// Rows split the height evenly: height 600 with 4 children gives tops 0, 150, 300 and
			// 450.
			int y = (b - t) * i / n;
			v.layout(x, y, x + w, y + h);
		}
	}
}
