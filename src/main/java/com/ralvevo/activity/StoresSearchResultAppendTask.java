/*
 * Appends a loaded page of stores to the search result list, refreshes the list and stops the
 * load-more indicator, then turns further loading off once the activity's hasMore is false.
 */
package com.ralvevo.activity;

import com.ralvevo.model.StoreItem;

import java.util.List;

final class StoresSearchResultAppendTask
  implements Runnable
{
  final StoresSearchResultLoadMoreThread owner;
  private final List list;

  StoresSearchResultAppendTask(StoresSearchResultLoadMoreThread paramStoresSearchResultLoadMoreThread, List paramList)
  {
    this.owner = paramStoresSearchResultLoadMoreThread;
    this.list = paramList;
  }

  @Override
  public final void run()
  {
    // A null page adds nothing, but the list is still refreshed and loading still stops.
    if (this.list != null)
    {
      for (StoreItem localStoreItem : (List<StoreItem>)this.list)
        this.owner.activity.adapter.getItems().add(localStoreItem);
    }
    this.owner.activity.adapter.notifyDataSetChanged();
    this.owner.activity.listView.stopLoadMore();
    if (!this.owner.activity.hasMore)
    {
      this.owner.activity.listView.setPullLoadEnabled(false);
      this.owner.activity.listView.stopLoadMore();
    }
  }
}
