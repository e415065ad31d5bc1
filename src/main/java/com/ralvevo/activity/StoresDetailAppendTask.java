/*
 * Appends a loaded page of goods to the store detail list, refreshes the list and stops the
 * load-more indicator, then turns further loading off once the activity's hasMore is false.
 */
package com.ralvevo.activity;

import com.ralvevo.model.GoodItem;

import java.util.List;

final class StoresDetailAppendTask
  implements Runnable
{
  final StoresDetailLoadMoreThread owner;
  private final List list;

  StoresDetailAppendTask(StoresDetailLoadMoreThread paramStoresDetailLoadMoreThread, List paramList)
  {
    this.owner = paramStoresDetailLoadMoreThread;
    this.list = paramList;
  }

  @Override
  public final void run()
  {
    // A null page adds nothing, but the list is still refreshed and loading still stops.
    if (this.list != null)
    {
      for (GoodItem localGoodItem : (List<GoodItem>)this.list)
        this.owner.activity.goodAdapter.getGoods().add(localGoodItem);
    }
    this.owner.activity.goodAdapter.notifyDataSetChanged();
    this.owner.activity.listView.stopLoadMore();
    if (!this.owner.activity.hasMore)
    {
      this.owner.activity.listView.setPullLoadEnabled(false);
      this.owner.activity.listView.stopLoadMore();
    }
  }
}
