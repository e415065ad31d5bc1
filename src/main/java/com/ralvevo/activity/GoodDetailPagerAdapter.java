/*
 * Pager adapter that hands a list of prebuilt page views to a ViewPager, so the page key for each
 * position is the view itself.
 */
package com.ralvevo.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class GoodDetailPagerAdapter extends PagerAdapter {
	/**
	 * Every element must be a View because the pager methods cast it; getCount reads this list's
	 * current size.
	 */
	public List items;
	final GoodDetailActivity detailActivity;

	public GoodDetailPagerAdapter(GoodDetailActivity detailActivity, List items) {
		this.detailActivity = detailActivity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) items.get(position), 0);
		// Returning the same view that was added lets isViewFromObject match pages by identity.
		return items.get(position);
    }

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	// removes the page at the given position from the pager
	@Override
	public final void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) items.get(position));
	}

}
