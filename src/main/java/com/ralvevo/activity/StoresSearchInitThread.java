package com.ralvevo.activity;

import com.ralvevo.data.AppConfig;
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
      if (AppConfig.hotWordsCache != null)
        this.activity.hotWords = AppConfig.hotWords;
      else
        this.activity.hotWords = ApiClient.loadHotWords();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
    StoresSearchInitTask localStoresSearchInitTask = new StoresSearchInitTask(this);
    this.activity.handler.post(localStoresSearchInitTask);
  }
}
