/*
 * ViewPager adapter whose pages are the View objects in the pages list. Each page's View is also
 * its key object, so instantiateItem adds and returns the same View, and isViewFromObject matches
 * by identity.
 */
package com.ralvevo.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
	/**
	 * The list is raw but must hold only View instances, because each element is cast to View when
	 * added or removed.
	 */
	public List pages;
	final ScanGoodDetailActivity activity;
	public ImagePagerAdapter(ScanGoodDetailActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {

		((ViewPager) container).addView((View) pages.get(position), 0);

		return pages.get(position);

	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == (object);

	}

	// 移除指定位置的页面
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}
}
