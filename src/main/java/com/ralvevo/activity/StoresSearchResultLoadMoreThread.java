/*
 * Background loader for the next page of store search results; it posts a
 * StoresSearchResultAppendTask with the new list, or with null after a failure.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;

import java.util.List;

final class StoresSearchResultLoadMoreThread extends Thread
{
  final StoresSearchResultActivity activity;

  StoresSearchResultLoadMoreThread(StoresSearchResultActivity paramStoresSearchResultActivity)
  {
    this.activity = paramStoresSearchResultActivity;
  }

  @Override
  public final void run()
  {
    // The page is raised before the request, for example from 1 to 2, so the search asks for the
    // next page; the query text fills both text arguments.
    this.activity.page = (1 + this.activity.page);
    try
    {
      List localList = this.activity.searchStores(this.activity.searchText, AppConfig.storeSearchType, this.activity.searchText, this.activity.page);
      this.activity.handler.post(new StoresSearchResultAppendTask(this, localList));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // 这一页没取到: 页码退回, 结束加载
      this.activity.page = (this.activity.page - 1);
      this.activity.handler.post(new StoresSearchResultAppendTask(this, null));
    }
  }
}
