/*
 * Background loader for the next page of a store's goods: it raises the activity's page, loads
 * that page for the current key and posts a StoresDetailAppendTask to the handler with the list,
 * or with null after a failure.
 */
package com.ralvevo.activity;

import java.util.List;

final class StoresDetailLoadMoreThread extends Thread
{
  final StoresDetailActivity activity;

  StoresDetailLoadMoreThread(StoresDetailActivity paramStoresDetailActivity)
  {
    this.activity = paramStoresDetailActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      this.activity.page = (1 + this.activity.page);
      List localList = this.activity.loadGoods(this.activity.key, this.activity.page);
      this.activity.handler.post(new StoresDetailAppendTask(this, localList));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // 这一页没取到: 页码退回, 结束加载
      this.activity.page = (this.activity.page - 1);
      this.activity.handler.post(new StoresDetailAppendTask(this, null));
    }
  }
}
