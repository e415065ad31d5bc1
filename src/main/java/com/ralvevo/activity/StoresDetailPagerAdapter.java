/*
 * Pager adapter for the store detail screen that shows a list of prebuilt views as pages, with
 * each view also serving as its own page key.
 */
package com.ralvevo.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class StoresDetailPagerAdapter extends PagerAdapter
{
  final StoresDetailActivity activity;
  /**
   * Public and mutable, and every element must be a View, because destroyItem and instantiateItem
   * cast to View.
   */
  public List items;

  public StoresDetailPagerAdapter(StoresDetailActivity paramStoresDetailActivity, List paramList)
  {
    this.activity = paramStoresDetailActivity;
    this.items = paramList;
  }

  @Override
  public final void destroyItem(View paramView, int paramInt, Object object)
  {
    ((ViewPager)paramView).removeView((View)this.items.get(paramInt));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView((View)this.items.get(paramInt), 0);
    // Returning the view itself as the key lets isViewFromObject match pages by identity.
    return this.items.get(paramInt);
  }

  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
