/*
 * Serves a list of page views to a ViewPager, adding a page's view to the pager when it is created
 * and removing it when destroyed.
 */
package com.ralvevo.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ConfigPagerAdapter extends PagerAdapter {

	/**
	 * Raw list; each element must be a View, since the methods below cast them.
	 */
	public List pages;
	final ConfigActivity activity;

	public ConfigPagerAdapter(ConfigActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		// Returns the view itself as the page key, which the identity check in isViewFromObject
		// relies on.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// 移除对应位置的页面
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

}
