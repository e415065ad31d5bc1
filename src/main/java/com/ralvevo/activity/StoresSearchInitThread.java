/*
 * Background start-up for store search: it takes hot words from AppConfig when cached there,
 * otherwise fetches them, then posts StoresSearchInitTask to the handler.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;

final class StoresSearchInitThread extends Thread
{
  final StoresSearchActivity activity;

  StoresSearchInitThread(StoresSearchActivity paramStoresSearchActivity)
  {
    this.activity = paramStoresSearchActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      if (AppConfig.storeHotWords != null)
        this.activity.hotWords = AppConfig.storeHotWords;
      else
        this.activity.hotWords = ApiClient.fetchStoreHotwords();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
    // This post runs even after a failed fetch, leaving activity.hotWords at its earlier value.
    this.activity.handler.post(new StoresSearchInitTask(this));
  }
}
