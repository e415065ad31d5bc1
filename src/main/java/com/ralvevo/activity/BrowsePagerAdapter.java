/*
 * Serves a fixed list of prebuilt views as the pages of a ViewPager, and each view is also the key
 * that stands for its page.
 */
package com.ralvevo.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class BrowsePagerAdapter extends PagerAdapter {
  final BrowseActiviy activity;
  public List pages;

  public BrowsePagerAdapter(BrowseActiviy activity, List list) {
    super();
    this.activity = activity;
    pages = list;
  }

  public final int getCount() {
    return pages.size();
  }

  /**
   * Adds the page view to the pager at child index 0 and returns that same view as the key, which
   * is why isViewFromObject can compare by identity.
   */
  public final Object instantiateItem(View view, int i) {
    ((ViewPager) view).addView((View) pages.get(i), 0);
    return pages.get(i);
  }

  public final boolean isViewFromObject(View view, Object obj) {
    return view == obj;
  }

  public final void destroyItem(View view, int i, Object object) {
    ((ViewPager) view).removeView((View) pages.get(i));
  }
}
