/*
 * ViewPager subclass that adds no behaviour; both constructors pass straight to the
 * support-library ViewPager.
 */
package com.ralvevo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPaper extends ViewPager {

	public MyViewPaper(Context context) {
		super(context);
	}

	public MyViewPaper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
